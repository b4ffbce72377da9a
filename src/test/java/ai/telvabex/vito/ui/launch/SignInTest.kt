package ai.telvabex.vito.ui.launch

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import ai.telvabex.vito.ui.activity.MarkDownActivity
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import app.ui.binding.FilterListBindingBase
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import org.robolectric.annotation.GraphicsMode
import java.io.File
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.auth.AuthType
import app.launch.LoginFragment
import app.launch.LoginFragment2
import app.launch.SignUpStepFragment
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.ui.binding.ConsentBinding
import app.ui.binding.LoginBindingBase
import app.ui.binding.SignInBinding
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import com.mingchuangyi.sujibao.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.Tencent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import app.local.prefs.LocalUserPrefs
import java.time.Duration

/**
 * Launch routing, sign-in, terms and sign-up steps through LaunchActivity against the backend
 * stand-in; the tests play the QQ and WeChat apps' part.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {
    private val backend = BackendServer.shared
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtBackend() {
        AppConfig.INSTANCE.hostUrl = backend.url
        // the stores are process-wide objects: each test starts as a fresh install
        SecureLocalUserPrefs.clear()
        LocalUserPrefs.instance.clear()
    }

    // launch screens this test opened; each one that stays alive would still answer WeChat's replies
    private val launched = mutableListOf<ActivityController<LaunchActivity>>()

    @After
    fun clearFlags() {
        backend.underMaintenance = false
        backend.updateRequired = false
        launched.forEach { it.pause().stop().destroy() }
    }

    /** The stand-in's maintenance and update answers show their dialogs, again once the phone turns; no user goes to the login screen. */
    @Test
    fun launchRoutesByTheServiceAnswer() {
        backend.underMaintenance = true
        val first = launch()
        settle { first.supportFragmentManager.findFragmentByTag("under_maintenance") != null }
        // the phone turned while the dialog shows: the new screen shows it again
        val down = launched.last().recreate().get()
        settle { down.supportFragmentManager.findFragmentByTag("under_maintenance") != null }
        Screenshots.save(down, File("target/screenshots/launch.png"))
        // the maintenance dialog says so; its close button closes the app
        val maintenance = down.supportFragmentManager.findFragmentByTag("under_maintenance") as DialogFragment
        Screenshots.save(maintenance.requireDialog().window!!.decorView, File("target/screenshots/under_maintenance.png"))
        assertEquals(down.getString(R.string.under_maintenance), maintenance.requireView().findViewById<TextView>(R.id.textView4).text.toString())
        val close = maintenance.requireView().findViewById<ImageButton>(R.id.btn_close)
        assertNotNull(close.drawable)
        finger(close)
        assertTrue(down.isFinishing)
        backend.underMaintenance = false
        backend.updateRequired = true
        val older = launch()
        settle { older.supportFragmentManager.findFragmentByTag("need_update_app") != null }
        val old = launched.last().recreate().get()
        settle { old.supportFragmentManager.findFragmentByTag("need_update_app") != null }
        // OK opens the app's download page and closes the app
        val update = old.supportFragmentManager.findFragmentByTag("need_update_app") as DialogFragment
        tap(DataBindingUtil.getBinding<FilterListBindingBase>(update.requireView())!!.emptyText)
        assertEquals(Uri.parse(old.getString(R.string.app_downloadable_link)), shadowOf(old).nextStartedActivity.data)
        assertTrue(old.isFinishing)
        backend.updateRequired = false
        val fresh = launch()
        settle { shown(fresh) is LoginFragment }
    }

    /** The service term linked in the login screen's agreement text opens as markdown; agreeing answers RESULT_OK. */
    @Test
    fun serviceTermOpensFromTheLoginScreen() {
        val activity = launch()
        val agreement = loginScreen(activity).loginAgreeText
        val text = agreement.text as Spanned
        val at = text.indexOf(activity.getString(R.string.login_agree_service))
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(agreement)
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(activity.getString(R.string.term_service_title), intent.getStringExtra("title"))
        val term = Robolectric.buildActivity(MarkDownActivity::class.java, intent).setup().get()
        Screenshots.save(term, File("target/screenshots/markdown_term.png"))
        // the stand-in's service term, rendered
        assertEquals("服务协议\n\n使用本服务即表示同意本协议。", term.findViewById<TextView>(R.id.markdown_view).text.toString().trim())
        val agree = term.findViewById<Button>(R.id.btn_agree)
        assertEquals(term.getString(R.string.sign_up_agree), agree.text.toString())
        finger(agree)
        assertTrue(term.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(term).resultCode)
    }

    /** QQ answers the login request with a token and openid; the new account lands on the terms step. */
    @Test
    fun signInWithQq() {
        val activity = launch()
        val login = loginScreen(activity)
        tap(login.signInQq.root)
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Tencent.ACTION_LOGIN, request.intent.action)
        // the QQ app's answer
        val answer = Intent().putExtra(Tencent.RESPONSE,
            """{"access_token":"qq-token-1","expires_in":"7776000","openid":"OPENID-QQ-1"}""")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer)
        settle { (shown(activity) as? SignUpStepFragment)?.view != null }
        assertEquals(AuthType.QQ, SecureLocalUserPrefs.authType)
        assertNotNull(SecureLocalUserPrefs.token)
    }

    /** WeChat answers through the app's WXEntryActivity with a SendAuth code; the account lands on the terms step. */
    @Test
    fun signInWithWechat() {
        val activity = signInWithWechat("wx-code-1")
        assertTrue(shown(activity) is SignUpStepFragment)
        assertEquals(AuthType.WECHAT, SecureLocalUserPrefs.authType)
    }

    /** Terms, extras and invite-code steps, each answered on its screen, end at the main screen. */
    @Test
    fun signUpStepsLeadToMain() {
        val activity = signInWithWechat("wx-code-2")
        signUp(activity)
        assertEquals("ai.telvabex.vito.ui.main.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** After the first server sync, the next start asks once about the records (MIGRATION), then goes to main. */
    @Test
    fun migrationStepComesOnceAfterTheFirstSync() {
        signUp(signInWithWechat("wx-code-5"))
        // what the first server sync records when it has run
        LocalUserPrefs.didInitialSync.setValue(LocalUserPrefs.instance, LocalUserPrefs.properties[0], true)
        val activity = launch()
        settle { stepTitle(activity) == activity.getString(R.string.sign_up_migration) }
        tap(stepView(activity).findViewById<Button>(R.id.step_next))
        settle { activity.isFinishing }
        assertEquals("ai.telvabex.vito.ui.main.MainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(LocalUserPrefs.instance.didRecordMigration2)
        val again = launch()
        settle { again.isFinishing }
    }

    // terms, extras and invite code, each answered on its screen, up to the main screen
    private fun signUp(activity: LaunchActivity) {
        val terms = DataBindingUtil.getBinding<ConsentBinding>(shown(activity)!!.requireView())!!
        Screenshots.save(activity, File("target/screenshots/sign_up_terms.png"))
        for (id in listOf(R.id.btn_close, R.id.showServiceTermBtn, R.id.showPrivacyTermBtn)) {
            assertNotNull(terms.root.findViewById<ImageButton>(id).drawable)
        }
        // the two required boxes, ticked with a finger, let the worded submit button go on
        for (box in listOf(terms.serviceTermCheck, terms.privacyTermCheck)) {
            assertTrue(box.text.isNotEmpty())
            finger(box)
        }
        assertEquals(activity.getString(R.string.sign_up_agree), terms.submitButton.text.toString())
        assertTrue(terms.submitButton.isEnabled)
        finger(terms.submitButton)
        settle { stepTitle(activity) == activity.getString(R.string.sign_up_extra_agree) }
        tap(stepView(activity).findViewById<Button>(R.id.step_next))
        settle { stepTitle(activity) == activity.getString(R.string.sign_up_extra_fill) }
        stepView(activity).findViewById<EditText>(R.id.step_input).setText("1990")
        tap(stepView(activity).findViewById<Button>(R.id.step_next))
        settle { stepTitle(activity) == activity.getString(R.string.sign_up_invite_code) }
        tap(stepView(activity).findViewById<Button>(R.id.step_skip))
        settle { activity.isFinishing }
    }

    /** A saved account without a session gets the returning-user screen; "other login" forgets it. */
    @Test
    fun returningUserSwitchesAccount() {
        signInWithWechat("wx-code-3")
        SecureLocalUserPrefs.token = null
        val activity = launch()
        settle { (shown(activity) as? LoginFragment2)?.view != null }
        val saved = DataBindingUtil.getBinding<SignInBinding>(shown(activity)!!.requireView())!!
        assertEquals(SecureLocalUserPrefs.user!!.name, saved.nameText.text.toString())
        Screenshots.save(activity, File("target/screenshots/login_saved_account.png"))
        // "sign in" asks WeChat again for the saved account
        assertEquals(activity.getString(R.string.login_again), saved.loginButton.text.toString())
        finger(saved.loginButton)
        assertEquals("com.tencent.mm", shadowOf(activity).nextStartedActivity.component!!.packageName)
        assertEquals(activity.getString(R.string.login_other), saved.loginTypeText.text.toString())
        finger(saved.loginTypeText)
        settle { shown(activity) is LoginFragment }
    }

    /** "delete local user" in the returning-user menu forgets the saved account. */
    @Test
    fun returningUserForgetsTheSavedAccount() {
        signInWithWechat("wx-code-4")
        SecureLocalUserPrefs.token = null
        val activity = launch()
        settle { (shown(activity) as? LoginFragment2)?.view != null }
        val saved = DataBindingUtil.getBinding<SignInBinding>(shown(activity)!!.requireView())!!
        assertNotNull(saved.moreButton.drawable)
        finger(saved.moreButton)
        // the popup menu's list, in the window the menu opened
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
        val list = windows.mapNotNull { findList(it) }.last()
        list.performItemClick(null, 0, list.adapter.getItemId(0))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("delete_local_user") as DialogFragment
        tap(DataBindingUtil.getBinding<FilterListBindingBase>(dialog.requireView())!!.emptyText)
        settle { shown(activity) is LoginFragment }
        assertNull(SecureLocalUserPrefs.user)
    }

    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    private fun signInWithWechat(code: String): LaunchActivity {
        installWechat()
        val activity = launch()
        tap(loginScreen(activity).signInWechat.root)
        shadowOf(Looper.getMainLooper()).idle()
        // the WeChat app answers the SendAuth request through the app's WXEntryActivity
        val resp = SendAuth.Resp().apply { errCode = 0; this.code = code; state = "YOUR_WECHAT_AUTH_STATE" }
        val answer = ai.telvabex.vito.ui.coinshop.wechatAnswer(resp, WXEntryActivity::class.java, ConstantsAPI.COMMAND_SENDAUTH)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        settle { (shown(activity) as? SignUpStepFragment)?.view != null }
        return activity
    }

    // WeChat "installed": its package with the signature the SDK checks for.
    private fun installWechat() {
        val signature = javaClass.classLoader!!.loadClass("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        val info = PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    private fun loginScreen(activity: LaunchActivity): LoginBindingBase {
        settle { (shown(activity) as? LoginFragment)?.view != null }
        val binding = DataBindingUtil.getBinding<LoginBindingBase>(shown(activity)!!.requireView())!!
        binding.loginAgreeCb.isChecked = true
        return binding
    }

    private fun stepView(activity: LaunchActivity) = shown(activity)!!.requireView()

    private fun stepTitle(activity: LaunchActivity): String? =
        (shown(activity) as? SignUpStepFragment)?.view?.findViewById<android.widget.TextView>(R.id.step_title)?.text?.toString()

    private fun launch(): LaunchActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().also { launched += it }.get()
    }

    private fun shown(activity: LaunchActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.content_container)

    // the app's buttons drop taps within 500 ms of the last one (counted from time 0): the clock moves on first
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    // a finger's tap, once the clock is past the buttons' 500 ms
    private fun finger(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fingerTap(view)
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
