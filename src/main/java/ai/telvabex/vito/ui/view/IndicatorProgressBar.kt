/*
 * Combines a ProgressBar with labels for the minimum, maximum and current value, all inflated from
 * one layout. The constructor reads min, max and progress from XML attributes into fields.
 * onFinishInflate copies those fields into the bar and labels once, so changing the fields
 * afterwards does not update the views.
 */
package ai.telvabex.vito.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.ResourceIds
import app.util.ViewUtils
import com.mingchuangyi.sujibao.R

class IndicatorProgressBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var progressBar: ProgressBar
    var minTextView: TextView
    var maxTextView: TextView
    var progressTextView: TextView

    var min = 0
    var max = 100
    var progress = 0

    init {
        View.inflate(context, R.layout.indicator_progress_bar, this)

        progressBar = findViewById(R.id.progressBar)
        minTextView = findViewById(R.id.minTextView)
        maxTextView = findViewById(R.id.maxTextView)
        progressTextView = findViewById(R.id.progressTextView)

        // Attributes are read by position: index 1 is min, 0 is max and 2 is progress, with
        // defaults of 0, 100 and 0.
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleAttrs)
        min = typedArray.getInteger(1, 0)
        max = typedArray.getInteger(0, 100)
        progress = typedArray.getInteger(2, 0)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        progressBar.run {
            // Max is set before progress so that a progress above the bar's previous max is not
            // clamped to it.
            max = this@IndicatorProgressBar.max
            // ProgressBar's min setter exists only from API 26, so older devices keep the bar's
            // own minimum.
            if(Build.VERSION.SDK_INT >= 26) {
                min = this@IndicatorProgressBar.min
            }
            progress = this@IndicatorProgressBar.progress
        }

        minTextView.run {
            text = this@IndicatorProgressBar.min.toString()
        }

        maxTextView.run {
            text = this@IndicatorProgressBar.context.getString(R.string.count_with_unit, this@IndicatorProgressBar.max.toString())
        }

        progressTextView.run {
            // A progress of zero or below leaves the label empty.
            text = if (this@IndicatorProgressBar.progress > 0) {
                this@IndicatorProgressBar.progress.toString()
            } else {
                ""
            }
            // The max label is hidden once progress equals max, for example at 100 of 100.
            ViewUtils.setVisible(maxTextView, this@IndicatorProgressBar.max != this@IndicatorProgressBar.progress, false)
            // Moves the progress label horizontally along the bar
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // With min 0, progress 30 and max 100, the bias is 0.3.
                horizontalBias = (this@IndicatorProgressBar.progress.toFloat() / this@IndicatorProgressBar.max) - this@IndicatorProgressBar.min
            }
        }
    }
}
