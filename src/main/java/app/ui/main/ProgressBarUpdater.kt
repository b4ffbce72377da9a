/*
 * Copies each animation frame's value into a progress bar; the animator must produce Int values,
 * or the cast throws.
 */
package app.ui.main

import android.animation.ValueAnimator
import androidx.core.widget.ContentLoadingProgressBar

class ProgressBarUpdater(
    private val progressBar: ContentLoadingProgressBar,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        progressBar.progress = it.animatedValue as Int
    }
}
