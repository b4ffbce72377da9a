/*
 * Exercises MainActivity under Robolectric with the repositories, DAOs and Room database Koin
 * provides, signed in on the shared BackendServer. @Before signs a WeChat user in through
 * UserRepository, clears queued WorkManager work and grants the required permissions; @After
 * empties every Room table and both prefs stores so nothing leaks into later tests in the JVM.
 * Data tests call seed before launch and read the lists through measured RecyclerView holders and
 * their data bindings. Scans, Room writes and dialogs arrive asynchronously, so settle polls while
 * moving the main looper 100 ms at a time.
 */
package ai.telvabex.vito.ui.main

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.contrast
import ai.telvabex.vito.fingerTap
import ai.telvabex.vito.data.model.Banner
import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.ui.chat.PartnerActivity
import ai.telvabex.vito.ui.memo.MemoEditActivity
import ai.telvabex.vito.ui.welcome.IntroActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthParam
import app.auth.AuthType
import app.billing.data.BillingRepository
import app.billing.data.PartnerRepository
import app.sync.SyncManager
import app.visible.model.BillRequest
import app.billing.data.UserRepository
import app.data.dao.BaseTranscriptDao
import app.data.dao.RecordDao
import app.data.remote.PartnerRemoteDataSource
import app.ui.binding.FilterListBindingBase
import app.ui.binding.ItemPartnerListBinding
import java.io.File
import ai.telvabex.vito.data.source.local.VitoDatabase
import ai.telvabex.vito.ui.coinshop.EldeLinActivity
import ai.telvabex.vito.ui.search.SearchActivity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import app.ui.binding.ExpandableItemBindingBase
import app.ui.binding.PartnerListItemBindingBase
import app.ui.search.SearchResultFragment
import app.transcribe.model.NetworkStateEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.work.WorkManager
import app.data.dao.PartnerDao
import app.data.dao.PartnerDaoDefaults
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.logging.RequiredPermissions
import app.ui.Event
import app.ui.binding.AbstractContactDialogBinding
import app.ui.binding.DialogBaseBinding
import app.ui.main.PartnerListFragment
import app.ui.main.RecordTimelineFragment
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Date

