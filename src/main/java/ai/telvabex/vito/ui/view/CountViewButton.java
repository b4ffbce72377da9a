/*
 * Shows a label beside a count and ties the button's enabled state to that count. The constructor
 * inflates a layout into itself, caches its two text views, then seeds label and count from XML
 * attributes; setCount later updates both the count text and whether the whole button accepts
 * input.
 */
package ai.telvabex.vito.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.auth.ResourceIds;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;

public final class CountViewButton extends FrameLayout {
    public TextView textTv;
    public TextView countTv;

    public CountViewButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(context, R.layout.count_view_button, this);
        View findViewById = findViewById(R.id.text_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.text_tv)");
        this.textTv = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.selected_count_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.selected_count_tv)");
        this.countTv = (TextView) findViewById2;
        this.textTv.setTextAppearance(R.style.BottomBtn);

        // Index 1 of the styled attributes supplies the label and index 0 the initial count; with
        // no count attribute the default 0 reaches setCount, so the button starts disabled.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.tagAttrs);
        if (a != null) {
            setLabel(a.getText(1).toString());
            setCount(a.getInt(0, 0));
        }
    }

    public final TextView getCountTv() {
        return this.countTv;
    }

    public final TextView getTextTv() {
        return this.textTv;
    }

    /**
     * Positive values enable the button and pass true to ViewUtils.setVisible for the count view;
     * zero or negative values disable it and pass false. Both paths still write the number
     * followed by the fixed suffix, so 3 gives "3" plus the suffix while enabled, and 0 gives "0"
     * plus the suffix while disabled.
     */
    public final void setCount(int value) {
        if (value > 0) {
            setEnabled(true);
            ViewUtils.setVisible(this.countTv, true, false);
            TextView textView = this.countTv;
            textView.setText(value + "개");
            return;
        }
        setEnabled(false);
        ViewUtils.setVisible(this.countTv, false, false);
        TextView textView2 = this.countTv;
        textView2.setText(value + "개");
    }

    public final void setCountTv(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.countTv = textView;
    }

    public final void setLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.textTv.setText(str);
    }

    public final void setTextTv(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.textTv = textView;
    }
}
