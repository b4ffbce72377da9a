/*
 * Drives a new user from the main screen's empty-state guide row into the sample conversation
 * screen, then checks its bubbles, its playback and its exit dialog. setUp publishes a guide on
 * BackendServer with a silent WAV and a two-part transcript, signs in a fresh user and grants
 * permissions. tearDown removes all of that so the next run starts empty again. Between steps the
 * test calls waitFor until the screens reach the expected state, because loading, downloading and
 * playback finish later than the taps that start them.
 */
package ai.telvabex.vito.ui.chat

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.data.model.SamplePartner
import ai.telvabex.vito.data.source.local.VitoDatabase
import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity
import ai.telvabex.vito.ui.main.MainActivity
import ai.telvabex.vito.ui.view.BubbleView
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.billing.data.signIn
import app.billing.data.waitFor
import app.controller.RecordPlayer
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SamplePartnerPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.logging.RequiredPermissions
import app.ui.binding.FilterListBindingBase
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The guide row of a new user's empty main screen opens the sample conversation the stand-in publishes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SamplePartnerActivityTest {
    /**
     * A getter, so each use reads the Robolectric application current at that moment rather than
     * one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The guide's chat: the partner speaks twice over the first 15 s, the user answers over the next 15 s. */
    private val transcripts = Json.parseToJsonElement("""[
        {"startAt": 0, "duration": 15000, "dialogs": [{"text": "Hi, I am your call assistant."}, {"text": "Tap a bubble to hear it."}]},
        {"startAt": 15000, "duration": 15000, "dialogs": [{"text": "Got it, thanks!", "isMine": true}]}
    ]""") as JsonArray

    /** A mono 16-bit 8 kHz WAV of [ms] milliseconds of silence. */
    private fun wav(ms: Int): ByteArray {
        // At 8 kHz there are 8 samples per millisecond: 30_000 ms gives 240_000 samples, which is
        // 480_000 data bytes after the 44-byte header.
        val samples = 8 * ms
        return ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2).array()
    }

    /**
     * The 30 s length matches the two 15_000 ms transcript spans and the length given to the media
     * player shadow. These same bytes are compared with the downloaded file.
     */
    private val voice = wav(30_000)

    @Before
    fun setUp() {
        // Clearing first means the guide is neither hidden nor snoozed by an earlier run.
        SamplePartnerPrefs.instance.clear()
        BackendServer.shared.setGuide("app_guide", voice, transcripts, uncheckable = true)
        // nanoTime makes the sign-in code unique, so every run signs in as a new user whose list
        // is empty.
        runBlocking { signIn("code-sample-" + System.nanoTime()) }
        shadowOf(app).grantPermissions(*RequiredPermissions.PERMISSIONS)
    }

    @After
    fun tearDown() {
        BackendServer.shared.removeGuide("app_guide")
        SamplePartnerPrefs.instance.clear()
        // Runs on Dispatchers.IO and blocks until every table is cleared.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<VitoDatabase>().clearAllTables() }
        SecureLocalUserPrefs.clear()
        LocalUserPrefs.instance.clear()
    }

    /**
     * Depth-first pre-order: the view itself, then each child's subtree in index order. A view
     * that is not a ViewGroup yields only itself.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } }.orEmpty())

    /** The bubbles the screen's list lays out. */
    private fun bubbles(activity: SamplePartnerActivity): List<BubbleView> =
        SamplePartnerActivity.bindingOf(activity).recyclerView.allViews().filterIsInstance<BubbleView>()

    @Test
    fun openPlayAndLeaveTheGuide() {
        // the media player shadow decodes nothing: it is told the length of the guide's WAV
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        // setup() takes MainActivity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setFlags(0x24000000))
            .setup().get()
        // a new user's list is empty once the resume's scan is done: its empty state carries the guide row
        val guide = MainActivity.bindingOf(main).contentInclude.emptyBinding.profileItem
        // Waits for the row to be shown and its text to be filled before reading the name.
        waitFor { guide.root.isShown && guide.message.text.isNotEmpty() }
        assertEquals(main.getString(R.string.sample_partner_app_guide_name), guide.message.text.toString())
        Screenshots.save(main, File("target/screenshots/sample_guide_row.png"))
        guide.root.performClick()
        // Drains the recorded started activities until one targets SamplePartnerActivity. If none
        // does, the sequence ends and first throws NoSuchElementException.
        val open = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == SamplePartnerActivity::class.java.name }
        // Building from the captured intent passes its extras on to the sample screen.
        val activity = Robolectric.buildActivity(SamplePartnerActivity::class.java, open).setup().get()

        // the guide's bubbles, once its voice is downloaded
        waitFor { bubbles(activity).size == 3 }
        // Bubbles follow the transcript order: the partner's two dialogs, then the user's answer.
        assertEquals(listOf("Hi, I am your call assistant.", "Tap a bubble to hear it.", "Got it, thanks!"), bubbles(activity).map { it.text.toString() })
        assertEquals(activity.getString(R.string.sample_partner_app_guide_message), SamplePartnerActivity.bindingOf(activity).titleText.text.toString())
        // The record's file must hold exactly the published WAV bytes.
        assertArrayEquals(voice, File(activity.getViewModel().record!!.filePath).readBytes())
        // a tapped bubble plays its transcript's span of the voice and shows as playing
        val player = activity.getViewModel().player
        // Bubble 2 is the answer from the second transcript, which starts at 15_000 ms, so
        // playback must start there.
        bubbles(activity)[2].performClick()
        waitFor { (player.state.value as? RecordPlayer.PlaybackState.PlaySingleState)?.startPos == 15_000 }
        // A playing bubble shows white text.
        waitFor { bubbles(activity)[2].currentTextColor == activity.getColor(R.color.color_white) }
        Screenshots.save(activity, File("target/screenshots/sample_partner.png"))
        // tapped again it stops
        bubbles(activity)[2].performClick()
        // A second tap on the same bubble returns the player to Idle.
        waitFor { player.state.value == RecordPlayer.PlaybackState.Idle }

        // leaving asks first (the guide is uncheckable); "don't show again" and OK hide the guide
        SamplePartnerActivity.bindingOf(activity).backButton.performClick()
        var dialog: DialogFragment? = null
        // Keeps the first DialogFragment and waits until it has a view, since the binding below
        // needs one.
        waitFor { dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull(); dialog?.view != null }
        val buttons = DataBindingUtil.getBinding<FilterListBindingBase>(dialog!!.requireView())!!
        assertEquals(activity.getString(R.string.sample_partner_exit_dialog_message), buttons.titleText.text.toString())
        buttons.checkBox.isChecked = true
        // Idles the main looper so the checkbox change is handled before OK is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        // In this dialog's binding, emptyText is the OK button.
        buttons.emptyText.performClick()
        waitFor { activity.isFinishing }
        // With "don't show again" checked, the guide stays snoozed and its stored entry is
        // removed.
        assertFalse(SamplePartnerPrefs.instance.isSnoozeExpired(SamplePartner.Type.APP_GUIDE))
        assertNull(SamplePartnerPrefs.instance.getSamplePartner(SamplePartner.Type.APP_GUIDE))
    }
}
