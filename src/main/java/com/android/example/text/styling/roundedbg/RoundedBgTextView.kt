/*
 * Draws the backgrounds from the text layout's own line geometry, so they follow wrapping,
 * alignment and line spacing, and then lets the normal text drawing paint over them.
 */
package com.android.example.text.styling.roundedbg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that draws a rounded background behind each of its text lines, in its text colour at
 * a low alpha, before the text itself.
 */
open class RoundedBgTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Sizes are given in dp and turned into pixels once. At density 2 the corner radius is 8 px
     * and each side grows by 4 px.
     */
    private val density = resources.displayMetrics.density
    private val cornerRadius = 4 * density
    private val horizontalPadding = 2 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineRect = RectF()

    override fun onDraw(canvas: Canvas) {
        val layout = layout
        if (layout != null && !text.isNullOrEmpty()) {
            // Keeps the text colour's RGB and replaces its alpha with 0x1A, which is 26 of 255 or
            // about 10%. For example, 0xFF336699 becomes 0x1A336699.
            paint.color = currentTextColor and 0x00FFFFFF or 0x1A000000
            canvas.save()
            // Layout coordinates start at the text area, so the canvas is moved by the total
            // padding, which includes compound drawables. Save and restore undo the move before
            // the text is drawn.
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            for (line in 0 until layout.lineCount) {
                // A line with no visible text gets no background.
                if (layout.getLineWidth(line) <= 0f) continue
                lineRect.set(
                    layout.getLineLeft(line) - horizontalPadding,
                    layout.getLineTop(line).toFloat(),
                    layout.getLineRight(line) + horizontalPadding,
                    layout.getLineBottom(line).toFloat()
                )
                canvas.drawRoundRect(lineRect, cornerRadius, cornerRadius, paint)
            }
            canvas.restore()
        }
        // Runs last, so the text lands on top of the backgrounds. With no layout or empty text,
        // only the text drawing runs.
        super.onDraw(canvas)
    }
}
