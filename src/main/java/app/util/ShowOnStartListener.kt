/*
 * Makes a view visible at a fixed height when an animation starts, using the height from the
 * constructor rather than the animator's values; the cancel, end and repeat callbacks do nothing.
 */
package app.util

import android.animation.Animator
import android.view.View

class ShowOnStartListener(
    private val view: View,
    duration: Long,
    private val height: Int
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
        view.visibility = View.VISIBLE
    }
}
