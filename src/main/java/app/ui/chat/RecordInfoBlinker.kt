/*
 * Flashes the record header's time view with the record_info animation, suspends for 2000 ms, then
 * stops the animation and clears the list view model's lastTarget, so blink must run inside a
 * coroutine.
 */
package app.ui.chat

import android.view.animation.AnimationUtils
import app.ui.chat.TranscriptAdapter.RecordInfoViewHolder
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.delay

class RecordInfoBlinker(private val holder: RecordInfoViewHolder,
                        private val adapter: TranscriptListAdapter
) {

    suspend fun blink() {
        holder.run {
            val infoHeaderBlinking = AnimationUtils.loadAnimation(context, R.anim.record_info)
            headerTimeView.startAnimation(infoHeaderBlinking)
            delay(2000)
            headerTimeView.clearAnimation()
            adapter.viewModel.lastTarget = null
        }
    }
}
