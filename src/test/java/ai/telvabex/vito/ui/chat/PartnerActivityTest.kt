/*
 * Drives PartnerActivity end to end under Robolectric against BackendServer over real HTTP. Each
 * test signs in its own user and seeds Kim and two records on the backend through partnerIntent,
 * using JSON posts, tus uploads and free, membership or locked marking. It mirrors them into Room,
 * pulls the server state, and captures the intent the partner list would start. open then builds
 * the activity, and settle waits until paging, list contents and WorkManager are quiet, which the
 * row and bubble helpers assume. Interactions go through real clicks, popups and dialog fragments
 * found by tag, and results are checked in Room, on the backend through call, and on screen.
 */
package ai.telvabex.vito.ui.chat

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import app.ui.chat.isMosaic
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.gotoPartnerActivity
import app.billing.data.TranscriptRepository
import app.billing.data.signIn
import app.billing.data.waitFor
import app.data.dao.PartnerDao
import app.ui.chat.TranscriptListViewModel
import app.ui.chat.editState
import app.ui.chat.target
import app.ui.chat.offset
import ai.telvabex.vito.ui.view.BubbleView
import ai.telvabex.vito.ui.view.RecordBuyButton
import android.widget.TextView
import com.mingchuangyi.sujibao.R
import app.data.dao.RecordDao
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.ParcelFileDescriptor
import org.robolectric.shadows.ShadowParcelFileDescriptor
import app.controller.RecordPlayer
import app.ui.chat.jumpUp
import app.ui.chat.jumpDown
import app.ui.chat.forward
import app.ui.chat.rewind
import app.ui.chat.play
import app.ui.chat.speed
import app.ui.chat.seekBar
import app.ui.chat.playController
import app.ui.chat.bottomActionBar
import app.ui.chat.captureOverlayMenu
import app.ui.chat.menuButton
import app.ui.chat.searchController
import app.ui.chat.searchUp
import app.ui.chat.searchDown
import app.ui.chat.hits
import app.ui.chat.current
import android.provider.MediaStore
import ai.telvabex.vito.ui.chat.selectMode

