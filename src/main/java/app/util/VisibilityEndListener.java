/*
 * Animator listener that applies a fixed visibility to its view when the animation ends, after the
 * adapter's own end handling; hideAnimated uses it with GONE.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final int visibility;

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        super.onAnimationEnd(animation);
        this.view.setVisibility(this.visibility);
    }

    public VisibilityEndListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }
}
