/*
 * Loads a sample partner of the given type from the repository cache, downloads its voice
 * recording to a local cache file and turns its transcripts into list rows for a screen to
 * observe. The init coroutine sets partner first and waits for the recording before it publishes
 * items. Until then, and for good if the partner or its transcripts are missing, items stays a
 * single EmptyItem. The player reads the cached record through a file descriptor, and rows can be
 * matched to playback state with containsState.
 */
package app.chat.samplepartner

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.SampleDialog
import ai.telvabex.vito.data.model.SamplePartner
import ai.telvabex.vito.data.model.SampleTranscript
import android.media.AudioManager
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.setEvent
import app.billing.data.SamplePartnerRepository
import app.billing.data.doNotShowAgain
import app.billing.data.downloadCachedRecord
import app.billing.data.getPartner
import app.controller.RecordPlayer
import app.ui.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Date

class SamplePartnerViewModel(
    val type: SamplePartner.Type,
    audioManager: AudioManager,
    val repository: SamplePartnerRepository,
) : ViewModel() {

    companion object;

    sealed class ListItem {
        data class SampleDialogItem(
            @JvmField val startAt: Int,
            @JvmField val duration: Int,
            @JvmField val dialog: SampleDialog,
            @JvmField val isLastDialog: Boolean,
        ) : ListItem() {
            /**
             * The range is half-open: with startAt 1000 and duration 500, positions 1000 to 1499
             * match and 1500 does not. All dialogs of one transcript share these values, so they
             * match together.
             */
            fun containsState(state: RecordPlayer.PlaybackState): Boolean =
                (state.getPosition() in startAt until (startAt + duration))
        }

        object EmptyItem : ListItem()
    }

    @JvmField var record: Record? = null
    @JvmField val player = RecordPlayer(audioManager) {
        RecordPlayer.DataSource.FileDescriptorSource(
            it.openFileDescriptor(App.instance) ?: error("FIXME")
        )
    }

    @JvmField val items = MutableLiveData<List<ListItem>>(listOf(ListItem.EmptyItem))
    @JvmField val doNotShowAgain = MutableLiveData<Event<Boolean>>()
    @JvmField val partner = MutableLiveData<SamplePartner>()
    @JvmField val finished = MutableLiveData<Unit>()

    init {
        // Every position callback from the player posts finished.
        player.positionListener = {
            finished.value = Unit
        }

        viewModelScope.launch {
            // Reads from the cache; a null partner ends setup with nothing published.
            val samplePartner = repository.getPartner(type, fromCache = true) ?: return@launch

            partner.value = samplePartner
            loadRecord(samplePartner.voiceUrl)
            val transcripts = samplePartner.transcripts
            if (transcripts.isNullOrEmpty()) {
                return@launch
            } else {
                // Flattens every transcript's dialogs in order. isLastDialog is true only for the
                // final index, so three dialogs give false, false, true.
                this@SamplePartnerViewModel.items.value = transcripts.flatMap { transcript: SampleTranscript ->
                    transcript.dialogs.mapIndexed { index, sampleDialog ->
                        ListItem.SampleDialogItem(
                            startAt = transcript.startAt,
                            duration = transcript.duration,
                            dialog = sampleDialog,
                            isLastDialog = index == transcript.dialogs.size - 1,
                        )
                    }
                }
            }
        }
    }

    suspend fun doNotShowAgain() {
        repository.doNotShowAgain(type)

        // The event is sent only after the repository call returns.
        doNotShowAgain.setEvent(false)
    }

    private suspend fun loadRecord(recordUrl: String) {
        val uri = Uri.parse(recordUrl)
        // The URL's last path segment names the cached file, so a path ending in /voice/abc is
        // stored as sample_record/abc under cacheRoot.
        val recordId = uri.pathSegments.last()
        val recordPath = "${repository.cacheRoot}/sample_record/$recordId"
        val recordFile = File(recordPath)
        val fileUri = withContext(Dispatchers.IO) {
            repository.downloadCachedRecord(recordFile, recordId, recordUrl, recordPath)
        }

        // A null result leaves record unchanged; Date(0L) is the fixed epoch timestamp.
        fileUri?.let {
            record = Record(createdAt = Date(0L), path = it.path)
        }
    }
}
