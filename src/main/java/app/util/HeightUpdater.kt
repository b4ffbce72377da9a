/*
 * Animates a view's height: on each frame it reads the animator's current Int value and reassigns
 * the layout params so the view lays out again.
 */
package app.util

import android.animation.ValueAnimator
import android.view.View

class HeightUpdater(
    private val view: View,
    duration: Long
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(progress: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = progress.animatedValue as Int
        view.layoutParams = layoutParams
    }
}
