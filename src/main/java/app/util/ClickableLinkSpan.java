package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import h0.w.b.Function1;
import h0.w.c.Intrinsics;

public final class ClickableLinkSpan extends ClickableSpan {
    public final Function1 onClick;
    public final boolean underlined;

    @Override
    public final void onClick(View widget) {
        Intrinsics.e(widget, "widget");
        // Cancels the widget's pending input events, such as a queued long press, before the
        // callback runs.
        widget.cancelPendingInputEvents();
        this.onClick.m(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.e(ds, "ds");
        super.updateDrawState(ds);
        // super sets link colour and an underline; the underline is then kept only when requested.
        ds.setUnderlineText(this.underlined);
    }

    public ClickableLinkSpan(Function1 onClick, boolean underlined) {
        this.onClick = onClick;
        this.underlined = underlined;
    }
}
