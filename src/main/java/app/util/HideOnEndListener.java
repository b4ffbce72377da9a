/*
 * Animator listener that sets its view to GONE when the animation ends; the start, repeat and
 * cancel callbacks only check their argument for null.
 */
package app.util;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnEndListener implements Animator.AnimatorListener {
    public final View view;

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animator");
        // 8 is View.GONE, so the view leaves the layout; a cancelled animation also reaches
        // onAnimationEnd and hides the view as well.
        this.view.setVisibility(8);
    }

    public HideOnEndListener(View view, long duration) { this.view = view; }
}
