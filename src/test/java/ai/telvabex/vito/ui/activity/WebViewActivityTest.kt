/*
 * Robolectric tests that open WebViewActivity with "url" and "need_auth" extras and check what it
 * loads and which screens it starts. Each test signs in first, then reads the results from
 * shadows: the shadow WebView records the last URL loaded, its extra headers and its JavaScript
 * bridges. The shadow activity queues the intents the page starts, in order. Link handling is
 * driven through the `click` helper, which hands a made-up main-frame request straight to the
 * page's WebViewClient.
 */
package ai.telvabex.vito.ui.activity

import ai.telvabex.vito.ui.coupon.CouponActivity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.billing.data.waitFor
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.billing.data.signIn
import org.junit.runner.RunWith
import ai.telvabex.vito.Screenshots
import android.view.ViewGroup
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web page, the app:// links it hands to LinkHandler and the help/notice pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewActivityTest {
    /**
     * Read afresh on each access from Robolectric's running application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * runBlocking makes the sign-in finish before any test opens the activity.
     */
    @Before
    fun signInFirst() = runBlocking { signIn("code-web", fetchUser = false) }

    private fun open(url: String, auth: Boolean): WebViewActivity {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", url).putExtra("need_auth", auth)
        // setup() runs create, start and resume, so the WebView exists when the method returns.
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun webView(activity: WebViewActivity) = activity.findViewById<WebView>(R.id.webview)

    /** An auth page loads with the token the backend issued; the page's JS bridge shares text. */
    @Test
    fun authPageLoadsWithWebToken() {
        val url = app.getString(R.string.inapp_url) + "/event"
        val page = open(url, true)
        // Runs the work posted to the main looper so the page is laid out before the screenshot
        // and the bounds check.
        shadowOf(Looper.getMainLooper()).idle()
        Screenshots.save(page, File("target/screenshots/webview.png"))
        // the page starts below the app bar
        val appBar = (webView(page).parent as ViewGroup).getChildAt(0)
        // The app bar is taken as the first child of the WebView's parent; equal edges mean the
        // page neither overlaps it nor leaves a gap.
        assertEquals(appBar.bottom, webView(page).top)
        val shadow = shadowOf(webView(page))
        // Polled, because the load may arrive after setup returns.
        waitFor { shadow.lastLoadedUrl == url }
        // Only the token header's presence is checked, not its value.
        assertNotNull(shadow.lastAdditionalHttpHeaders["token"])
        // Calling the bridge registered as "android" directly plays the page's JavaScript call.
        val bridge = shadow.getJavascriptInterface("android") as WebViewActivity.WebAppInterface
        bridge.shareText("hello")
        // nextStartedActivity removes the intent from the queue, so each call reads the next
        // screen started.
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent under EXTRA_INTENT, which carries the shared text.
        assertEquals("hello", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** app://sujibao links in a page open the coupon screen and the in-app web view; other links open no named screen. */
    @Test
    fun customLinksRouteToScreens() {
        val page = open(app.getString(R.string.inapp_url), false)
        // True means the client took the link over instead of letting the WebView load it.
        assertTrue(click(page, "app://sujibao/coupon?code=GIFT1&desc=Gift"))
        val coupon = shadowOf(page).nextStartedActivity
        assertEquals(CouponActivity::class.java.name, coupon.component!!.className)
        assertEquals("GIFT1", coupon.getStringExtra("code"))
        val inner = app.getString(R.string.inapp_url) + "/a"
        // The inner URL is encoded so that its own "/" and "?" stay inside the url parameter and
        // do not split the outer query.
        assertTrue(click(page, "app://sujibao/webview?url=" + Uri.encode(inner) + "&auth=true&title=T"))
        val web = shadowOf(page).nextStartedActivity
        assertEquals(inner, web.getStringExtra("url"))
        assertTrue(web.getBooleanExtra("need_auth", false))
        // an intent: link names none of the app's own screens: it opens only what a browser may
        click(page, "intent:#Intent;component=${app.packageName}/${CouponActivity::class.java.name};S.code=X;end")
        val outside = shadowOf(page).nextStartedActivity
        // The component named in the link is not kept.
        assertEquals(null, outside.component)
        assertTrue(outside.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    /** The help and notice links open their pages in the in-app web view. */
    @Test
    fun helpAndNoticePagesOpen() {
        val page = open(app.getString(R.string.inapp_url), false)
        click(page, "app://sujibao/open?target=help")
        val help = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, help.component!!.className)
        assertEquals(app.getString(R.string.help_url), help.getStringExtra("url"))
        click(page, "app://sujibao/open?target=notice")
        // The started intent is built into a real activity so that its page load can be watched.
        val notice = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        waitFor { shadowOf(webView(notice)).lastLoadedUrl == app.getString(R.string.notice_url) }
    }

    /**
     * The request is marked as a main-frame GET with a user gesture, like a tap on a link.
     */
    private fun click(page: WebViewActivity, link: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Runs pending main-thread work first, so the page's WebViewClient is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Asks the client directly and skips the WebView's own navigation; it returns whether the
        // link was handled.
        return shadowOf(webView(page)).webViewClient.shouldOverrideUrlLoading(webView(page), request)
    }
}
