/*
 * Plays a local recording through RecordPlayerViewModel under Robolectric and checks the player's
 * state after each command. A MediaPlayer shadow stores playback params so that a speed that is
 * set can be read back, and the media info provider makes every source report 5000 ms. A local
 * waitFor pumps the main looper in 100 ms steps, because state changes arrive through posted work.
 * The record is inserted before the view model is built, and the player is released last so its
 * audio focus request can be compared with the one it abandoned.
 */
package app.ui.chat

import ai.telvabex.vito.data.model.Record
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Looper
import app.api.error.VitoApi
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import app.controller.RecordPlayer.PlaybackState
import app.data.dao.BaseTranscriptDao
import app.data.dao.RecordDao
import app.data.remote.ArticleRepository
import app.data.remote.UserRepository as RecordsRemote
import app.local.prefs.CloudMarkingBoard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration
import java.util.Date

/** Robolectric's MediaPlayer keeps no playback speed; the player sets one when it starts. */
@Implements(MediaPlayer::class)
class SpeedKeepingMediaPlayer : ShadowMediaPlayer() {
    /**
     * Starts as default params and holds the last value set. Each shadowed player keeps its own
     * copy.
     */
    private var params = PlaybackParams()

    @Implementation
    protected fun getPlaybackParams(): PlaybackParams = params

    @Implementation
    protected fun setPlaybackParams(value: PlaybackParams) { params = value }
}

/** The playback view model plays a record on the phone, pauses, resumes and seeks it, then releases the player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedKeepingMediaPlayer::class])
class RecordPlayerViewModelTest {
    /**
     * Each try advances the main looper 100 ms, checks, then sleeps 50 ms so work on other threads
     * can progress. The helper gives up after 100 tries.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun playsPausesResumesAndSeeks() {
        val koin = GlobalContext.get()
        val records: RecordDao = koin.get()
        val transcripts: BaseTranscriptDao = koin.get()
        val api: VitoApi = koin.get()
        // Built by hand from the API and Koin-supplied DAOs and objects.
        val recordRepo = RecordRepository(RecordsRemote(api), records, koin.get(), koin.get(), CloudMarkingBoard.instance, transcripts, koin.get())
        // The phone's audio file; MediaPlayer (Robolectric's) takes it as 5 s long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // The 1000 zero bytes only need to exist as a file. The shadow takes the length from the
        // media info provider, not from the content.
        val file = File.createTempFile("call", ".m4a").apply { writeBytes(ByteArray(1000)) }
        // partnerId 7 matches the partner id given to the view model below, so the record belongs
        // to that partner's list.
        val record = Record(id = 1, uid = "r1", partnerId = 7, duration = 5000, recDate = Date(), localPath = file.path)
        runBlocking { records.insertRecords(arrayOf(record)) }

        val vm = RecordPlayerViewModel(7, recordRepo, TranscriptRepository(ArticleRepository(api), transcripts, recordRepo))
        // A no-op observer keeps visibleRecords active so the view model loads records.
        vm.visibleRecords.observeForever { }
        vm.onRecordSelected(record)
        waitFor { vm.player.state.value is PlaybackState.PlayFlowState }
        assertEquals(1L, vm.player.state.value!!.record!!.id)

        // onRetryClick toggles the player: here it pauses while playing, and the next call
        // resumes.
        vm.onRetryClick()
        waitFor { vm.player.state.value is PlaybackState.PauseFlowState }
        vm.onRetryClick()
        waitFor { vm.player.state.value is PlaybackState.PlayFlowState }

        vm.setPosition(3000)
        // Passes once the reported position reaches at least 3000 ms of the 5000 ms file.
        waitFor { (vm.player.state.value?.getPosition() ?: 0) >= 3000 }

        // A bubble of no length plays from its start; releasing while playing gives up the focus
        assertEquals(1000, PlaybackState.PlaySingleState(record, 1000, 1000, 1000).getPosition())
        vm.player.release()
        waitFor { vm.player.state.value == PlaybackState.Released }
        val audio = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java))
        // The request abandoned on release must be the very object used to gain focus.
        assertSame(audio.lastAudioFocusRequest.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
    }
}
