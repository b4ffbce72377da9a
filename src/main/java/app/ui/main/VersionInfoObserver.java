/*
 * Splits the observed version text on newlines. The first line goes into one toolbar text view and
 * the last line into the other.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;

import android.widget.TextView;

import java.util.List;

import androidx.lifecycle.Observer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VersionInfoObserver<T> implements Observer<T> {
    public final MainActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(T t) {
        String str = (String) t;
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // With a single line, both views show the same text; with three lines, the middle one
        // appears nowhere. Splitting never yields an empty list, even for empty input, so first
        // and last do not throw.
        List split$default = StringsKt.split(str, new String[]{"\n"}, false, 0);
        TextView textView = MainActivity.bindingOf(this.activity).toolbar.versionInfo;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.toolbar.versionInfo");
        textView.setText((CharSequence) CollectionsKt.first(split$default));
        TextView textView2 = MainActivity.bindingOf(this.activity).toolbar.versionInfo2;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.toolbar.versionInfo2");
        textView2.setText((CharSequence) CollectionsKt.last(split$default));
    }

    public VersionInfoObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
