/*
 * Draws a drawable as a horizontal line under list rows, spanning the list's inner width and
 * placed below each attached child at the drawable's own height.
 */
package app.util

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
        private val recyclerView: RecyclerView,
        @DrawableRes resId: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable = recyclerView.context.getDrawable(resId)!!

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // With 5 items the loop visits children 0 to 3; with 0 or 1 item the range is empty and
        // nothing is drawn.
        val childCount = parent.adapter?.itemCount ?: 0
        // no divider below the last item
        for (i in 0 until childCount - 1) {

            // An index past the attached children gives null and is skipped.
            val child = parent.getChildAt(i) ?: continue
            val layoutManager = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + layoutManager.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
