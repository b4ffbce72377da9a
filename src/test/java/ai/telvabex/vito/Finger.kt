/*
 * Two test helpers. One sends a tap through the root view's touch dispatch, so hit-testing picks
 * the target. The other computes the WCAG contrast ratio of two colour ints.
 */
package ai.telvabex.vito

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Taps [view] as a finger does: a down and an up at the centre of its area, handed to its window,
 * which gives them to whichever view lies on top there. The view and its parents are laid out
 * first, as drawing the window would (undoing a test's own measuring of a list).
 */
fun fingerTap(view: View) {
    view.requestLayout()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("not laid out", view.isShown && view.width > 0 && view.height > 0)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    // The centre must lie inside the root view. For example, a 100x40 view at (300, 620) has its
    // centre at (350, 640), which a root 640 px high rejects.
    assertTrue("off the window", at[0] + view.width / 2 < view.rootView.width && at[1] + view.height / 2 < view.rootView.height)
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    // One idle second lets the click that the view posts on the up run, along with other delayed
    // work.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The contrast ratio of two colours as WCAG reckons it: 1 for equal colours, 21 for black on white. */
fun contrast(a: Int, b: Int): Double {
    fun luminance(c: Int) = Color.valueOf(c).luminance().toDouble()
    val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
    // Black on white: (1 + 0.05) / (0 + 0.05) = 21.
    return (light + 0.05) / (dark + 0.05)
}
