/*
 * Draws a supplied thumb view over the right edge of a RecyclerView and lets the user drag it to
 * scroll the list. The constructor registers the instance as item decoration, touch listener,
 * scroll listener and adapter observer, so the layout manager and adapter must already be set.
 * Scrolls and item inserts or removals recompute the thumb offset from the view's scroll offset
 * and range, and onDrawOver paints the thumb at an opacity driven by one shared ValueAnimator. Two
 * state fields work together: state (hidden, visible, dragging) decides whether the thumb is shown
 * and touchable, while animationState tracks the fade; setState schedules the delayed fade-out and
 * showThumb starts the fade-in.
 */
package app.memo.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.roundToInt

class FastScroller(
    private val recyclerView: RecyclerView,
    private val thumbView: View
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    /**
     * The cast throws if the layout manager is not a LinearLayoutManager or is not yet set.
     */
    private val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

    private var thumbTop: Int = 0
    /**
     * Pixels the thumb can travel: view height minus thumb height.
     */
    private var trackLength: Float = 0f

    /**
     * Cached size of the RecyclerView; onDrawOver compares it with the current size to detect the
     * first draw or a resize.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * Content pixels beyond one screen (scroll range minus view height), used to turn thumb
     * movement into list movement.
     */
    private var scrollableDistance: Int = 0

    private var state: Int = 0
    /**
     * Alpha from 0 to 1; it starts at 0 with animationState OUT, so the first show fades in from
     * nothing.
     */
    private var opacity: Float = 0.toFloat()
    private var animationState: Int = 0

    private val showHideAnimator: ValueAnimator

    /**
     * Y of the previous drag event; each move scrolls by the difference only.
     */
    private var lastTouchY: Float = 0.toFloat()

    /**
     * Fades the thumb out: an unfinished fade-in is cancelled and treated as complete, then
     * opacity animates from its current value to 0 over 500 ms. If the thumb is already out or
     * fading out, nothing happens.
     */
    private val autoHideRunnable = object : Runnable {
        override fun run() {
            val animator = showHideAnimator
            if (animationState == ANIMATION_STATE_FORCING_IN) {
                animator.cancel()
                animationState = ANIMATION_STATE_IN
            }
            if (animationState == ANIMATION_STATE_IN) {
                animationState = ANIMATION_STATE_OUT_DELAY
                animator.setFloatValues(opacity, 0f)
                animator.duration = 500
                animator.start()
            }
        }
    }

    private var needsUpdate = true

    init {
        recyclerView.addItemDecoration(this)
        recyclerView.addOnItemTouchListener(this)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A callback with no vertical movement while at the top skips the update and
                // clears the pending flag.
                if (dy == 0 && !recyclerView.canScrollVertically(-1)) {
                    needsUpdate = false
                    return
                }
                updateThumbPosition()
            }
        })
        // Recompute the thumb position on the next draw after the adapter's items change
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only range inserts and removals mark the position stale; other adapter notifications
            // are not observed here.
            override fun onItemRangeInserted(i: Int, i1: Int) {
                needsUpdate = true
            }

            override fun onItemRangeRemoved(i: Int, i1: Int) {
                needsUpdate = true
            }
        })
        // One animator serves both fades; its start and end values and duration are replaced
        // before each start.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addListener(VisibilityAnimatorListener())
        animator.addUpdateListener(ThumbOpacityListener())
        showHideAnimator = animator
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, me: MotionEvent): Boolean {
        var intercept = false
        when (me.action) {
            // The hit area is the thumb's rectangle at the right edge, e.g. a 1080 px wide list
            // with a 40 px thumb accepts x from 1040, and y from thumbTop up to thumbTop plus
            // thumb height.
            MotionEvent.ACTION_DOWN -> if (state == SCROLLING_STATE_VISIBLE && me.x >= viewWidth - getThumbWidth() && me.y >= thumbTop && me.y < getThumbHeight() + thumbTop) {
                // Cancels the pending auto-hide so the thumb stays visible while it is held.
                recyclerView.removeCallbacks(autoHideRunnable)
                setState(SCROLLING_STATE_DRAGGING)

                recyclerView.invalidate()

                lastTouchY = me.y
                intercept = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (state == SCROLLING_STATE_DRAGGING) {
                // Leaving the dragging state schedules the fade-out after 3000 ms.
                setState(SCROLLING_STATE_VISIBLE)

                recyclerView.invalidate()

                intercept = true
            }
            MotionEvent.ACTION_MOVE -> {
                // Move events are claimed only during a drag, so the list does not also scroll
                // under the finger.
                intercept = state == SCROLLING_STATE_DRAGGING
            }
        }
        // Ancestors are told the result for every event, which releases them again whenever
        // nothing is intercepted.
        requestParentIntercept(intercept)
        return intercept
    }

    override fun onTouchEvent(rv: RecyclerView, me: MotionEvent) {
        if (state == SCROLLING_STATE_HIDDEN) {
            return
        }
        when (me.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                requestParentIntercept(onInterceptTouchEvent(rv, me))
            }
            MotionEvent.ACTION_MOVE -> {
                // The trackLength check avoids dividing by zero before a position has been
                // computed.
                if (state == SCROLLING_STATE_DRAGGING && trackLength > 0) {
                    showThumb()
                    val delta: Float = me.y - lastTouchY
                    // Fraction of the track moved, e.g. 50 px over a 1000 px track gives 0.05, and
                    // with 20000 px scrollable distance a 1000 px scroll.
                    val deltaY: Float = delta / trackLength
                    lastTouchY = me.y
                    val scrollDistance = (deltaY * scrollableDistance).toInt()
                    // Large jumps scroll by item position instead of pixels: with viewHeight 1800
                    // and deltaY 0.1 the distance is 2000, so with 500 items and 10 fully visible
                    // the list jumps 49 items ahead.
                    if (Math.abs(scrollDistance) > viewHeight * 1) {
                        val firstCompletelyVisiblePosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val visibleItemCount: Int = layoutManager.findLastCompletelyVisibleItemPosition() + 1 - firstCompletelyVisiblePosition
                        // Throws if the adapter has been removed.
                        val count: Int = recyclerView.adapter!!.itemCount
                        val scrolledByItems = (deltaY * (count - visibleItemCount)).roundToInt()
                        layoutManager.scrollToPositionWithOffset(firstCompletelyVisiblePosition + scrolledByItems, 0)
                    } else {
                        recyclerView.scrollBy(0, scrollDistance)
                    }
                    requestParentIntercept(true)
                }
            }
            else -> {
                requestParentIntercept(false)
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Forwards the request to the RecyclerView's own parent.
        recyclerView.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, s: RecyclerView.State) {
        // On the first draw or after a resize the size is cached, the thumb hidden and this frame
        // skipped; the invalidate in setState triggers the next draw.
        if (viewWidth != recyclerView.width || viewHeight != recyclerView.height) {
            viewWidth = recyclerView.width
            viewHeight = recyclerView.height

            setState(SCROLLING_STATE_HIDDEN)
            return
        }

        if (needsUpdate) {
            updateThumbPosition()
        }
        // A fully faded-out thumb is not drawn.
        if (animationState == ANIMATION_STATE_OUT) {
            return
        }
        if (state != SCROLLING_STATE_HIDDEN) {
            // The thumb view is drawn by hand, so it is measured at its wanted size and laid out
            // at the origin; thumb width and height read 0 until this runs.
            if (thumbView.isLayoutRequested) {
                thumbView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)
            }
            val thumbX = (viewWidth - getThumbWidth()).toFloat()
            val thumbY = thumbTop.toFloat()
            // A fully opaque thumb skips the offscreen layer; otherwise the layer scales it, e.g.
            // opacity 0.5 gives alpha 127.
            if (opacity == 1.0f) {
                canvas.save()
            } else {
                canvas.saveLayerAlpha(thumbX, thumbY, thumbX + getThumbWidth(), thumbY + getThumbHeight(), (opacity * 255).toInt())
            }
            // Moves the canvas so the thumb's own origin lands at its track position on the right
            // edge.
            canvas.translate(thumbX, thumbY)
            thumbView.draw(canvas)
            canvas.restore()
        }
    }

    private fun updateThumbPosition() {
        needsUpdate = false
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        val scrollRange = recyclerView.computeVerticalScrollRange()
        val height = viewHeight

        scrollableDistance = scrollRange - height
        if (scrollableDistance <= 0) {
            setState(SCROLLING_STATE_HIDDEN)
            return
        }
        // Fraction scrolled, e.g. range 21800 and height 1800 give 20000 scrollable; offset 5000
        // gives 0.25, and a 200 px thumb on a 1600 px track sits at 400.
        val percent = scrollOffset / scrollableDistance.toFloat()

        val trackLength = height - getThumbHeight()
        if (trackLength <= 0) {
            setState(SCROLLING_STATE_HIDDEN)
            return
        }
        this.trackLength = trackLength.toFloat()
        thumbTop = (percent * this.trackLength).toInt()

        // A dragging state is left alone; otherwise becoming visible fades the thumb in and
        // restarts the 1500 ms hide timer.
        when (state) {
            SCROLLING_STATE_HIDDEN, SCROLLING_STATE_VISIBLE -> setState(SCROLLING_STATE_VISIBLE)
        }
    }

    private fun getThumbHeight(): Int {
        // Both size getters return the measured size from onDrawOver, not a laid-out size in any
        // parent.
        return thumbView.measuredHeight
    }

    private fun getThumbWidth(): Int {
        return thumbView.measuredWidth
    }

    /**
     * Walks every ancestor: a DrawerLayout is asked to stop intercepting while the thumb holds the
     * gesture, and a SwipeRefreshLayout receives a cancel event and is disabled until intercept
     * becomes false again.
     */
    private fun requestParentIntercept(intercept: Boolean) {
        var parent = recyclerView.parent
        while (parent != null) {
            if (parent is DrawerLayout) {
                (parent as DrawerLayout).requestDisallowInterceptTouchEvent(intercept)
            }
            if (parent is SwipeRefreshLayout) {
                (parent as SwipeRefreshLayout).onInterceptTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
                (parent as SwipeRefreshLayout).isEnabled = !intercept
            }
            parent = parent.parent
        }
    }

    /**
     * Any non-hidden state starts the fade-in. Removing callbacks before posting keeps only one
     * auto-hide pending; the drag-release branch is tested first, so ending a drag waits 3000 ms
     * rather than 1500.
     */
    private fun setState(newState: Int) {
        if (newState == SCROLLING_STATE_HIDDEN)
            recyclerView.invalidate()
        else
            showThumb()

        if (state == SCROLLING_STATE_DRAGGING && newState != SCROLLING_STATE_DRAGGING) {
            recyclerView.removeCallbacks(autoHideRunnable)
            recyclerView.postDelayed(autoHideRunnable, 3000)
        } else if (newState == SCROLLING_STATE_VISIBLE) {
            recyclerView.removeCallbacks(autoHideRunnable)
            recyclerView.postDelayed(autoHideRunnable, 1500)
        }
        state = newState
    }

    private inner class VisibilityAnimatorListener : AnimatorListenerAdapter() {
        /**
         * Set on cancel so the end callback that follows a cancel does not settle the fade state.
         */
        private var canceled = false

        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (canceled) {
                canceled = false
                return
            }
            // At a normal end the animated value equals the target, 0 for a fade-out and 1 for a
            // fade-in.
            val to = showHideAnimator.animatedValue as Float
            if (to == 0f) {
                animationState = ANIMATION_STATE_OUT
                setState(SCROLLING_STATE_HIDDEN)
            } else {
                animationState = ANIMATION_STATE_IN
                recyclerView.invalidate()
            }
        }
    }

    private inner class ThumbOpacityListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Copies each frame's value into opacity and redraws so onDrawOver picks it up.
            opacity = animation.animatedValue as Float
            recyclerView.invalidate()
        }
    }

    /**
     * Fades the thumb in: a running fade-out is cancelled and treated as finished, then opacity
     * animates from its current value to 1 over 200 ms. A thumb already in or fading in is left
     * unchanged.
     */
    private fun showThumb() {
        val animator = showHideAnimator
        if (animationState == ANIMATION_STATE_OUT_DELAY) {
            animator.cancel()
            animationState = ANIMATION_STATE_OUT
        }
        if (animationState == ANIMATION_STATE_OUT) {
            animationState = ANIMATION_STATE_FORCING_IN
            animator.setFloatValues(opacity, 1f)
            animator.duration = 200
            animator.startDelay = 0
            animator.start()
        }
    }

    companion object {
        /**
         * State codes for the state field; the ANIMATION codes below are for animationState.
         */
        private val SCROLLING_STATE_HIDDEN = 0
        private val SCROLLING_STATE_VISIBLE = 1
        private val SCROLLING_STATE_DRAGGING = 2

        private val ANIMATION_STATE_OUT = 0
        private val ANIMATION_STATE_FORCING_IN = 1
        private val ANIMATION_STATE_IN = 2
        private val ANIMATION_STATE_OUT_DELAY = 3
    }
}