/**
 * On the partner screen as the main list opens it: partner 7 ("Kim") with two
 * records transcribed on the backend stand-in and synced into Room.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp", shadows = [PartnerActivityTest.MediaPlayerWithSpeed::class, PartnerActivityTest.ClosingParcelFileDescriptor::class])
class PartnerActivityTest {
    /**
     * A getter, so every use reads GlobalContext as it stands at that moment.
     */
    private val koin get() = GlobalContext.get()
    /**
     * One OkHttpClient serves every direct backend call the tests make.
     */
    private val http = OkHttpClient()
    /**
     * The backend's ids of the two records, in the order partnerIntent posted them; set again by
     * each partnerIntent.
     */
    private lateinit var recordIds: List<Long>
    /** Kim as the stand-in knows him: his id and uid. */
    private var kim = 7L
    /**
     * kim and kimUid start at 7 and "p7" and are overwritten from the backend's answer in
     * partnerIntent.
     */
    private var kimUid = "p7"

    /** How the second record stands: opened for free, opened with the membership, locked (40 s, transcribed, not bought) or failed (5 s). */
    enum class Second { FREE, MEMBER, LOCKED, FAILED }

    /** A mono 16-bit 8 kHz WAV of [ms] milliseconds of a 440 Hz tone. */
    private fun wav(ms: Int): ByteArray {
        // 8 samples a millisecond at 8 kHz, so 20 000 ms gives 160 000 samples.
        val samples = 8 * ms
        // 44 header bytes plus 2 bytes a sample, so 20 000 ms makes 320 044 bytes, in the
        // little-endian order WAV uses.
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is the file length minus 8 (36 plus the data bytes). The fmt chunk holds
        // 16 bytes: PCM format 1, one channel, 8000 Hz, 16000 bytes a second, 2-byte frames of 16
        // bits. Then comes the data chunk with its byte count.
        data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        // Each sample is a 440 Hz sine at amplitude 8000, well inside the 16-bit range.
        for (i in 0 until samples) data.putShort((Math.sin(i * 2 * Math.PI * 440 / 8000) * 8000).toInt().toShort())
        return data.array()
    }

    /**
     * Sends a request straight to BackendServer, outside the app's own networking; path is
     * appended to the server's base URL and an optional body gets the given content type.
     */
    private fun call(method: String, path: String, body: ByteArray? = null, type: String = "application/json",
                     headers: Map<String, String> = emptyMap()): okhttp3.Response {
        // Every request carries the signed-in user's access token, so a test must call signIn
        // before its first call.
        val request = Request.Builder().url(BackendServer.shared.url + path)
            .header("Authorization", "Bearer " + SecureLocalUserPrefs.token!!.accessToken)
            .method(method, body?.toRequestBody(type.toMediaType()))
        // Extra headers are set after Authorization and could replace it.
        headers.forEach { (k, v) -> request.header(k, v) }
        // A status of 300 or more fails the test at once with the method, path and code; the
        // response is returned unread for the caller.
        return http.newCall(request.build()).execute().also { check(it.code < 300) { "$method $path: ${it.code}" } }
    }

    /** Buys the membership on the stand-in, pays it as the payment platform would, and lets the app fetch it. */
    private suspend fun buyMembership() {
        // Creates an order for in_app_item_id 3 on the wxpay platform and keeps the id of the
        // returned order object.
        val order = JSONObject(call("POST", "/v2/order", """{"in_app_item_id":3,"platform":"wxpay"}""".toByteArray()).body!!.string())
            .getJSONObject("order").getInt("id")
        // BackendServer marks the order paid, the step a payment platform's callback would do.
        BackendServer.shared.pay(order)
        call("POST", "/v2/order/$order/confirm", ByteArray(0))
        // Refreshing user info copies the membership into SecureLocalUserPrefs, which the
        // assertion below reads.
        koin.get<app.billing.data.UserRepository>().getUserInfo("test")
        assertTrue(SecureLocalUserPrefs.membership!!.isActive())
    }

    /**
     * Signs in, lets the stand-in hold two records of partner 7 (each a 20 s WAV, opened for free and so
     * transcribed), syncs them and their transcripts into Room as the app does, and returns the intent the main
     * list's partner row starts.
     */
    private fun partnerIntent(user: String, second: Second = Second.FREE): Intent = runBlocking {
        signIn(user)
        // The membership is bought before the records exist, so the second record can be marked as
        // bought with it.
        if (second == Second.MEMBER) buyMembership()
        // Creates Kim on the backend and keeps the id and uid it returns, which need not be 7 and
        // "p7".
        JSONObject(call("POST", "/v2/partner", """{"names":["Kim"],"phone_numbers":["01012345678"]}""".toByteArray()).body!!.string())
            .getJSONArray("partners").getJSONObject(0).let { kim = it.getLong("id"); kimUid = it.getString("uid") }
        // Two records an hour apart in rec_date. The duration sent here stays 20 even when the
        // uploaded WAV is 40 or 5 seconds long.
        val posted = JSONObject(call("POST", "/v2/record", """{"records":[
            {"uid":"$user-1","partner_id":$kim,"duration":20,"rec_date":1765000000000},
            {"uid":"$user-2","partner_id":$kim,"duration":20,"rec_date":1765003600000}]}""".toByteArray()).body!!.string())
        val rows = posted.getJSONArray("records")
        // Ids follow the order of the response's records array, which the index-based choices
        // below rely on.
        recordIds = (0 until rows.length()).map { rows.getJSONObject(it).getLong("id") }
        // Index 0 is always opened for free; only the second record follows the requested kind.
        val records = recordIds.mapIndexed { i, id ->
            val kind = if (i == 0) Second.FREE else second
            // LOCKED uses a 40 000 ms file and FAILED a 5 000 ms one; every other kind uses 20 000
            // ms.
            val audio = wav(when (kind) { Second.LOCKED -> 40_000; Second.FAILED -> 5_000; else -> 20_000 })
            // a failed record's upload reached the server without its audio
            val sent = if (kind == Second.FAILED) audio.copyOf(44) else audio
            // Every tus request must carry Tus-Resumable with protocol version 1.0.0.
            val tus = mapOf("Tus-Resumable" to "1.0.0")
            // tus creation: an empty POST with Upload-Length announces the size, and the Location
            // header gives the upload's address.
            val location = call("POST", "/v2/record/$id/file", ByteArray(0), "application/octet-stream",
                tus + ("Upload-Length" to "${sent.size}") + ("Upload-Metadata" to "extension d2F2")).header("Location")!!
            // One PATCH from offset 0 sends the whole body, which completes the upload because its
            // size matches Upload-Length.
            call("PATCH", location, sent, "application/offset+octet-stream", tus + ("Upload-Offset" to "0"))
            // MEMBER records are marked bought with the membership, LOCKED ones are left unbought,
            // and FREE and FAILED ones are opened for free.
            when (kind) {
                Second.MEMBER -> call("PATCH", "/v2/records/buy_type/membership", """{"ids":[$id]}""".toByteArray())
                Second.LOCKED -> Unit
                else -> call("PATCH", "/v2/record/$id/free", ByteArray(0))
            }
            // The phone's file always holds the full WAV, also for FAILED, whose upload carried
            // only the header.
            val file = File(RuntimeEnvironment.getApplication().filesDir, "rec$id.wav").apply { writeBytes(audio) }
            // duration is the byte count divided by 16, minus 2: 16 bytes a millisecond and 44
            // header bytes. So 320 044 bytes gives 20 002 - 2 = 20 000 ms, and 640 044 gives 40
            // 000.
            Record(id = id, uid = "$user-${i + 1}", partnerId = kim, recDate = Date(rows.getJSONObject(i).getLong("rec_date")),
                duration = audio.size / 16L - 2, localPath = file.path, updatedAt = Date(0))
        }
        // Kim is written into Room directly, with the backend's id and uid and NORMAL status,
        // before the records that point at him.
        koin.get<PartnerDao>().upsertLocalPartners(listOf(Partner(id = kim, uid = kimUid, name = "Kim", number = "01012345678",
            status = Partner.PartnerStatus.NORMAL, updatedAt = Date(1000))))
        // The records go in after Kim, with the backend's ids, the phone's file paths and a zero
        // updatedAt.
        koin.get<RecordDao>().insertRecords(records.toTypedArray())
        // the app's pull writes the stand-in's state (status, buy type, stamp) onto the phone's records
        koin.get<app.billing.data.RecordRepository>().updateRecordsFromServer()
        // The transcript pull must return true, or partnerIntent fails here before any screen
        // opens.
        assertTrue(koin.get<TranscriptRepository>().updateTranscriptsFromRemote(true))
        // the main list's partner row starts the screen from its activity
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        host.gotoPartnerActivity(partnerId = kim, source = "partner_list", position = 0)
        shadowOf(host).nextStartedActivity
    }

    /**
     * Seeds through partnerIntent, builds the activity from that intent and returns it only after
     * settle.
     */
    private fun open(user: String, second: Second = Second.FREE): PartnerActivity {
        val activity = Robolectric.buildActivity(PartnerActivity::class.java, partnerIntent(user, second)).setup().get()
        // A non-empty toolbar title shows that the partner has loaded; only then is the list
        // waited on.
        waitFor { activity.binding.toolbarNormal.title.text.isNotEmpty() }
        return activity.also { settle(it) }
    }

    /**
     * Waits, as a user does before selecting rows, until the screen has settled: no sync or upload work runs and
     * the list is loaded and unchanged for a second (a record's new status reloads it).
     */
    private fun settle(activity: PartnerActivity) {
        val work = androidx.work.WorkManager.getInstance(activity)
        val adapter = transcriptList(activity).adapter as app.ui.chat.TranscriptAdapter
        // Written by the load-state listener below and read by each poll.
        var loading = false
        val listener = { states: androidx.paging.CombinedLoadStates -> loading = states.source.refresh is androidx.paging.LoadState.Loading }
        adapter.addLoadStateListener(listener)
        var last: List<Any?> = emptyList()
        var quiet = 0
        // A poll counts as busy if a paging refresh is loading, if the snapshot differs from the
        // last poll's, or if any WorkManager work is RUNNING. A busy poll resets quiet to 0, so
        // seven calm polls in a row are needed: six calm, one busy, then seven more calm.
        waitFor {
            val items = adapter.snapshot().items
            val busy = loading || items != last ||
                work.getWorkInfos(androidx.work.WorkQuery.Builder.fromStates(listOf(androidx.work.WorkInfo.State.RUNNING)).build()).get().isNotEmpty()
            last = items
            quiet = if (busy) 0 else quiet + 1
            quiet >= 7
        }
        // The listener is removed so later settles on the same adapter do not leave it writing
        // this call's variable.
        adapter.removeLoadStateListener(listener)
    }

    /**
     * Only the attached child views, the rows on screen, not every item of the adapter.
     */
    private fun RecyclerView.shown(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun screenshot(activity: PartnerActivity, name: String) =
        Screenshots.save(activity, File("target/screenshots/partner-$name.png"))

    /**
     * Each call waits until the list has at least one laid-out row, so the helpers built on it
     * never see an empty list.
     */
    private fun transcriptList(activity: PartnerActivity): RecyclerView =
        activity.transcriptFragment.binding.transcriptView.also { list -> waitFor { list.childCount > 0 } }

    /** The bubbles on screen, first to last. */
    private fun bubbles(activity: PartnerActivity): List<BubbleView> =
        transcriptList(activity).shown().mapNotNull { it.findViewById<View>(R.id.trans_text) as? BubbleView }

    /** The records whose bubbles the open conversation's list holds. */
    private fun bubbleRecords(activity: PartnerActivity): Set<Long> =
        (transcriptList(activity).adapter as app.ui.chat.TranscriptAdapter).snapshot().items
            .filterIsInstance<TranscriptListViewModel.DialogItem.BubbleItem>().map { it.data.recordId }.toSet()

    private fun transcriptOf(bubble: View): Long {
        // The activity is taken from the bubble's context; a bubble from another context fails
        // with "no activity".
        val list = transcriptList(bubble.context as? PartnerActivity ?: error("no activity"))
        // Climbs from the bubble through its parents to the view whose parent is the list, which
        // is the row.
        val row = generateSequence(bubble) { it.parent as? View }.first { it.parent === list }
        // The row's adapter position indexes the snapshot, and the item there must be a BubbleItem
        // whose transcript id is returned. The tests expect BackendServer to number transcripts as
        // the record id times 1000 plus the segment index.
        return ((list.adapter as app.ui.chat.TranscriptAdapter).snapshot().items[list.getChildAdapterPosition(row)]
            as TranscriptListViewModel.DialogItem.BubbleItem).data.id
    }

    /** Clicks [label] in the option list of the dialog shown under [tag]. */
    private fun pick(activity: PartnerActivity, tag: String, label: Int) {
        // The dialog's view attaches after the click returns, so both the fragment's view and its
        // option text are waited for.
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        val items = activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<RecyclerView>(R.id.items)
        val text = activity.getString(label)
        waitFor { items.shown().any { (it as? TextView)?.text == text } }
        // Options are matched by exact text, so label must be the string the dialog shows.
        items.shown().first { (it as? TextView)?.text == text }.performClick()
    }

    /** A long-pressed bubble is edited and applied; Room keeps it MODIFIED and the sync it starts sends it to the server. */
    @Test
    fun editABubbleAndApply() {
        // the first sync after sign-in is done, as on a phone that has used the app
        app.local.prefs.LocalUserPrefs.instance.didRecordMigration2 = true
        val activity = open("p14-edit")
        val vm = activity.transcriptFragment.viewModel
        // a search on the same screen first: search, a word, Enter, back
        transcriptList(activity)
        activity.binding.toolbarNormal.searchBtn.performClick()
        activity.binding.toolbarSearch.searchEdit.setText("crc")
        // The Enter key event submits the search; the seeded transcripts must give at least two
        // "crc" hits.
        activity.binding.toolbarSearch.searchEdit.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        waitFor { (vm.searchResults.value?.hits?.size ?: 0) >= 2 }
        activity.binding.toolbarSearch.backBtn.performClick()
        // The edit below starts from NORMAL mode, after the search is left.
        waitFor { vm.mode.value == TranscriptListViewModel.Mode.NORMAL }
        // the harmless mistake: edit mode with no change leaves apply disabled
        val first = bubbles(activity).first()
        first.performLongClick()
        pick(activity, "dialog_menu", R.string.partner_room_bottom_action_edit)
        waitFor { vm.mode.value == TranscriptListViewModel.Mode.EDIT && activity.binding.toolbarEdit.root.visibility == View.VISIBLE }
        // target is the edited item; its offset is the cursor, which starts at the end of the
        // focused bubble's text.
        val item = vm.editState().value!!.target
        val bubble = bubbles(activity).first { it.isFocused }
        assertEquals(bubble.text.length, item.offset)
        assertEquals(transcriptOf(bubble), item.transcriptId)
        assertFalse(activity.binding.toolbarEdit.applyBtn.isEnabled)
        // change the text where the cursor stands, then apply (first time: confirm)
        (bubble.text as android.text.Editable).append(" (edited)")
        // Appending through the bubble's Editable above is the change that enables apply.
        waitFor { activity.binding.toolbarEdit.applyBtn.isEnabled }
        screenshot(activity, "edit")
        activity.binding.toolbarEdit.applyBtn.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("edit_apply")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("edit_apply")!!.requireView().findViewById<View>(R.id.positiveBtn).performClick()
        val transcriptId = item.transcriptId
        val dao = koin.get<ai.telvabex.vito.data.source.local.VitoDatabase>().getTranscriptDao()
        // Room is polled by transcript id until one dialog line ends with the appended text.
        waitFor { runBlocking { dao.getTranscriptById(transcriptId) }!!.dialogs.any { it.text.endsWith(" (edited)") } }
        // the sync apply starts pushes it: the stand-in now serves the edited text
        waitFor {
            // The backend's list of up to 100 transcripts is read, the edited one is found by id,
            // and its dialogs are checked as JSON text.
            val served = JSONObject(call("GET", "/v2/transcript?limit=100").body!!.string()).getJSONArray("transcripts")
            (0 until served.length()).map { served.getJSONObject(it) }.first { it.getLong("id") == transcriptId }
                .getJSONArray("dialogs").toString().contains("(edited)")
        }
        // the open screen shows the applied text, back in its normal mode
        waitFor { vm.mode.value == TranscriptListViewModel.Mode.NORMAL && bubbles(activity).any { it.text.endsWith(" (edited)") } }
    }

    /** The record pane's rows (date headers left out), first to last. */
    private fun recordRows(activity: PartnerActivity): List<View> {
        val pane = activity.recordListFragment.binding.recyclerView
        // Rows with a check view are record rows and date headers have none; the wait requires
        // exactly two, the seeded records.
        waitFor { pane.shown().count { it.findViewById<View?>(R.id.check) != null } == 2 }
        return pane.shown().filter { it.findViewById<View?>(R.id.check) != null }
    }

    /** Picks the item [id] of the popup menu on screen. */
    private fun pickPopup(id: Int) {
        // latestPopupWindow is the last popup the application showed; the menu may appear after
        // the click returns.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.latestPopupWindow?.isShowing == true }
        val popup = app.latestPopupWindow
        // Walks the popup's views level by level, each step mapping the previous level to all
        // their children and stopping at an empty level. The first ListView found is the menu's
        // list.
        val list = generateSequence(listOf(popup.contentView)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<android.widget.ListView>().first()
        // The position is searched by MenuItem id, so the menu's order does not matter; an absent
        // id throws NoSuchElementException.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == id }
        // performItemClick goes through the list's item click listener, as a tap on that row does.
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    /** A long-pressed record is exported to a music file and as text from the select bar's export menu. */
    @Test
    fun exportSelectedRecord() {
        val activity = open("p14-export")
        // A long press opens select mode with the first record selected.
        recordRows(activity)[0].performLongClick()
        val bar = activity.binding.toolbarActions
        waitFor { bar.root.visibility == View.VISIBLE }
        screenshot(activity, "select")
        // This button of the select bar opens the export popup.
        bar.searchButton.performClick()
        pickPopup(R.id.action_export_to_file)
        val resolver = shadowOf(activity.contentResolver)
        // The file export shows up as a MediaStore insert whose display name ends in .wav.
        waitFor { resolver.insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".wav") } }
        // text: the chooser carries the record's transcript
        recordRows(activity)[0].performLongClick()
        bar.searchButton.performClick()
        pickPopup(R.id.action_export_to_text)
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The seeded transcripts contain "crc", so the shared text must too.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("crc"))
    }

    /** Delete with nothing selected only asks for a selection; a selected record is deleted on the server and on the phone. */
    @Test
    fun deleteSelectedRecord() {
        val activity = open("p14-delete")
        val rows = recordRows(activity)
        // The long press selects the first row and the click right after unselects it, which
        // leaves select mode open with nothing chosen.
        rows[0].performLongClick()
        rows[0].performClick()
        val bar = activity.binding.toolbarActions
        // toggleButton acts as the select bar's delete; with no selection it only shows the
        // please_select_any_records toast.
        bar.toggleButton.performClick()
        assertEquals(activity.getString(R.string.please_select_any_records), ShadowToast.getTextOfLatestToast())
        recordRows(activity)[1].performClick()
        bar.toggleButton.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("delete_records_confirm")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("delete_records_confirm")!!.requireView().findViewById<View>(R.id.positiveBtn).performClick()
        // Room marks the second record DELETED_LOCAL, and the backend's copy is then checked for
        // status 4.
        waitFor { runBlocking { koin.get<RecordDao>().getRecord(recordIds[1]) }?.status == Record.RecordStatus.DELETED_LOCAL }
        val served = JSONObject(call("GET", "/v2/record?last_updated_at=0").body!!.string()).getJSONArray("records")
        val deleted = (0 until served.length()).map { served.getJSONObject(it) }.first { it.getLong("id") == recordIds[1] }
        assertEquals(4, deleted.getInt("status"))
        // Two pane items remain, down from the three that two records and their date header make.
        waitFor { activity.recordListFragment.recordListAdapter!!.itemCount == 2 }
    }

    /**
     * Opens the screen for [intent], queues the first record for cloud backup from the select bar and
     * waits for the "upload" work that click starts.
     */
    private fun backUpFirstRecord(intent: Intent): PartnerActivity {
        // the first sync's migration is done (the worker waits for it), any connection may upload, auto-backup is off
        app.local.prefs.LocalUserPrefs.instance.didRecordMigration2 = true
        SecureLocalUserPrefs.uploadConfig = app.auth.NetworkPolicy.ALLOW_CELLULAR
        SecureLocalUserPrefs.cloudAutoBackup = false
        // settle runs before the row is pressed, so no earlier sync or upload work is still
        // running.
        val activity = Robolectric.buildActivity(PartnerActivity::class.java, intent).setup().get().also { settle(it) }
        recordRows(activity)[0].performLongClick()
        val cloud = activity.binding.toolbarActions.callButton
        // The cloud button may appear before it is clickable; both are waited for.
        waitFor { cloud.visibility == View.VISIBLE && cloud.isClickable }
        // the "upload" work this click starts (WorkManager outlives a test: earlier runs are left out)
        val work = androidx.work.WorkManager.getInstance(activity)
        // Ids of "upload" work already known are kept, so started reports only the work this click
        // queues.
        val earlier = work.getWorkInfosForUniqueWork("upload").get().map { it.id }.toSet()
        val started = { work.getWorkInfosForUniqueWork("upload").get().filter { it.id !in earlier } }
        cloud.performClick()
        // CloudMarkingBoard holds the record id once its backup is queued; the cloud test later
        // waits for the mark to clear.
        waitFor { recordIds[0] in app.local.prefs.CloudMarkingBoard.instance.markedRecordIds }
        waitFor { activity.recordListFragment.viewModel.selectMode.value == false }
        // started must come to a single new work that has finished, and it must have SUCCEEDED,
        // also in the test where the backend refuses the upload.
        waitFor { started().singleOrNull()?.state?.isFinished == true }
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, started().single().state)
        return activity
    }

    /**
     * singleOrNull gives null both when Room has no cloud row for the id and when it has more than
     * one.
     */
    private fun cloudOf(id: Long) =
        runBlocking { koin.get<app.billing.data.RecordRepository>().recordCloudDao.getRecordClouds(listOf(id)) }.singleOrNull()

    /**
     * A member without auto-backup backs a selected record up from the select bar: the
     * upload work puts its file in the stand-in's cloud, Room and the record pane show it backed up.
     */
    @Test
    fun backUpSelectedRecordToCloud() {
        val activity = backUpFirstRecord(partnerIntent("p14-cloud", Second.MEMBER))
        // The GET only has to succeed, since call fails the test on a status of 300 or more.
        call("GET", "/v2/record/${recordIds[0]}/cloud")
        // Room's cloud row reaches UPLOADED; after that the record's mark clears and its row shows
        // the cloud mark.
        waitFor { cloudOf(recordIds[0])?.status == ai.telvabex.vito.data.model.RecordCloud.Status.UPLOADED }
        waitFor { recordIds[0] !in app.local.prefs.CloudMarkingBoard.instance.markedRecordIds }
        waitFor { recordRows(activity)[0].findViewById<View>(R.id.cloud_status_mark).visibility == View.VISIBLE }
        activity.binding.slidePane.openPane()
        // Two seconds of main-looper time let the pane finish sliding before the screenshot.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        screenshot(activity, "cloud")
    }

    /**
     * A cloud upload begun earlier for a shorter file is refused (413) when resumed; the app
     * cancels it: gone on the stand-in, in Room and from the resumable-upload store.
     */
    @Test
    fun tooLargeCloudUploadIsCancelled() {
        val intent = partnerIntent("p14-cancel", Second.MEMBER)
        // the earlier attempt: created for 1000 bytes, its address kept as the tus client keeps it
        val tus = mapOf("Tus-Resumable" to "1.0.0", "Upload-Length" to "1000", "Upload-Metadata" to "extension d2F2")
        val location = call("POST", "/v2/record/${recordIds[0]}/cloud/file", ByteArray(0), "application/octet-stream", tus).header("Location")!!
        val store = koin.get<io.tus.java.client.TusURLStore>()
        // The key is the first record's uid, "p14-cancel-1", and the URL is absolute, as a tus
        // client stores it.
        store.set("p14-cancel-1", java.net.URL(BackendServer.shared.url + location))
        backUpFirstRecord(intent)
        // No record_clouds are served afterwards, so the refused upload left nothing on the
        // backend.
        val served = JSONObject(call("GET", "/v2/record?last_updated_at=0").body!!.string()).getJSONArray("record_clouds")
        assertEquals(0, served.length())
        assertEquals(null, cloudOf(recordIds[0]))
        assertEquals(null, store.get("p14-cancel-1"))
    }

    /** The media player shadow leaves out playback params (speed); this one keeps them. */
    @Implements(MediaPlayer::class)
    class MediaPlayerWithSpeed : ShadowMediaPlayer() {
        /**
         * Starts with default PlaybackParams and keeps whatever the app last set, one object for
         * each shadowed player.
         */
        private var params = PlaybackParams()

        @Implementation
        fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        fun setPlaybackParams(value: PlaybackParams) {
            params = value
        }
    }

    /**
     * A tapped bubble plays its record (a real WAV) from the bubble's start; forward, rewind and
     * the jump buttons move by segments (0:00, 0:15), only the playing bubble is lit; seek and speed;
     * scrolled away, the jump-to-playing button brings the playing row back. A short screen, so it scrolls.
     */
    @Test
    @Config(qualifiers = "w400dp-h420dp")
    fun playBubbleSeekAndJump() {
        // the media player shadow decodes nothing: it is told the length of the WAV the record holds
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(20_000, 0) }
        val activity = open("p14-play")
        val fragment = activity.transcriptFragment
        // The player's state value carries the playing record and its position.
        val player = fragment.viewModel.player
        // a tapped bubble is selected; its bottom menu's play starts the record from it
        bubbles(activity).first().performClick()
        val menu = fragment.binding.bottomActionBar
        waitFor { menu.root.visibility == View.VISIBLE }
        // thirdRow of the bottom menu is the play action.
        menu.thirdRow.performClick()
        val controls = fragment.binding.playController
        waitFor { player.state.value is RecordPlayer.PlaybackState.PlayFlowState && controls.root.visibility == View.VISIBLE }
        assertEquals(TranscriptListViewModel.Mode.PLAY, fragment.viewModel.mode.value)
        // -1 when the player has no state yet, which none of the range checks below accepts.
        val position = { player.state.value?.getPosition() ?: -1 }
        assertEquals(recordIds[0], player.state.value!!.record!!.id)
        // The first record's first bubble starts before 0:15, where the next segment begins.
        assertTrue(position() < 15_000)
        // forward: the next segment (0:15); only its bubble is lit
        val lit = { bubbles(activity).filter { it.currentTextColor == activity.getColor(R.color.color_white) }.map { transcriptOf(it) } }
        // A bubble counts as lit when its text colour is color_white; lit returns the transcript
        // ids of those bubbles.
        controls.forward.performClick()
        // Forward lands in 15 000 to 15 999 ms, and the only lit bubble is the first record's
        // segment 1, transcript id recordIds[0] * 1000 + 1.
        waitFor { position() in 15_000 until 16_000 && lit() == listOf(recordIds[0] * 1000 + 1) }
        screenshot(activity, "play")
        // rewind: back to the previous segment; the jump buttons: previous and next segment
        controls.rewind.performClick()
        waitFor { position() in 0 until 1_000 }
        // jumpDown moves to the next segment's start and jumpUp back to the previous one, read
        // through the same one-second windows.
        fingerTap(fragment.binding.jumpDown)
        waitFor { position() in 15_000 until 16_000 }
        fingerTap(fragment.binding.jumpUp)
        waitFor { position() in 0 until 1_000 }
        // a drag of the seek bar to 0:05
        controls.seekBar.progress = 5_000
        // The listener is called again with fromUser true, as a drag reports it; the range allows
        // playback to have moved on past 5 000 ms.
        shadowOf(controls.seekBar).onSeekBarChangeListener.onProgressChanged(controls.seekBar, 5_000, true)
        waitFor { position() in 5_000 until 15_000 }
        // speed steps from 1x to 1.5x on the media player
        controls.speed.performClick()
        // The speed step is read from the params this shadow stores, which the stock shadow does
        // not keep.
        waitFor { shadowOf(fragment.viewModel.player.mediaPlayer).let { (it as MediaPlayerWithSpeed).getPlaybackParams().speed } == 1.5f }
        // a finger drags the list up, away from the playing row; the jump-to-playing button shown brings it back
        val list = transcriptList(activity)
        // The finger starts 10 px above the list's bottom and moves up 60 px every 10 ms, 1 200 px
        // over 20 moves, then lifts at 300 ms.
        var y = list.height - 10f
        val time = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 200f, y, 0))
        repeat(20) { list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + it * 10L, android.view.MotionEvent.ACTION_MOVE, 200f, y, 0)); y -= 60f }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 300, android.view.MotionEvent.ACTION_UP, 200f, y, 0))
        // The shown one of the two jump-to-playing buttons, or null when neither is visible.
        val jump = { listOf(fragment.binding.jumpToPlayingUp, fragment.binding.jumpToPlayingDown).firstOrNull { it.isShown } }
        waitFor { jump() != null }
        // the playing row is now above the visible rows: the upper button, highlighted, points to it
        assertSame(fragment.binding.jumpToPlayingUp, jump())
        assertTrue(jump()!!.isSelected)
        screenshot(activity, "scrolled")
        assertEquals(activity.getString(R.string.jump_to_playing), jump()!!.text.toString())
        fingerTap(jump()!!)
        // isCurrentItemVisible must turn true and both jump buttons must hide once the list has
        // scrolled back.
        waitFor { fragment.isCurrentItemVisible() && jump() == null }
        // play pauses and resumes
        controls.play.performClick()
        waitFor { player.state.value is RecordPlayer.PlaybackState.PauseFlowState }
        controls.play.performClick()
        waitFor { player.state.value is RecordPlayer.PlaybackState.PlayFlowState }
    }

    /** A rating of the first record goes to the stand-in as the record's extra. */
    @Test
    fun rateATranscription() {
        val activity = open("p14-rate")
        val list = transcriptList(activity)
        waitFor { list.shown().any { it.findViewById<View?>(R.id.feedback_good) != null } }
        // The first on-screen row with a feedback_good view is the first record's rating row, and
        // it is rated.
        list.shown().first { it.findViewById<View?>(R.id.feedback_good) != null }.findViewById<View>(R.id.feedback_good).performClick()
        waitFor {
            // Polls the backend's extras until one, read as JSON text, contains the first record's
            // id.
            val extras = JSONObject(call("GET", "/v2/records/extras?last_updated_at=0").body!!.string()).getJSONArray("extras")
            (0 until extras.length()).any { extras.getJSONObject(it).toString().contains("${recordIds[0]}") }
        }
    }

    /** The search toolbar finds a word in the partner's transcripts and steps through the hits. */
    @Test
    fun searchThePartnersTranscripts() {
        val activity = open("p14-search")
        val fragment = activity.transcriptFragment
        transcriptList(activity)
        activity.binding.toolbarNormal.searchBtn.performClick()
        waitFor { fragment.viewModel.mode.value == TranscriptListViewModel.Mode.SEARCH }
        val edit = activity.binding.toolbarSearch.searchEdit
        edit.setText("crc")
        edit.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        waitFor { (fragment.viewModel.searchResults.value?.hits?.size ?: 0) >= 2 }
        // current is kept so that a step to any other hit can be detected.
        val first = fragment.viewModel.searchResults.value!!.current
        val controller = fragment.binding.searchController
        // Either direction may be the enabled one, depending on which hit is current; the first
        // enabled one is clicked.
        waitFor { controller.searchUp.isEnabled || controller.searchDown.isEnabled }
        screenshot(activity, "search")
        (if (controller.searchUp.isEnabled) controller.searchUp else controller.searchDown).performClick()
        waitFor { fragment.viewModel.searchResults.value!!.current != first }
    }

    /** Opened from a search hit with direct_play (as SearchActivity opens it), the hit's record plays. */
    @Test
    fun playFromASearchHit() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(20_000, 0) }
        // Only the seeding is needed; the intent partnerIntent returns is replaced by one shaped
        // like SearchActivity's.
        partnerIntent("p14-direct")
        // transcript_id is recordIds[1] * 1000, the second record's first segment under the
        // backend's numbering.
        val intent = Intent(RuntimeEnvironment.getApplication(), PartnerActivity::class.java)
            .putExtra("partner_id", 7L).putExtra("log_referer", "search").putExtra("record_id", recordIds[1])
            .putExtra("transcript_id", recordIds[1] * 1000).putExtra("to_search_text", "crc").putExtra("direct_play", true)
        val activity = Robolectric.buildActivity(PartnerActivity::class.java, intent).setup().get()
        val player = activity.transcriptFragment.viewModel.player
        // With direct_play the screen plays the second record without a tap and enters PLAY mode.
        waitFor { player.state.value?.record?.id == recordIds[1] }
        assertEquals(TranscriptListViewModel.Mode.PLAY, activity.transcriptFragment.viewModel.mode.value)
    }

    /**
     * Closing a ParcelFileDescriptor reaches into java.io.FileDescriptor, which this test JVM does not open
     * to the class path (no --add-opens); this shadow closes the descriptor's file only.
     */
    @Implements(ParcelFileDescriptor::class)
    class ClosingParcelFileDescriptor : ShadowParcelFileDescriptor() {
        /**
         * Reads the parent shadow's private file field by reflection and closes that
         * RandomAccessFile if it is set; the parent's close is not called.
         */
        @Implementation
        override fun close() {
            (ShadowParcelFileDescriptor::class.java.getDeclaredField("file").apply { isAccessible = true }.get(this) as java.io.RandomAccessFile?)?.close()
        }
    }

    /** A span picked from a long-pressed bubble is saved as an image, shared as text and clipped as audio. */
    @Test
    fun captureASpan() {
        // MEMBER, so the second record is bought and has bubbles to capture.
        val activity = open("p14-capture", Second.MEMBER)
        val fragment = activity.transcriptFragment
        val list = transcriptList(activity)
        val menuButton = fragment.binding.captureOverlayMenu.menuButton
        // Each capture settles, then long-presses the last on-screen bubble of the second record's
        // first segment and picks capture. It waits for CAPTURE_SELECT mode with its toolbar,
        // settles again, and picks item from the overlay's popup.
        val capture = { item: Int ->
            settle(activity)
            bubbles(activity).last { transcriptOf(it) == recordIds[1] * 1000 }.performLongClick()
            pick(activity, "dialog_menu", R.string.partner_room_bottom_action_capture)
            waitFor { fragment.viewModel.mode.value == TranscriptListViewModel.Mode.CAPTURE_SELECT && activity.binding.toolbarCapture.root.visibility == View.VISIBLE }
            settle(activity)
            menuButton.performClick()
            pickPopup(item)
        }
        // image: saved as a picture, with Kim's photo and name hidden by the overlay's box
        val mosaic = fragment.binding.captureOverlayMenu.checkBox
        // The mosaic check goes through the same steps by hand, without the popup, and leaves
        // capture mode with back.
        bubbles(activity).last { transcriptOf(it) == recordIds[1] * 1000 }.performLongClick()
        pick(activity, "dialog_menu", R.string.partner_room_bottom_action_capture)
        settle(activity)
        fingerTap(mosaic)
        assertEquals(activity.getString(R.string.capture_mosaic), mosaic.text.toString())
        assertTrue(fragment.viewModel.isMosaic.value == true)
        screenshot(activity, "capture")
        activity.binding.toolbarCapture.backBtn.performClick()
        capture(R.id.action_capture_image_save)
        val resolver = shadowOf(activity.contentResolver)
        waitFor { resolver.insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
        // audio: the span's audio is clipped into a music entry and shared; the record's file
        // reads as one audio track
        org.robolectric.shadows.util.DataSource.setFileDescriptorTransform { _, _ -> "record" }
        // That key is given one AAC track, 8 kHz and mono, holding 64 bytes of sample data.
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource("record"),
            android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 8000, 1), ByteArray(64))
        capture(R.id.action_capture_audio)
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val audio = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("audio/mp4a-latm", audio.type)
        // the clip's entry is named for the clip (MPEG-4 audio), not for the record's path
        val clip = resolver.insertStatements.single { it.uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI }
        // single fails unless exactly one insert went to the external audio URI; its name must
        // hold no slash and end in _cropped.m4a.
        assertTrue(clip.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(Regex("[^/]+_cropped\\.m4a")))
        // text: the share sheet carries the span's lines
        capture(R.id.action_export_to_text)
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("crc"))
    }

    /** A locked 40 s record is bought with a coin from its buy row in the conversation (tap, then confirm). */
    @Test
    fun unlockARecordWithACoin() {
        val activity = open("p14-unlock", Second.LOCKED)
        val list = transcriptList(activity)
        // Looked up anew on each call, so the view used is the one shown at that moment.
        val buy = { list.shown().firstNotNullOf { it.findViewById<RecordBuyButton?>(R.id.record_buy_btn)?.takeIf { b -> b.isShown } } }
        waitFor { list.shown().any { it.findViewById<View?>(R.id.record_buy_btn)?.isShown == true } }
        buy().performClick()
        // The first tap only reveals buyConfirmButton; the tap on that button spends the coin.
        waitFor { buy().buyConfirmButton.visibility == View.VISIBLE }
        screenshot(activity, "unlock")
        buy().buyConfirmButton.performClick()
        // the coin is billed on the stand-in, and the record comes back bought
        waitFor { BackendServer.shared.coinsOf("wechat:p14-unlock") == BackendServer.DEFAULT_COINS - 1 }
        waitFor { runBlocking { koin.get<RecordDao>().getRecord(recordIds[1]) }.buyType == Record.BuyType.BUY }
        // the open conversation shows the bought record's bubbles
        waitFor { recordIds[1] in bubbleRecords(activity) }
    }

    /** Unlocking with no coin left: the dialog says so, and its "Coin shop", tapped by a finger, opens the coin shop. */
    @Test
    fun unlockWithNoCoinOffersTheShop() {
        val activity = open("p14-no-coin", Second.LOCKED)
        // The user's budget is set to 0 after the screen has opened, before the buy is tried.
        SecureLocalUserPrefs.user = SecureLocalUserPrefs.user!!.apply { budget = ai.telvabex.vito.data.model.UserBudget(0) }
        val list = transcriptList(activity)
        waitFor { list.shown().any { it.findViewById<View?>(R.id.record_buy_btn)?.isShown == true } }
        val buy = list.shown().firstNotNullOf { it.findViewById<RecordBuyButton?>(R.id.record_buy_btn)?.takeIf { b -> b.isShown } }
        buy.performClick()
        waitFor { buy.buyConfirmButton.visibility == View.VISIBLE }
        buy.buyConfirmButton.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("not_enough_coin")?.view != null }
        // The dialog's own window decor view is saved, because the dialog is not in the activity's
        // view tree.
        val dialog = activity.supportFragmentManager.findFragmentByTag("not_enough_coin") as app.ui.dialog.CoinShortageDialog
        Screenshots.save(dialog.dialog!!.window!!.decorView, File("target/screenshots/partner-no-coin.png"))
        assertEquals(activity.getString(R.string.coin_not_enough_error_msg), dialog.requireView().findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals(activity.getString(R.string.coin_shop), dialog.binding.positiveButton.text.toString())
        ai.telvabex.vito.fingerTap(dialog.binding.positiveButton)
        assertEquals(ai.telvabex.vito.ui.coinshop.EldeLinActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A record whose transcription failed is uploaded again from its row's retry, and transcribed. */
    @Test
    fun retryAFailedRecord() {
        // the first sync after sign-in is done: uploads may run
        app.local.prefs.LocalUserPrefs.instance.didRecordMigration2 = true
        val activity = open("p14-retry", Second.FAILED)
        val list = transcriptList(activity)
        waitFor { list.shown().any { it.findViewById<View?>(R.id.retry)?.isShown == true } }
        list.shown().first { it.findViewById<View?>(R.id.retry)?.isShown == true }.findViewById<View>(R.id.retry).performClick()
        // the record shows as syncing, is uploaded again, and the upload's sync brings it back transcribed
        assertTrue(recordIds[1] in koin.get<app.billing.data.RecordRepository>().syncingIdsFlow.value)
        waitFor { runBlocking { koin.get<RecordDao>().getRecord(recordIds[1]) }.status == Record.RecordStatus.COMPLETE }
        // the open conversation shows the transcribed record's bubbles
        waitFor { recordIds[1] in bubbleRecords(activity) }
    }

    /** The conversation shows both records, each once: the opened one as bubbles with its rating row, the locked one as its buy row. */
    @Test
    fun conversationShowsBothRecords() {
        val activity = open("p14-conv", Second.LOCKED)
        val list = transcriptList(activity)
        waitFor { list.shown().any { it.findViewById<View?>(R.id.record_buy_btn)?.isShown == true } }
        screenshot(activity, "conversation")
        val items = (list.adapter as app.ui.chat.TranscriptAdapter).snapshot().items
        // One TranscriptGroup for each record, in the order the records were posted.
        assertEquals(recordIds, items.filterIsInstance<TranscriptListViewModel.DialogItem.TranscriptGroup>().map { it.record.id })
        // Only the first record has bubbles; the locked second has none.
        assertEquals(setOf(recordIds[0]), items.filterIsInstance<TranscriptListViewModel.DialogItem.BubbleItem>().map { it.data.recordId }.toSet())
        assertEquals(listOf(recordIds[0]), items.filterIsInstance<TranscriptListViewModel.DialogItem.RatingFooterItem>().map { it.data.id })
    }

    /** Kim's avatar in the conversation opens his profile, whose block, confirmed, blocks him in Room and on the stand-in. */
    @Test
    fun blockFromProfile() {
        val screen = Robolectric.buildActivity(PartnerActivity::class.java, partnerIntent("p14-block")).setup()
        val activity = screen.get()
        val list = transcriptList(activity)
        // The row whose holder is DialogPartnerViewHolder carries Kim's avatar, profile_image.
        list.shown().first { list.getChildViewHolder(it) is app.ui.chat.TranscriptAdapter.DialogPartnerViewHolder }
            .findViewById<View>(R.id.profile_image).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("profile_dialog")?.view != null }
        val profile = activity.supportFragmentManager.findFragmentByTag("profile_dialog") as app.ui.dialog.ProfileDialog
        profile.binding.btnBlock.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("block_partner_confirm")?.view != null }
        val confirm = activity.supportFragmentManager.findFragmentByTag("block_partner_confirm")!!.requireView()
        // The confirm dialog's negativeButton is the one this test clicks to confirm the block.
        androidx.databinding.DataBindingUtil.getBinding<app.ui.binding.DialogBaseBinding>(confirm)!!.negativeButton.performClick()
        // the screen closes, as its finish() does on a phone
        assertTrue(activity.isFinishing)
        // The controller then pauses, stops and destroys the finishing activity, as the system
        // would.
        screen.pause().stop().destroy()
        waitFor { runBlocking { koin.get<PartnerDao>().getById(kim) }?.status == Partner.PartnerStatus.BLOCKED }
        val remote = JSONObject(call("GET", "/v2/partner?last_updated_at=0").body!!.string()).getJSONArray("partners")
        assertEquals(0, (0 until remote.length()).map { remote.getJSONObject(it) }.first { it.getLong("id") == kim }.getInt("status"))
    }

    /** The record pane lists the records; select mode; the call button dials the partner. */
    @Test
    fun partnerScreenShowsListsAndDialsThePartner() {
        val activity = open("p14-pane")
        val toolbar = activity.binding.toolbarNormal
        assertEquals("Kim", toolbar.title.text.toString())
        assertTrue(toolbar.callBtn.isEnabled)
        // the record pane lists the records under their date
        assertEquals(2, recordRows(activity).size)
        // Three adapter items: the two record rows and one date header, since both records fall
        // under the same date.
        assertEquals(3, activity.recordListFragment.recordListAdapter!!.itemCount)
        // select mode: the record toolbar replaces the partner toolbar, select-all takes the records, back leaves
        val records = activity.recordListFragment.viewModel
        recordRows(activity)[0].performLongClick()
        waitFor { activity.binding.toolbarActions.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, toolbar.root.visibility)
        recordRows(activity)[1].performClick()
        // Tapping the second row in select mode adds it, so both seeded records end up selected.
        assertEquals(recordIds.toSet(), records.selection.value!!.map { it.data.record.id }.toSet())
        // the pane slides open as it is drawn
        activity.binding.toolbarNormal.recordSelectBtn.performClick()
        waitFor { Screenshots.capture(activity); activity.binding.slidePane.isOpen }
        screenshot(activity, "pane")
        activity.binding.toolbarActions.backButton.performClick()
        waitFor { toolbar.root.visibility == View.VISIBLE }
        // Leaving select mode clears the selection to an empty set, not null.
        assertEquals(emptySet<Any>(), records.selection.value)
        // the call button dials the partner
        toolbar.callBtn.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Only the tel: scheme is checked, not the number.
        assertTrue(dial.data.toString().startsWith("tel:"))
    }
}
