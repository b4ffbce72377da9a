/*
 * Text span that runs a supplied callback when tapped and decides whether the link is underlined.
 * A tap first cancels pending input events on the widget, then passes the widget to the callback.
 */
package app.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableLinkSpan extends ClickableSpan {
    public final Function1 onClick;
    public final boolean underlined;

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // Done before the callback so that input already queued on the widget, such as a pending
        // long press, is dropped first.
        widget.cancelPendingInputEvents();
        this.onClick.invoke(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        super.updateDrawState(ds);
        // The base class draws the link colour and underline; only the underline is then
        // overridden.
        ds.setUnderlineText(this.underlined);
    }

    public ClickableLinkSpan(Function1 onClick, boolean underlined) {
        this.onClick = onClick;
        this.underlined = underlined;
    }
}
