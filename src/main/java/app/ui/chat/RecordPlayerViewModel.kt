/*
 * Plays the audio records that belong to one record id and turns the player's position into
 * transcript tick events for the chat UI. The records come from a database flow as LiveData. The
 * player gets each record's audio either from a local file descriptor or from a cloud download
 * URL. A collector on the player's state finds the transcript ticks around the current position
 * and writes them to `ticks` and `selectionTicks`. The UI handlers look up records in
 * `visibleRecords.value`, read those two tick values and then drive the player, so they need the
 * list to be loaded and kept observed.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import android.content.Context
import android.media.AudioManager
import android.util.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import app.controller.RecordPlayer
import app.controller.RecordPlayer.DataSource
import app.controller.RecordPlayer.PlaybackState
import app.local.prefs.SecureLocalUserPrefs
import app.auth.runSilently
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.chat.TranscriptListViewModel.DialogItem.BubbleItem
import app.ui.chat.RecordActions.RecordTick
import kotlin.math.abs

class RecordPlayerViewModel(
    private val recordId: Long,
    private val recordRepo: RecordRepository,
    private val transcriptRepo: TranscriptRepository
) : ViewModel(),
    RecordActions {

    /**
     * Map the RecordWithCloudStatus Flow to Record
     */
    val visibleRecords: LiveData<List<Record>> =
        recordRepo.localDao.observeDialogs(recordId)
            .map { value -> value.map { recordWithCloudStatus -> recordWithCloudStatus.record } }
            .asLiveData()

    @JvmField val player = run {
        val audioManager =
            App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Picks the audio source for each record. A local file descriptor is used when there is no
        // membership, the membership is inactive, or `checkAndMarkLocalFileMissing` returns true.
        // Otherwise the cloud download URL is used. The repository check runs on every call,
        // before the membership test.
        RecordPlayer(audioManager) { record ->
            val isMissingFile = recordRepo.checkAndMarkLocalFileMissing(record)
            val membership = SecureLocalUserPrefs.membership
            if (membership == null || !membership.isActive() || isMissingFile) {
                // Throws an IllegalStateException if the descriptor cannot be opened, so the
                // failure goes to the player instead of a null source.
                val fd = record.openFileDescriptor(App.instance)
                    ?: error("fd is null!!")
                DataSource.FileDescriptorSource(fd)
            } else {
                DataSource.UrlSource(recordRepo.getCloudDownloadUrl(record.id))
            }
        }
    }

    @JvmField val ticks = MutableLiveData<RecordTick>()
    @JvmField val selectionTicks = MutableLiveData<RecordTick>()

    override fun getPlayer(): RecordPlayer = player

    override fun getTicks(): LiveData<RecordTick> = ticks

    override fun getSelectionTicks(): LiveData<RecordTick> = selectionTicks

    init {
        // The bubble and seek handlers read visibleRecords.value, so it stays observed while the view model lives.
        viewModelScope.launch { visibleRecords.asFlow().collect {} }
        // Holds the sorted tick lists for up to three records. A record without transcripts stores
        // an empty list, so it is not checked again.
        val cache = LruCache<Record, List<Int>>(3)
        val loadTranscriptIds: suspend (Record) -> List<Int> = { record ->
            cache[record] ?: run {
                val ticks = if (!record.hasTranscripts()) emptyList() else {
                    withContext(Dispatchers.IO) {
                        // The ticks are sorted because the `binarySearch` below needs them in
                        // ascending order.
                        transcriptRepo.loadTranscripts(recordId, record.id).map { it.tick() }.sorted()
                    }
                }
                cache.put(record, ticks)
                ticks
            }
        }

        viewModelScope.launch {
            // Every state emission, including each position update, recomputes both tick values.
            player.state.asFlow().collect { state ->
                // Find transcript at current position, and fires `ticks` in ms level

                val playFlowState: PlaybackState.PlayFlowState? =
                    when (state) {
                        is PlaybackState.PlayFlowState -> {
                            state
                        }
                        is PlaybackState.PauseFlowState -> {
                            state.playFlow
                        }
                        else -> {
                            null
                        }
                    }

                if (playFlowState != null) {
                    val ticks = loadTranscriptIds(playFlowState.currRecord)
                    if (ticks.isEmpty()) {
                        // No transcript.
                        this@RecordPlayerViewModel.ticks.value = null
                        selectionTicks.value = null
                    } else {
                        // Current ticks
                        val foundTickIndex = ticks.binarySearch(playFlowState.position)
                        // Gives the index of the last tick at or before the position. With ticks
                        // [0, 2000, 5000] and position 3000, the search returns -3, so the index
                        // is 1 (tick 2000). If the position comes before the first tick, the index
                        // is -1.
                        val tickIndex =
                            if (foundTickIndex < 0) {
                                // There's no exactly matching tick, so we have to revert the index
                                // to the right index.
                                // A reversed insertion point would be
                                //   -(insertion point) - 1;
                                // However, we want the previous index, so we have to minus 1 more.
                                -foundTickIndex - 2
                            } else {
                                foundTickIndex
                            }

                        // The tick after the current segment. It is null when playback is in the
                        // last segment.
                        val nextTick = ticks.getOrNull(tickIndex + 1)
                        this@RecordPlayerViewModel.ticks.value =
                            nextTick?.let { RecordTick(playFlowState.currRecord.id, it) }

                        val prevOrCurrentTick = ticks.getOrNull(tickIndex)
                        // Within 1000 ms after a tick, the selection moves one segment back. With
                        // ticks [0, 2000, 5000], position 2500 selects 0 but position 3500 selects
                        // 2000. When there is no earlier tick, 0 is compared with the position
                        // instead.
                        val selectionTickIndex =
                            if (abs((prevOrCurrentTick ?: 0) - playFlowState.position) < 1000) {
                                tickIndex - 1
                            } else {
                                tickIndex
                            }
                        selectionTicks.value = ticks.getOrNull(selectionTickIndex)
                            ?.let { RecordTick(playFlowState.currRecord.id, it) }
                    }
                } else {
                    // Not playing anything
                    selectionTicks.value = null
                    ticks.value = null
                }
            }
        }
    }

    /**
     * Jumps to `selectionTicks`. It seeks if that tick's record is already loaded in the player,
     * and otherwise restarts the play flow at that record and position.
     */
    override fun onStop() {
        val records = visibleRecords.value ?: return
        val selectionTick = selectionTicks.value ?: return
        val selectedRecord = records.firstOrNull { it.id == selectionTick.recordId } ?: return
        if (selectedRecord == player.state.value?.record) {
            player.seek(selectionTick.pos)
        } else {
            player.startPlayFlow(records, selectedRecord, selectionTick.pos)
        }
    }

    /**
     * Plays the bubble's range of its record on repeat, inside `runSilently`. Nothing happens if
     * the records are not loaded or the record is not among them.
     */
    override fun onBuyClick(dialogItem: BubbleItem) {
        val records = visibleRecords.value ?: return
        val rec = records.firstOrNull { it.id == dialogItem.bubble.recordId } ?: return
        runSilently {
            player.playRepeat(rec, dialogItem.bubble.startPosition(), dialogItem.endPosition)
        }
    }

    /**
     * Toggles between play and pause. In any other player state it does nothing.
     */
    override fun onRetryClick() {
        val state = player.state.value ?: return
        if (state is PlaybackState.PlayFlowState) {
            player.pause()
        } else if (state is PlaybackState.PauseFlowState) {
            player.resume()
        }
    }

    /**
     * Stores the progress as the volume flow value. While media is playing, it also applies the
     * same value as the playback speed.
     */
    override fun setProgress(progress: Float) {
        player.volumeFlow.value = progress
        runSilently {
            if (player.mediaPlayer.isPlaying) {
                player.mediaPlayer.playbackParams = player.mediaPlayer.playbackParams.setSpeed(progress)
            }
        }
    }

    /**
     * Releases the player's resources when the view model is destroyed.
     */
    override fun onCleared() {
        player.release()
    }

    override fun setPosition(position: Int) {
        player.seekTo(position)
    }

    override fun onSkip() {
        player.stop()
    }

    /**
     * Waits for the first emitted record list, so this also works before `visibleRecords` has a
     * value.
     */
    override fun onRecordSelected(record: Record) {
        viewModelScope.launch {
            player.startPlayFlow(visibleRecords.asFlow().first(), record, 0)
        }
    }

    /**
     * Plays the bubble's range once, in the same way as `onBuyClick`.
     */
    override fun onPause(dialogItem: BubbleItem) {
        val records = visibleRecords.value ?: return
        val rec = records.firstOrNull { it.id == dialogItem.bubble.recordId } ?: return
        runSilently {
            player.playSingle(rec, dialogItem.bubble.startPosition(), dialogItem.endPosition)
        }
    }

    override fun onSeekStart() {
        player.pause()
    }

    /**
     * Unlike `onStop`, this targets `ticks`, the next tick, with the same seek-or-restart choice.
     */
    override fun onSeekEnd() {
        val records = visibleRecords.value ?: return
        val tick = ticks.value ?: return
        val selectedRecord = records.firstOrNull { it.id == tick.recordId } ?: return
        if (selectedRecord == player.state.value?.record) {
            player.seek(tick.pos)
        } else {
            player.startPlayFlow(records, selectedRecord, tick.pos)
        }
    }

    override fun onPlay(dialogItem: BubbleItem) {
        val records = visibleRecords.value ?: return
        val rec = records.firstOrNull { it.id == dialogItem.bubble.recordId } ?: return
        // Starts the play flow over all visible records from the bubble's start position.
        player.startPlayFlow(visibleRecords.value!!, rec, dialogItem.bubble.startPosition())
    }
}
