/*
 * Sets a view's height from the animator's current value on each frame; that value must be an Int,
 * as from ValueAnimator.ofInt, or the cast fails.
 */
package app.util

import android.animation.ValueAnimator
import android.view.View

class HeightUpdaterWithInt(
    private val view: View,
    duration: Long,
    height: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(progress: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = progress.animatedValue as Int
        view.layoutParams = layoutParams
    }
}
