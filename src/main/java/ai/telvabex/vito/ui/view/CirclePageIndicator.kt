/*
 * Draws a row of page dots as TextViews whose background and square size mark one selected
 * position. setup rebuilds the row and stores the drawables, sizes and spacing; highlight reads
 * that stored state to move the selection without recreating views. Both go through sizeView, so
 * dp sizes and margins are applied the same way. Calling highlight before setup changes nothing,
 * because there are no children yet.
 */
package ai.telvabex.vito.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.children
import app.util.dpToPx

class CirclePageIndicator @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private var unselectedResId = 0
    private var selectedResId = 0
    private var unselectedSize = 8.0F
    private var selectedSize = 16.0F
    private var spacing = 6.0F
    private var context: Context = context

    fun setup(
            count: Int,
            @DrawableRes unselectedResId: Int,
            @DrawableRes selectedResId: Int,
            position: Int,
            unselectedSize: Float,
            selectedSize: Float,
            spacing: Float,
            showText: Boolean
    ) {
        // Clearing first means a second call to setup replaces the dots instead of appending to
        // them.
        removeAllViews()

        this.unselectedResId = unselectedResId
        this.selectedResId = selectedResId
        this.unselectedSize = unselectedSize
        this.selectedSize = selectedSize
        this.spacing = spacing

        for (i in 0 until count) {
            val view = TextView(context)
            view.setTextColor(Color.WHITE)
            view.gravity = Gravity.CENTER
            view.textSize = 8.0F
            // Every dot starts at the unselected size, and the highlight call below then enlarges
            // the dot at position.
            sizeView(view, this.unselectedSize, this.spacing)
            addView(view)
        }
        highlight(position, showText)
    }

    fun highlight(position: Int, showText: Boolean) {
        val count = children.toList().size
        for (index in 0 until count) {
            val textView = getChildAt(index) as TextView
            // A position outside 0 until count matches no child, so every dot is drawn as
            // unselected.
            if (index == position) {
                // When showText is false, existing text is left untouched rather than cleared.
                if(showText) {
                    textView.text = (position + 1).toString()
                }
                textView.setBackgroundResource(selectedResId)
                sizeView(textView, selectedSize, spacing)
            } else {
                if(showText) {
                    textView.text = ""
                }
                textView.setBackgroundResource(unselectedResId)
                sizeView(textView, unselectedSize, spacing)
            }
        }
    }

    private fun sizeView(view: TextView, size: Float, spacing: Float) {
        val px = dpToPx(size)
        val sp = dpToPx(spacing)
        val layoutParams = LinearLayout.LayoutParams(px, px)
        // Margins on all four sides put two spacings between neighbouring dots, so a spacing of 6
        // dp gives a 12 dp gap.
        layoutParams.setMargins(sp, sp, sp, sp)
        view.layoutParams = layoutParams
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        gravity = Gravity.CENTER_VERTICAL
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
