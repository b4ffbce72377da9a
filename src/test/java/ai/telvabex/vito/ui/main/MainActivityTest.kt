package ai.telvabex.vito.ui.main

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.data.model.Banner
import ai.telvabex.vito.data.model.Partner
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The main screen (jobs 2.3, 2.6-2.10 of shared/jobs.md) as the app runs it, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = runBlocking {
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        SecureLocalUserPrefs.clear()
        LocalUserPrefs.instance.clear()
        SecureLocalUserPrefs.token = GlobalContext.get().get<ShopRepository>().authWechat("code-main").token
        shadowOf(app).grantPermissions(*RequiredPermissions.PERMISSIONS)
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun tap(view: View) {
        idle()
        view.performClick()
        idle()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun list(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.list_fragment)

    /** 2.3: the toolbar toggle switches between the partner list and the timeline and keeps the choice. */
    @Test
    fun switchListMode() {
        AppConfig.INSTANCE.isMainListGroupedByPartner = true
        val activity = launch()
        assertTrue(list(activity) is PartnerListFragment)
        MainActivity.bindingOf(activity).toolbar.toggleBtn.isChecked = true
        idle()
        assertTrue(list(activity) is RecordTimelineFragment)
        assertFalse(AppConfig.INSTANCE.isMainListGroupedByPartner)
    }

    /** 2.6: blocking a partner from the dialog posts it to the server and stores it as blocked. */
    @Test
    fun blockPartner() {
        // a caller seen on the phone only: a local partner, not yet on the server
        val partners = GlobalContext.get().get<PartnerDao>()
        val partner = runBlocking {
            PartnerDaoDefaults.registerPartner(partners, "block-1", "Spam", "01012345678", null)
            partners.getByKey("block-1")!!
        }
        val activity = launch()
        activity.showBlockPartnerDialog(partner, "test")
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("block_partner_confirm") as DialogFragment
        val binding = DataBindingUtil.getBinding<DialogBaseBinding>(dialog.requireView())!!
        assertEquals("Spam", binding.titleText.text.toString())
        binding.checkSpam.isChecked = true
        tap(binding.negativeButton)
        // the server's partner for the number comes back blocked
        settle { runBlocking(Dispatchers.IO) { partners.getAllActive() }.any { it.id > 0 && it.number == "01012345678" && it.memos?.any { m -> m is Partner.Memo.Blocked } == true } }
    }

    /** 2.7: the profile dialog of a tapped partner offers a call with the partner's number. */
    @Test
    fun partnerProfileCall() {
        val activity = launch()
        val partner = Partner(uid = "p-call", name = "Kim", number = "01012345678", updatedAt = Date())
        activity.drawerViewModel.partnerState.value = Event(partner)
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("profile_dialog") as DialogFragment
        val binding = DataBindingUtil.getBinding<AbstractContactDialogBinding>(dialog.requireView())!!
        assertEquals("Kim", binding.profileName.text.toString())
        tap(binding.btnCall)
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel", call.data!!.scheme)
    }

    /** 2.8: resuming and pulling to refresh queue the scan sync. */
    @Test
    fun pullToRefreshSyncs() {
        val activity = launch()
        val work = WorkManager.getInstance(app)
        assertTrue(work.getWorkInfosForUniqueWork("scan").get().isNotEmpty())
        work.pruneWork()
        val content = MainActivity.bindingOf(activity).content
        content.swipeRefresh.isRefreshing = true
        // the pull gesture ends in the layout's refresh listener
        val listener = content.swipeRefresh.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(content.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertTrue(work.getWorkInfosForUniqueWork("scan").get().isNotEmpty())
    }

    /** 2.9: the toolbar's menu button opens the drawer; its notice item opens the notices. */
    @Test
    fun drawerNavigation() {
        val activity = launch()
        val binding = MainActivity.bindingOf(activity)
        tap(binding.toolbar.hamburgerBtn)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // lays the window out, as drawing it on screen would, so the drawer can slide in
        Screenshots.capture(activity)
        assertTrue(binding.drawerLayout.isDrawerVisible(Gravity.END))
        binding.navView.menu.performIdentifierAction(R.id.notice, 0)
        assertEquals(activity.getString(R.string.notice_url), shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    /** 2.10: an active event banner shows under the list and opens its page. */
    @Test
    fun eventBanner() {
        AppConfig.INSTANCE.banners = listOf(Banner(31, 1L, "Sale", "https://example.com/sale", "https://example.com/b.png", Date(System.currentTimeMillis() + 86_400_000L)))
        val activity = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val binding = MainActivity.bindingOf(activity)
        assertEquals(View.VISIBLE, binding.eventBannerWrap.visibility)
        tap(binding.eventBanner)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.com/sale", page.getStringExtra("url"))
        assertTrue(page.getBooleanExtra("need_auth", false))
    }
}
