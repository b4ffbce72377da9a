/*
 * Connects a SeekBar to the transcript fragment's view model. Dragging turns on edit mode, moves
 * the playback position and scrolls the transcript. Releasing sets the final position and resumes
 * only if playback was running. Edit mode ends one second later through the fragment's shared job.
 */
package app.ui.chat

import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import app.auth.formatMinutesSeconds
import app.controller.RecordPlayer
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlaybackSeekListener(val fragment: TranscriptListFragment) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * Set when a drag starts and read when it ends, so a drag begun while paused stays paused.
     */
    var wasPlayingBeforeSeek = false

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            fragment.viewModel.setPosition(seekBar.progress)
            fragment.scrollToCurrentPlayback()
        }
        // Runs for both user and programmatic changes, so the label always tracks the bar.
        fragment.binding.playController.progressTime.text = formatMinutesSeconds(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.lifecycleScope.launch {
            fragment.viewModel.editModeFlag.value = true
            // Drop any pending reset of the edit mode flag
            fragment.job?.cancelAndJoin()
        }
        fragment.viewModel.onSeekStart()
        wasPlayingBeforeSeek =
            fragment.viewModel.player.state.value is RecordPlayer.PlaybackState.PlayFlowState
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.lifecycleScope.launch {
            // Cancelling the earlier reset first leaves one timer, so repeated drags restart the
            // one-second countdown.
            fragment.job?.cancelAndJoin()

            // Leave edit mode one second after the user lets go
            fragment.job = fragment.lifecycleScope.launch {
                delay(1000)
                fragment.viewModel.editModeFlag.value = false
            }
        }

        fragment.viewModel.setPosition(seekBar.progress)
        if (wasPlayingBeforeSeek) {
            fragment.viewModel.player.resume()
        }
    }
}
