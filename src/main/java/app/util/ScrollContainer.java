/*
 * ScrollView that fills its parent's width and wraps its height, draws a rounded background with
 * 4dp padding, and holds one vertical LinearLayout that callers fill through content.
 */
package app.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollContainer extends ScrollView {

    public final LinearLayout content;

    public ScrollContainer(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; a LinearLayout orientation of 1 is VERTICAL.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        setBackgroundResource(R.drawable.bg_rectangle_round_6dp);
        int px4dp = UtilsKt.dpToPx(4.0F);
        setPadding(px4dp, px4dp, px4dp, px4dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(1);
        root.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.addView(root);
        content = root;
    }
}