/** The main screen as the app runs it, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Resolved from Koin's global context on every use.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Set by seed: the two partners' Room ids and the suffix n that makes this test's numbers,
     * record ids and transcript id its own.
     */
    private var kimId = 0L
    private var leeId = 0L
    private var n = 0L

    /** Signs a WeChat user who has seen the intro in as the launch screen does (UserRepository.auth). */
    @Before
    fun signIn() = runBlocking {
        // Set before any repository call, so the sign-in below goes to the shared server.
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        SecureLocalUserPrefs.clear()
        LocalUserPrefs.instance.clear()
        // saw the intro on an earlier install: the account says so, this phone's prefs don't
        koin.get<UserRepository>().auth(AuthParam(AuthType.WECHAT, "code-main", null, 4))
        // Stores shown_v2_migrate_welcome in the account's extras on the server, not in this
        // phone's prefs.
        koin.get<UserRepository>().updateUser(extras = JsonObject(mapOf("shown_v2_migrate_welcome" to JsonPrimitive(true))))
        // Dropping the local session and signing in again with the same code loads the account,
        // extras included, as a reinstall would.
        SecureLocalUserPrefs.clear()
        koin.get<UserRepository>().auth(AuthParam(AuthType.WECHAT, "code-main", null, 4))
        // work an earlier test of this JVM left queued would keep this test's scans waiting
        WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }
        // Granted so the permission guide stays hidden; permissionGuide denies them itself.
        shadowOf(app).grantPermissions(*RequiredPermissions.PERMISSIONS)
    }

    /** Leaves no signed-in user and no rows behind for the tests that run next in this JVM. */
    @After
    fun signOut() {
        // Room does not allow clearAllTables on the main thread, hence Dispatchers.IO.
        runBlocking(Dispatchers.IO) { koin.get<VitoDatabase>().clearAllTables() }
        SecureLocalUserPrefs.clear()
        LocalUserPrefs.instance.clear()
    }

    /** Kim (two calls, one transcribed) and Lee (one call): on the stand-in, their records and transcript in Room. */
    private fun seed() = runBlocking {
        // At the epoch, so every seeded call falls after servicedFrom.
        SecureLocalUserPrefs.servicedFrom = Date(0)
        // Grouped by partner, so the main list opens as the partner list unless a test changes it.
        AppConfig.INSTANCE.isMainListGroupedByPartner = true
        val partners = koin.get<PartnerRepository>()
        // Room and the stand-in outlive a test: each test's two callers get numbers of their own
        n = System.nanoTime() % 10_000
        // checkAndMakePartnerIfNeeded returns the partner's id, kept for Room lookups and intent
        // checks.
        kimId = partners.checkAndMakePartnerIfNeeded(Partner(uid = "0101111$n", name = "Kim", number = "0101111$n"))
        leeId = partners.checkAndMakePartnerIfNeeded(Partner(uid = "0102222$n", name = "Lee", number = "0102222$n"))
        val now = System.currentTimeMillis()
        // Each record's id and mediaId are n*10 plus its index, its uid is r<n>-<index>, and both
        // dates are the given time.
        fun record(id: Long, partnerId: Long, at: Long) = Record(id = n * 10 + id, uid = "r$n-$id", partnerId = partnerId,
            status = Record.RecordStatus.COMPLETE, recDate = Date(at), updatedAt = Date(at), buyType = Record.BuyType.BUY,
            mediaId = n * 10 + id)
        // Kim's calls are one minute and one day old and Lee's one hour, so Kim is newest and the
        // timeline reads Kim, Lee, Kim.
        koin.get<RecordDao>().insertRecords(arrayOf(record(1, kimId, now - 60_000), record(2, leeId, now - 3_600_000), record(3, kimId, now - 86_400_000)))
        // A transcript for Kim's newest record n*10+1 whose only dialog line contains VIP;
        // searchFromMainScreen expects n as its transcript id.
        koin.get<BaseTranscriptDao>().insertTranscripts(Transcript(n, kimId, n * 10 + 1, 10, Transcript.Type.NORMAL, listOf(Dialog(0, "see you at the VIP lounge")), Date(now)))
    }

    /** The main screen started with the intent LaunchActivity2 builds after sign-in. */
    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setFlags(0x24000000))
            .setup().get().also { idle() }

    private fun RecyclerView.holders(): List<RecyclerView.ViewHolder> {
        // Measured and laid out at 1080 by 1920 so the list binds holders without a real window;
        // positions with no laid-out holder are left out of the result.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it) }
    }

    /** The list's partner/record rows as laid out on screen, once [count] show. */
    private fun rows(activity: MainActivity, count: Int): List<ItemPartnerListBinding> {
        var rows = emptyList<ItemPartnerListBinding>()
        settle {
            // Re-read on every pass until exactly count rows are bound; holders of other binding
            // types are dropped by the cast.
            rows = list(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).holders()
                .mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it.itemView) as? ItemPartnerListBinding }
            rows.size == count
        }
        return rows
    }

    /**
     * The first row with that name; it throws if there is none.
     */
    private fun List<ItemPartnerListBinding>.named(name: String) = first { it.name.text.toString() == name }

    /** Long-presses a row and picks [item] from the partner menu. */
    private fun menu(activity: MainActivity, row: ItemPartnerListBinding, item: Int) {
        row.root.performLongClick()
        idle()
        // The long-press opens a dialog fragment tagged partner_menu, and its options are
        // TextViews in a FilterListBindingBase list.
        val menu = activity.supportFragmentManager.findFragmentByTag("partner_menu")!!
        val options = DataBindingUtil.getBinding<FilterListBindingBase>(menu.requireView())!!.recyclerView.holders().map { it.itemView as TextView }
        // The option is picked by its string, not its position, so reordering the menu does not
        // break the test.
        tap(options.first { it.text.toString() == activity.getString(item) })
    }

    private fun shot(activity: android.app.Activity, name: String) = Screenshots.save(activity, File("target/screenshots/$name.png"))

    /**
     * Advances the main looper's clock one second, running everything due, which also puts the
     * next click past the app's tap window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun tap(view: View) {
        idle()
        view.performClick()
        // Idling after the click means its direct effects have run when tap returns.
        idle()
    }

    private fun settle(done: () -> Boolean): Unit {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Unlike idle, each pass moves the clock only 100 ms, so delayed UI work runs
            // gradually while background threads get 20 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * True when every work record under the unique name scan has finished, and also when there is
     * none.
     */
    private fun scanned() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("scan").get().all { it.state.isFinished }

    private fun list(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.list_fragment)

    /** The toolbar toggle switches between the partner list and the timeline and keeps the choice. */
    @Test
    fun switchListMode() {
        // Starts grouped, so the toggle has something to change.
        AppConfig.INSTANCE.isMainListGroupedByPartner = true
        val activity = launch()
        assertTrue(list(activity) is PartnerListFragment)
        MainActivity.bindingOf(activity).toolbar.toggleBtn.isChecked = true
        idle()
        assertTrue(list(activity) is RecordTimelineFragment)
        // The choice is kept in AppConfig, not only in the screen.
        assertFalse(AppConfig.INSTANCE.isMainListGroupedByPartner)
    }

    /** The block dialog [name]'s menu opens. */
    private fun blockDialog(activity: MainActivity, name: String): DialogBaseBinding {
        // Expects exactly two rows, so only seeded tests can use it.
        menu(activity, rows(activity, 2).named(name), R.string.partner_list_menu_block)
        val dialog = activity.supportFragmentManager.findFragmentByTag("block_partner_confirm") as DialogFragment
        return DataBindingUtil.getBinding<DialogBaseBinding>(dialog.requireView())!!
    }

    /**
     * In Lee's block dialog, Cancel (tapped where a finger lands) closes it and blocks nobody;
     * Block, without reporting spam, blocks him in Room and on the stand-in and he leaves the list.
     */
    @Test
    fun blockPartner() {
        seed()
        val activity = launch()
        val cancel = blockDialog(activity, "Lee")
        assertEquals("Lee", cancel.titleText.text.toString())
        fingerTap(cancel.messageText)
        // The dialog is dismissed, and Lee is still NORMAL in Room.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("block_partner_confirm"))
        assertEquals(Partner.PartnerStatus.NORMAL, runBlocking { koin.get<PartnerDao>().getById(leeId) }!!.status)
        // A fresh dialog, where negativeButton is the block action.
        fingerTap(blockDialog(activity, "Lee").negativeButton)
        // The block reaches Room asynchronously, so the read is polled on an IO thread.
        settle { runBlocking(Dispatchers.IO) { koin.get<PartnerDao>().getById(leeId) }?.status == Partner.PartnerStatus.BLOCKED }
        // Reads the partners back from the server to check that the block was sent there too.
        val remote = runBlocking { koin.get<PartnerRemoteDataSource>().getPartners() }.partners
        assertEquals(Partner.PartnerStatus.BLOCKED, remote.first { it.id == leeId }.status)
        // Only Kim is left in the list.
        assertEquals(listOf("Kim"), rows(activity, 1).map { it.name.text.toString() })
    }

    /** Blocking with "report spam" ticked, which shows what it does: Kim is blocked and carries the block mark. */
    @Test
    fun blockPartnerAsSpam() {
        seed()
        val activity = launch()
        val binding = blockDialog(activity, "Kim")
        fingerTap(binding.checkSpam)
        assertEquals(activity.getString(R.string.block_report_spam), binding.checkSpam.text.toString())
        // Ticking checkSpam shows spamDescText.
        assertEquals(View.VISIBLE, binding.spamDescText.visibility)
        Screenshots.save(binding.root.rootView, File("target/screenshots/block_dialog.png"))
        fingerTap(binding.negativeButton)
        // Waits until Kim is BLOCKED and carries a Memo.Blocked; a null memo list counts as empty.
        settle { runBlocking(Dispatchers.IO) { koin.get<PartnerDao>().getById(kimId) }?.let { it.status == Partner.PartnerStatus.BLOCKED && it.memos.orEmpty().any { m -> m is Partner.Memo.Blocked } } == true }
    }

    /** Tapping Kim's avatar opens his profile; its close button (tapped where a finger lands) closes it, its call button dials his number. */
    @Test
    fun partnerProfileCall() {
        seed()
        val activity = launch()
        // Opens a fresh profile dialog from Kim's avatar on each call.
        fun profile(): AbstractContactDialogBinding {
            tap(rows(activity, 2).named("Kim").profileView)
            val dialog = activity.supportFragmentManager.findFragmentByTag("profile_dialog") as DialogFragment
            return DataBindingUtil.getBinding<AbstractContactDialogBinding>(dialog.requireView())!!
        }
        fingerTap(profile().btnClose)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("profile_dialog"))
        val binding = profile()
        assertEquals("Kim", binding.profileName.text.toString())
        Screenshots.save(binding.root.rootView, File("target/screenshots/profile_dialog.png"))
        fingerTap(binding.btnCall)
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        // The dialled data is tel: followed by the number stored in Room, e.g. tel:01011111234
        // when n is 1234.
        assertEquals("tel:" + runBlocking { koin.get<PartnerDao>().getById(kimId) }!!.number, call.data.toString())
    }

    /** Resuming and pulling to refresh queue the scan sync. */
    @Test
    fun pullToRefreshSyncs() {
        val activity = launch()
        val work = WorkManager.getInstance(app)
        // Resuming at launch has already queued the scan.
        assertTrue(work.getWorkInfosForUniqueWork("scan").get().isNotEmpty())
        // Finished work records are pruned before the pull.
        work.pruneWork()
        val content = MainActivity.bindingOf(activity).content
        content.swipeRefresh.isRefreshing = true
        // the pull gesture ends in the layout's refresh listener
        val listener = content.swipeRefresh.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(content.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertTrue(work.getWorkInfosForUniqueWork("scan").get().isNotEmpty())
    }

    /** The menu button opens the drawer, its header shows the WeChat sign-in, every row has a title, notice opens the notices and close closes it. */
    @Test
    fun drawerNavigation() {
        val activity = launch()
        val binding = MainActivity.bindingOf(activity)
        tap(binding.toolbar.hamburgerBtn)
        // Two seconds of looper time for the drawer to open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // lays the window out, as drawing it on screen would, so the drawer can slide in
        shot(activity, "drawer")
        assertTrue(binding.drawerLayout.isDrawerVisible(Gravity.END))
        val header = MainActivity.navBindingOf(activity)
        // The login method line shows the auth type's name.
        assertEquals("WECHAT", header.accountWrap.loginMethod.text.toString())
        // the account line names the account (the stand-in's e-mail up to "@"; ProfileActivityTest checks which)
        assertFalse(header.accountWrap.detailText.text.isNullOrBlank() || header.accountWrap.detailText.text.toString() == "no auth type")
        // the membership row's title ends before its value begins
        assertTrue(header.moreItemMembership.titleText.right <= header.moreItemMembership.valueText.left)
        val menu = binding.navView.menu
        assertTrue((0 until menu.size()).all { !menu.getItem(it).title.isNullOrBlank() })
        // Selects the notice item as a tap would; the started intent carries notice_url in its url
        // extra.
        binding.navView.menu.performIdentifierAction(R.id.notice, 0)
        assertEquals(activity.getString(R.string.notice_url), shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        tap(header.btnClose)
        // Two more seconds for the drawer to close, then the screen is captured before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Screenshots.capture(activity)
        assertFalse(binding.drawerLayout.isDrawerVisible(Gravity.END))
    }

    /** An active event banner shows under the list and opens its page. */
    @Test
    fun eventBanner() {
        // Banner 31 whose last date lies one day (86,400,000 ms) ahead, so it is still current at
        // launch.
        AppConfig.INSTANCE.banners = listOf(Banner(31, 1L, "Sale", "https://example.com/sale", "https://example.com/b.png", Date(System.currentTimeMillis() + 86_400_000L)))
        val activity = launch()
        // Six seconds of looper time for the banner to load and show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val binding = MainActivity.bindingOf(activity)
        assertEquals(View.VISIBLE, binding.eventBannerWrap.visibility)
        tap(binding.eventBanner)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.com/sale", page.getStringExtra("url"))
        // need_auth set to true; the false default would fail the check if the extra were missing.
        assertTrue(page.getBooleanExtra("need_auth", false))
    }

    /** Without the permissions the main screen's guide says which to allow and where; granted, it goes on the next resume. */
    @Test
    fun permissionGuide() {
        // Undoes the grant from @Before before the screen starts.
        shadowOf(app).denyPermissions(*RequiredPermissions.PERMISSIONS)
        // Kept as a controller so the same screen can be paused and resumed later.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setFlags(0x24000000)).setup()
        idle()
        val guide = MainActivity.bindingOf(controller.get()).content.permissionGuideBinding
        assertTrue(guide.text.isShown)
        assertEquals(app.getString(R.string.permission_guide_desc), guide.text.text.toString())
        shot(controller.get(), "main_permission_guide")
        shadowOf(app).grantPermissions(*RequiredPermissions.PERMISSIONS)
        // The guide is checked again on this resume, after the grant.
        controller.pause().resume()
        idle()
        assertFalse(guide.text.isShown)
    }

    /** The partner list shows Kim (latest call) over Lee; tapping Lee opens his calls. */
    @Test
    fun partnerList() {
        seed()
        val activity = launch()
        val rows = rows(activity, 2)
        // Kim's latest call (one minute old) puts him above Lee (one hour old).
        assertEquals(listOf("Kim", "Lee"), rows.map { it.name.text.toString() })
        shot(activity, "main")
        tap(rows.named("Lee").root)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(PartnerActivity::class.java.name, open.component!!.className)
        // 0 is only the default for a missing extra, so a match proves Lee's id was sent.
        assertEquals(leeId, open.getLongExtra("partner_id", 0))
    }

    /** The timeline shows the three calls under their days, newest first; tapping Lee's opens him at that record. */
    @Test
    fun recordTimeline() {
        seed()
        AppConfig.INSTANCE.isMainListGroupedByPartner = false
        val activity = launch()
        shot(activity, "timeline")
        val rows = rows(activity, 3)
        // Newest first: Kim one minute, Lee one hour and Kim one day ago.
        assertEquals(listOf("Kim", "Lee", "Kim"), rows.map { it.name.text.toString() })
        tap(rows[1].root)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(leeId, open.getLongExtra("partner_id", 0))
        // Lee's record id is n*10+2, e.g. 12342 when n is 1234.
        assertEquals(n * 10 + 2, open.getLongExtra("record_id", 0))
    }

    /** Lee's long-press menu pins him above Kim; its memo entry opens his memos. */
    @Test
    fun partnerMenu() {
        seed()
        val activity = launch()
        menu(activity, rows(activity, 2).named("Lee"), R.string.partner_list_menu_pin)
        // The pin is written to Room first; the list reorders after that.
        settle { runBlocking(Dispatchers.IO) { koin.get<PartnerDao>().getById(leeId) }?.pinned == true }
        settle { rows(activity, 2).first().name.text.toString() == "Lee" }
        menu(activity, rows(activity, 2).named("Kim"), R.string.partner_list_menu_memo)
        val memo = shadowOf(activity).nextStartedActivity
        assertEquals(MemoEditActivity::class.java.name, memo.component!!.className)
        assertEquals(kimId, memo.getLongExtra("partner_id", 0))
    }

    /**
     * Delete from Lee's menu selects him; the count button's confirm deletes him on the
     * stand-in and in Room, Kim stays; he stays gone through the next scans.
     */
    @Test
    fun deletePartners() {
        seed()
        val activity = launch()
        // The delete starts only after the scan queued by launch has finished.
        settle { scanned() }
        menu(activity, rows(activity, 2).named("Lee"), R.string.partner_list_menu_delete)
        // The delete option puts Lee's id into the drawer view model's selectedRecordIds.
        assertEquals(setOf(leeId), activity.drawerViewModel.selectedRecordIds.value)
        tap(list(activity)!!.requireView().findViewById(R.id.count_button))
        val confirm = activity.supportFragmentManager.findFragmentByTag("delete_partner_confirm") as DialogFragment
        // count_button opens delete_partner_confirm, whose emptyText view confirms.
        tap(DataBindingUtil.getBinding<FilterListBindingBase>(confirm.requireView())!!.emptyText)
        // Three rounds: the first waits for the delete itself, and each of the next two runs a
        // default sync and checks that Lee stays gone from Room and the list.
        repeat(3) {
            if (it > 0) runBlocking { koin.get<SyncManager>().syncWithDefaults("test") }
            settle { scanned() && runBlocking(Dispatchers.IO) { koin.get<PartnerDao>().getById(leeId) } == null }
            assertEquals(listOf("Kim"), rows(activity, 1).map { it.name.text.toString() })
        }
        // Kim is untouched and still NORMAL.
        assertEquals(Partner.PartnerStatus.NORMAL, runBlocking { koin.get<PartnerDao>().getById(kimId) }!!.status)
    }

    /** A new user sees the intro once: after paging through it, the main screen's next resume starts no second one. */
    @Test
    fun introOnlyOnce() {
        SecureLocalUserPrefs.clear()
        // A code made unique with nanoTime gives a brand-new account without the intro flag.
        runBlocking { koin.get<UserRepository>().auth(AuthParam(AuthType.WECHAT, "code-new-" + System.nanoTime(), null, 4)) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setFlags(0x24000000)).setup()
        idle()
        val main = controller.get()
        // Takes intents off the queue until one targets IntroActivity, since other screens may
        // start first; it fails if the queue runs out.
        val introIntent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == IntroActivity::class.java.name }
        val intro = Robolectric.buildActivity(IntroActivity::class.java, introIntent).setup().get()
        val next = intro.findViewById<View>(R.id.next_btn)
        // Presses next once a second until the intro finishes itself.
        while (!intro.isFinishing) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next.performClick()
            idle()
        }
        controller.pause()
        // Paused, handed the intro's own result code and intent, then resumed, the order of a
        // return from a started activity.
        shadowOf(main).receiveResult(introIntent, shadowOf(intro).resultCode, shadowOf(intro).resultIntent)
        controller.resume()
        idle()
        // Drains every intent started since; none may target IntroActivity, and the list is the
        // failure message.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.none { it.component?.className == IntroActivity::class.java.name })
    }

    /** The banner as drawn: its tint colours it, and its title reads on it. */
    private fun assertReadable(activity: MainActivity, banner: ai.telvabex.vito.widget.MainBanner) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        // The decor view is laid out at its current size, so the banner has a window position
        // before capture.
        root.layout(0, 0, root.width, root.height)
        val at = IntArray(2).also { banner.getLocationInWindow(it) }
        // Samples the pixel two in from the banner's top-left corner, inside its background.
        val drawn = Screenshots.capture(activity).getPixel(at[0] + 2, at[1] + 2)
        assertEquals(banner.backgroundTintList!!.defaultColor, drawn)
        // The title colour must reach a contrast ratio of at least 4.5 against the sampled
        // background.
        assertTrue(contrast(banner.titleView.currentTextColor, drawn) >= 4.5)
    }

    /**
     * A trans pack's record waiting for its transcript shows the progress banner; losing the
     * network shows the offline banner over it; each title reads on its tint; the close button hides it.
     */
    @Test
    fun offlineBanner() {
        val activity = launch()
        val banner = MainActivity.bindingOf(activity).content.mainBanner
        // Hidden at first, with nothing pending and the network up.
        assertEquals(View.GONE, banner.visibility)
        // The scan queued by launch finishes before anything is written.
        settle { scanned() }
        // written on an IO thread while the main looper runs on: the list's paging may hold Room's
        // transaction thread until the main thread resumes it, so a main thread blocked here would wait forever
        val insert = CoroutineScope(Dispatchers.IO).async {
            // Record 77, plus a BillRequest row built with 77, is the trans pack record still
            // waiting for its transcript.
            koin.get<RecordDao>().insertRecords(arrayOf(Record(id = 77, uid = "r77", status = Record.RecordStatus.COMPLETE)))
            koin.get<BillingRepository>().billRequestDao.insertAll(listOf(BillRequest(77, 1, 1)))
        }
        // settle keeps the looper moving until the job is done; await then rethrows any failure it
        // had.
        settle { insert.isCompleted }
        runBlocking { insert.await() }
        // The progress title carries the count, here 1.
        settle { banner.titleView.text.toString() == activity.getString(R.string.trans_pack_progressing_count, 1) }
        assertReadable(activity, banner)
        // what the API client posts when a call times out; it reaches the screen at once on the main
        // thread, so the checks run before the looper hands on an answer of the screen's own calls
        EventBus.getDefault().post(NetworkStateEvent(false))
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(activity.getString(R.string.status_network_not_connected), banner.titleView.text.toString())
        assertReadable(activity, banner)
        banner.closeButton.performClick()
        assertEquals(View.GONE, banner.visibility)
        // Once closed, another offline event leaves the banner hidden.
        EventBus.getDefault().post(NetworkStateEvent(false))
        assertEquals(View.GONE, banner.visibility)
    }

    /**
     * The view and all its descendants, depth first, each parent before its children.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } }.orEmpty())

    /** Plays the soft keyboard's action key: a one-line field sends its IME action, a multi-line one gets a newline. */
    private fun pressKeyboardAction(field: EditText) {
        val info = EditorInfo()
        // onCreateInputConnection fills info with the field's IME options.
        val connection = field.onCreateInputConnection(info)!!
        // With IME_FLAG_NO_ENTER_ACTION set the key types a newline; otherwise the action bits,
        // such as a search action, are performed.
        if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) connection.commitText("\n", 1)
        else connection.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        idle()
    }

    /** The search screen's result rows (partner, transcript, "more need coins") with their bindings. */
    private fun searchRows(activity: android.app.Activity): List<ViewDataBinding> =
        activity.window.decorView.allViews().filterIsInstance<RecyclerView>().flatMap { it.holders() }
            .mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it.itemView) }

    /**
     * From the main screen's search button: the keyboard's search key on an empty
     * field does no harm; on "VIP" it opens the tabbed results, whose "more need coins" row opens
     * the coin shop and whose transcript hit, below the toolbar, opens Kim's call with the query.
     */
    @Test
    fun searchFromMainScreen() {
        seed()
        val main = launch()
        tap(MainActivity.bindingOf(main).toolbar.searchBtn)
        // The search screen is built from the intent the main screen started.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // once the resume's scan has set it, as a plan with free calls would (the stand-in's has none): the calls since then are counted in the coins row
        settle { scanned() }
        // Written again after the scan, so every seeded call falls after servicedFrom.
        SecureLocalUserPrefs.servicedFrom = Date(0)
        val input = search.window.decorView.allViews().filterIsInstance<EditText>().single()
        pressKeyboardAction(input)
        // On an empty field the action leaves the text empty.
        assertEquals("", input.text.toString())
        input.setText("VIP")
        idle()
        pressKeyboardAction(input)
        assertEquals("VIP", input.text.toString())
        // The action puts a SearchResultFragment into container.
        assertTrue(search.supportFragmentManager.findFragmentById(R.id.container) is SearchResultFragment)
        // Results bind asynchronously, so the test waits for both a coins row and a partner hit.
        settle { searchRows(search).any { it is ExpandableItemBindingBase } && searchRows(search).any { it is PartnerListItemBindingBase } }
        tap((searchRows(search).first { it is ExpandableItemBindingBase } as ExpandableItemBindingBase).expand)
        // expand on the coins row opens EldeLinActivity.
        assertEquals(EldeLinActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        // Kim's transcript hit, tapped where a finger lands, lies wholly below the toolbar
        val hit = searchRows(search).first { it is PartnerListItemBindingBase && it.nameText.text.toString() == "Kim" } as PartnerListItemBindingBase
        fingerTap(hit.itemLayout)
        shot(search, "search")
        val appBar = search.window.decorView.allViews().filterIsInstance<com.google.android.material.appbar.AppBarLayout>().single()
        fun windowY(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // The hit's top is at or below the app bar's bottom, in window coordinates.
        assertTrue(windowY(hit.root) >= windowY(appBar) + appBar.height)
        // The partner screen is started after the tap, so the test waits for its intent.
        settle { shadowOf(search).peekNextStartedActivity() != null }
        val open = shadowOf(search).nextStartedActivity
        assertEquals(PartnerActivity::class.java.name, open.component!!.className)
        assertEquals(kimId, open.getLongExtra("partner_id", 0))
        // The transcript id is n, the one seed gave Kim's transcript.
        assertEquals(n, open.getLongExtra("transcript_id", 0))
        assertEquals("VIP", open.getStringExtra("to_search_text"))
    }

    /**
     * From Kim's menu: a blank memo is not added; typing "VIP" suggests Lee's "VIP client",
     * which, picked and added, reaches Room and the stand-in.
     */
    @Test
    fun memoSuggestions() {
        seed()
        // Gives Lee the memo that Kim's suggestions will offer.
        runBlocking { koin.get<PartnerRepository>().updateMemos(leeId, listOf(Partner.Memo.Info("VIP client"))) }
        val main = launch()
        menu(main, rows(main, 2).named("Kim"), R.string.partner_list_menu_memo)
        val memo = Robolectric.buildActivity(MemoEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val editText = memo.findViewById<EditText>(R.id.edit_text)
        val addButton = memo.findViewById<View>(R.id.add_btn)
        editText.setText("   ")
        // Add with only spaces in the field; the final memo list shows nothing was added.
        tap(addButton)
        editText.setText("VIP")
        var suggestions = emptyList<ViewDataBinding>()
        // Suggestions load asynchronously after typing, so the list is re-read until it has rows.
        settle {
            suggestions = memo.findViewById<RecyclerView>(R.id.suggestion_view).holders().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it.itemView) }
            suggestions.isNotEmpty()
        }
        shot(memo, "memo")
        // The suggestion's first TextView shows the memo text.
        assertEquals("VIP client", suggestions.single().root.allViews().filterIsInstance<TextView>().first().text.toString())
        tap(suggestions.single().root)
        // Picking a suggestion fills the edit text with it.
        assertEquals("VIP client", editText.text.toString())
        tap(addButton)
        // The added memo reaches Room asynchronously, so the read is polled on an IO thread.
        settle { runBlocking(Dispatchers.IO) { koin.get<PartnerDao>().getById(kimId) }?.memos?.map { it.text } == listOf("VIP client") }
        val remote = runBlocking { koin.get<PartnerRemoteDataSource>().getPartners() }.partners
        // The memo was also sent to the server.
        assertEquals(listOf("VIP client"), remote.first { it.id == kimId }.memos?.map { it.text })
    }
}
