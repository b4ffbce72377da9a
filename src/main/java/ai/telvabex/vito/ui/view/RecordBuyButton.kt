/*
 * Builds a horizontal row of three text views in code: the remaining coins, the buy label and a
 * confirm button that starts hidden. A click anywhere on the row runs the first-step callback,
 * while the confirm button's own listener runs the second, so the owner wires both callbacks and
 * calls showConfirmButton after the first. setRecord hides the confirm step when the row moves to
 * a record with another id. The animator field is shared state that both showConfirmButton and
 * clearAnimate cancel.
 */
package ai.telvabex.vito.ui.view

import ai.telvabex.vito.data.model.Record
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mingchuangyi.sujibao.R

/**
 * Button that opens a locked record in two steps: a click on the button itself asks to open it (the
 * owner then shows the confirm button with the remaining coins), a click on the confirm button buys
 * it. performClick runs the first step.
 */
class RecordBuyButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Called for the two steps of a row's button.
     */
    interface Listener {
        fun onBuyClicked(record: Record)
        fun onConfirmClicked(record: Record)
    }

    private val remainCoinTextView = TextView(context)
    private val buyButton = TextView(context)
    val buyConfirmButton = TextView(context)

    /** Fade-in of the confirm button while it runs; cancelling it leaves the button as it is. */
    var animator: Animator? = null

    /**
     * Only its id is read, to tell a recycled row's new record apart from the same one.
     */
    private var record: Record? = null

    private var onFirstClick: (() -> Unit)? = null
    private var onSecondClick: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        remainCoinTextView.visibility = View.GONE
        buyButton.setText(R.string.record_buy)
        buyConfirmButton.setText(R.string.record_buy_confirm)
        buyConfirmButton.visibility = View.GONE
        // the coins left, the button and the confirm button stand apart, not as one run of text
        val gap = (8 * resources.displayMetrics.density).toInt()
        for (text in listOf(remainCoinTextView, buyButton, buyConfirmButton)) {
            text.setPadding(gap, gap / 2, gap, gap / 2)
            addView(text)
        }
        // The button and the confirm button click apart: the whole view is the first step.
        setOnClickListener { onFirstClick?.invoke() }
        // The clickable confirm button handles its own touches, so a click on it does not also run
        // the first step.
        buyConfirmButton.setOnClickListener { onSecondClick?.invoke() }
    }

    fun setOnFirstClickListener(listener: () -> Unit) {
        // Replaces any earlier callback; until one is set, a click on the row does nothing.
        onFirstClick = listener
    }

    fun setOnSecondClickListener(listener: () -> Unit) {
        onSecondClick = listener
    }

    /**
     * A recycled row showing another record drops the confirm step of the previous one.
     */
    fun setRecord(record: Record, animate: Boolean) {
        // The same id keeps a confirm button that is already shown, so rebinding the same record
        // after a data change keeps the second step.
        if (this.record?.id != record.id) {
            clearAnimate()
        }
        this.record = record
    }

    /**
     * An empty text hides the remaining-coin label.
     */
    fun setRemainCoinText(text: String) {
        remainCoinTextView.text = text
        // An empty text makes the label GONE, so it takes no space in the row.
        remainCoinTextView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows the confirm button; with animate it fades in over 300 ms.
     */
    fun showConfirmButton(animate: Boolean) {
        // Returns early when the button is already shown and no fade is on record; while an
        // animator is still set it runs again, restarting the fade from 0.
        if (buyConfirmButton.visibility == View.VISIBLE && animator == null) return
        buyConfirmButton.visibility = View.VISIBLE
        if (animate) {
            animator?.cancel()
            // Alpha goes from 0 to 1; the animator stays set after it ends, until clearAnimate
            // clears it.
            animator = ObjectAnimator.ofFloat(buyConfirmButton, View.ALPHA, 0f, 1f).apply {
                duration = 300
                start()
            }
        } else {
            buyConfirmButton.alpha = 1f
        }
    }

    /**
     * Stops the fade-in and hides the confirm button.
     */
    fun clearAnimate() {
        animator?.cancel()
        animator = null
        // Resets alpha to 1 so that a later showConfirmButton(false) shows the button fully
        // opaque.
        buyConfirmButton.alpha = 1f
        buyConfirmButton.visibility = View.GONE
    }
}
