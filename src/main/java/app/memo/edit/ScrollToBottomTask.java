/*
 * Runnable that smoothly scrolls the activity's scroll view down to the bottom edge of the memo
 * wrapper, bringing the end of the memo area into view.
 */
package app.memo.edit;

import ai.telvabex.vito.ui.memo.MemoEditActivity;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToBottomTask implements Runnable {
    public final MemoEditActivity activity;

    public ScrollToBottomTask(MemoEditActivity memoEditActivity) {
        this.activity = memoEditActivity;
    }

    @Override
    public final void run() {
        ScrollView scrollView = MemoEditActivity.getBinding(this.activity).scrollView;
        FrameLayout frameLayout = MemoEditActivity.getBinding(this.activity).memoWrap;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.memoWrap");
        // getBottom is measured against the wrapper's parent and stays 0 until layout has run, so
        // this scrolls to the right place only once the wrapper has been laid out.
        scrollView.smoothScrollTo(0, frameLayout.getBottom());
    }
}
