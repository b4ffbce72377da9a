/*
 * Click handler for one option row of MessageDialog's OptionAdapter: it reports the count captured
 * at construction to the adapter's onItemClick callback.
 */
package app.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.binding.TextViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final int count;
    public final MessageDialog.OptionAdapter callback;

    public CountAction(int count, TextViewBinding binding, MessageDialog.OptionAdapter callback, int position) {
        super(1);
        this.count = count;
        this.callback = callback;
    }

    public Unit invoke(@NonNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // Passes the stored value, not anything read from the tapped view, so each row must be
        // built with its own count.
        callback.onItemClick.invoke(count);
        return Unit.INSTANCE;
    }
}
