/*
 * Shows progress in the toolbar bar from a pair of current and maximum values, and hides the bar
 * when the value is null. One ValueAnimator is created on first use and stored in the bar's tag.
 * Later updates reuse it, so rapid updates cancel the previous animation instead of stacking new
 * ones.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;

import android.animation.ValueAnimator;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressObserver<T> implements Observer<T> {
    public final MainActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(T t) {
        ValueAnimator valueAnimator;
        Pair pair = (Pair) t;
        if (pair == null) {
            ContentLoadingProgressBar contentLoadingProgressBar = MainActivity.bindingOf(this.activity).toolbar.progressBar;
            Intrinsics.checkNotNullExpressionValue(contentLoadingProgressBar, "binding.toolbar.progressBar");
            ViewUtils.hideView(contentLoadingProgressBar, false);
            return;
        }
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        ContentLoadingProgressBar contentLoadingProgressBar2 = MainActivity.bindingOf(this.activity).toolbar.progressBar;
        Intrinsics.checkNotNullExpressionValue(contentLoadingProgressBar2, "binding.toolbar.progressBar");
        ViewUtils.showAnimated$default(contentLoadingProgressBar2, false, 1);
        // The maximum is set before the progress so the new value is not clamped to an older,
        // smaller maximum. For example, a pair of (150, 200) arriving after a maximum of 100 would
        // otherwise be cut to 100.
        contentLoadingProgressBar2.setMax(intValue2);
        // The tag is reused only if it holds a ValueAnimator. Any other tag value is ignored and
        // then overwritten by the new animator.
        Object tag = contentLoadingProgressBar2.getTag();
        if (!(tag instanceof ValueAnimator)) {
            tag = null;
        }
        ValueAnimator valueAnimator2 = (ValueAnimator) tag;
        if (valueAnimator2 == null) {
            valueAnimator = ValueAnimator.ofInt(contentLoadingProgressBar2.getProgress(), intValue);
            contentLoadingProgressBar2.setTag(valueAnimator);
            // The update listener pushes each animated value into the bar, over a duration of 100
            // ms.
            valueAnimator.addUpdateListener(new ProgressBarUpdater(contentLoadingProgressBar2));
            valueAnimator.setDuration(100L);
        } else {
            valueAnimator = valueAnimator2;
        }
        // Cancelling first stops a running animation from writing an old value after the new one
        // is set.
        valueAnimator.cancel();
        contentLoadingProgressBar2.setProgress(intValue);
        valueAnimator.setIntValues(contentLoadingProgressBar2.getProgress(), intValue);
        valueAnimator.start();
    }

    public ProgressObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
