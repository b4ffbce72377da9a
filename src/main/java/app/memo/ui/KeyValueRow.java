/*
 * Builds a horizontal two-column row with a fixed-width key label on the left and a value label
 * filling the remaining width. The constructor reads six styled attributes in index order: key
 * text, key color, key size, value text, value color and value size. It falls back to a default
 * for each color and size that is missing. After construction, the getters and setters read and
 * replace the text of each label directly.
 */
package app.memo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.ResourceIds;
import app.util.UtilsKt;

import com.mingchuangyi.sujibao.R;

public final class KeyValueRow extends LinearLayout {
    public final TextView keyView;
    public final TextView valueView;

    public KeyValueRow(Context context, AttributeSet attrs) {
        // The attribute set is read only through obtainStyledAttributes below, and the base layout
        // is built without it.
        super(context, (AttributeSet) null);
        this.keyView = new TextView(context);
        this.valueView = new TextView(context);
        setOrientation(HORIZONTAL);
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.shapeAttrs);
        // The key column is 100 dp wide, converted to pixels, so in every row the value column
        // starts at the same offset.
        this.keyView.setLayoutParams(new LinearLayout.LayoutParams(UtilsKt.dpToPx(100.0f), -2));
        this.keyView.setText(typedArrayObtainStyledAttributes.getString(0));
        Integer numValueOf = typedArrayObtainStyledAttributes.getColor(1, -1);
        // A color of -1 counts as unset. Since -1 is also the packed value of opaque white, a
        // white attribute also falls back to the blue default.
        Integer keyColor = numValueOf.intValue() != -1 ? numValueOf : null;
        this.keyView.setTextColor(keyColor != null ? keyColor.intValue() : context.getColor(R.color.color_blue));
        // getDimension returns pixels, so the size is applied in PX units. The 14 sp default is
        // converted to pixels first so that both paths use the same unit.
        this.keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArrayObtainStyledAttributes.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, context.getResources().getDisplayMetrics())));
        addView(this.keyView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the value takes all the width left after
        // the key.
        this.valueView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.valueView.setText(typedArrayObtainStyledAttributes.getString(3));
        Integer numValueOf2 = typedArrayObtainStyledAttributes.getColor(4, -1);
        // This uses the same -1 sentinel as the key color.
        Integer valueColor = numValueOf2.intValue() != -1 ? numValueOf2 : null;
        // Black is the value color when none is given.
        this.valueView.setTextColor(valueColor != null ? valueColor.intValue() : Color.BLACK);
        this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArrayObtainStyledAttributes.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f, context.getResources().getDisplayMetrics())));
        addView(this.valueView);
    }

    /**
     * Converts the label's current text to a String and passes null through.
     */
    public final String getKeyText() {
        CharSequence text = this.keyView.getText();
        if (text != null) {
            return text.toString();
        }
        return null;
    }

    public final String getValueText() {
        CharSequence text = this.valueView.getText();
        if (text != null) {
            return text.toString();
        }
        return null;
    }

    /**
     * Replaces text that may have come from the attributes at construction.
     */
    public final void setKeyText(String str) {
        this.keyView.setText(str);
    }

    public final void setValueText(String str) {
        this.valueView.setText(str);
    }
}
