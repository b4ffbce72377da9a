/*
 * Checks the marketing consent flow. The test signs in, fetches the service answer that carries
 * the terms, and loads the user through a UserRepository wired as the app wires it. It then
 * toggles consent twice through MarketingAllowAction and once by tapping the switch on
 * NotiSettingActivity. Term id 3 is expected to be the marketing term: each allow flips
 * marketingAgreed, and agreement shows up in SecureLocalUserPrefs.agreedTermIds. Last, the push
 * row must start the system's app notification settings.
 */
package app.settings.menu

import app.billing.data.signIn
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import ai.telvabex.vito.ui.settings.NotiSettingActivity
import android.widget.TextView
import app.billing.data.waitFor
import com.mingchuangyi.sujibao.R
import app.api.error.VitoApi
import app.auth.AppsFlyerFactory
import app.billing.data.BillingRepository
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.data.dao.BaseTranscriptDao
import app.data.remote.RemoteDataSource
import app.data.remote.ShopRepository
import app.data.remote.UserRepository as RecordsRemote
import app.local.prefs.CloudMarkingBoard
import app.local.prefs.SecureLocalUserPrefs
import c.a.a.repository.AnalyticsTracker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The marketing consent switch toggles the user's acceptance of the marketing term on the backend stand-in; the notification screen's rows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarketingConsentTest {
    @Test
    fun switchTogglesMarketingAcceptance() = runBlocking {
        val koin = GlobalContext.get()
        // saving the user sets analytics properties; the tracker comes from the app's auth module
        if (koin.getOrNull<AnalyticsTracker>() == null) {
            loadKoinModules(module { single<AnalyticsTracker> { AppsFlyerFactory.INSTANCE.invoke(this, it) as AnalyticsTracker } })
        }
        signIn("code-marketing", fetchUser = false)
        // the service answer brings the terms, the marketing one among them
        koin.get<RemoteDataSource>().getService()
        val api = koin.get<VitoApi>()
        val transcripts = koin.get<BaseTranscriptDao>()
        val records = RecordRepository(RecordsRemote(api), koin.get(), koin.get(), koin.get(), CloudMarkingBoard.instance, transcripts, koin.get())
        // UserRepository as the app's Koin definition builds it
        val userRepo = UserRepository(koin.get<ShopRepository>(), records, BillingRepository(koin.get(), koin.get()))
        // getUserInfo is awaited before the view model is built, because the next asserts check
        // the view model's starting state.
        userRepo.getUserInfo("test")

        val vm = MarketingConsentViewModel(userRepo)
        // Among the fetched terms, the marketing one is expected to have id 3, and it starts
        // unagreed.
        assertEquals(3, vm.marketingTermId)
        assertFalse(vm.marketingAgreed.get())

        MarketingAllowAction(vm).allow()
        assertTrue(vm.marketingAgreed.get())
        assertTrue(3 in SecureLocalUserPrefs.agreedTermIds)

        // A second allow on an agreed state turns consent off again, so allow acts as a toggle.
        MarketingAllowAction(vm).allow()
        assertFalse(vm.marketingAgreed.get())

        // on the notification screen the switch, with its word, agrees again where a finger taps it
        val screen = Robolectric.buildActivity(NotiSettingActivity::class.java).setup().get()
        // The switch's own label is the marketing consent text, not a separate title view.
        assertEquals(screen.getString(R.string.noti_marketing_agree), screen.binding.switchView.text.toString())
        fingerTap(screen.binding.switchView)
        // The tap's write is asynchronous, so the test polls the prefs until id 3 is agreed again.
        waitFor { 3 in SecureLocalUserPrefs.agreedTermIds }
        Screenshots.save(screen, java.io.File("target/screenshots/noti_setting.png"))
        // the app notifications row opens the phone's notification settings for the app
        assertEquals(screen.getString(R.string.noti_push_title), screen.findViewById<TextView>(R.id.title_push).text.toString())
        fingerTap(screen.binding.contentLayout)
        // The tap starts no activity in Robolectric; it is only recorded, and nextStartedActivity
        // reads that intent's action.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(screen).nextStartedActivity.action)
    }
}
