/*
 * Shows one web page in a WebView and can first fetch a token to send with the page request as a
 * header. onCreate reads the URL, title, title-bar flag and a JSON header map from the launching
 * intent, sets up the toolbar and WebView, and then loads the page from a lifecycle coroutine.
 * Scripts on the page call back into the activity through WebAppInterface to share text, show
 * toasts or close the screen. WebClient decides which navigations stay in the WebView and which go
 * to mail, to LinkHandler or to other apps. The headers map is shared state: filled in onCreate,
 * extended with the token, and logged by WebClient.
 */
package ai.telvabex.vito.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.MailTo
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.billing.data.UserRepository
import app.data.remote.GetWebTokenCoroutine
import app.ui.binding.WebViewBaseBinding
import app.auth.logDebug
import app.auth.logVerbose
import app.auth.logWarn
import app.logging.AppLogger.INSTANCE as AppLogger
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import c.a.a.repository.AppRepository
import app.ui.BaseActivity
import app.ui.dialog.MessageDialog
import app.ui.main.LinkHandler
import app.util.setOnClick
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject

class WebViewActivity : BaseActivity() {

  private lateinit var binding: WebViewBaseBinding

  private val appDelegate: AppRepository by inject()
  private val repository: UserRepository by inject()
  private val urlHandler: LinkHandler by inject()

  private var url: String? = null
  private var needAuth = false
  private var showTitleBar: Boolean = true
  private var title: String? = null
  /**
   * Assigned in onCreate before the load coroutine or WebClient can read it, and kept mutable so
   * the token header can be added later.
   */
  private lateinit var headers: MutableMap<String, String>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    url = intent.getStringExtra(EXTRA_URL)
    needAuth = intent.getBooleanExtra(EXTRA_NEED_AUTH, false)
    showTitleBar = intent.getBooleanExtra(EXTRA_SHOW_TITLE_BAR, true)
    title = intent.getStringExtra(EXTRA_TITLE)
    // The extra holds a JSON object of strings, for example {"lang":"en"}. A missing extra gives
    // an empty map, and malformed JSON throws from decodeFromString during onCreate.
    headers = intent.getStringExtra(EXTRA_HEADERS)
      ?.let { Json.decodeFromString<Map<String, String>>(it) }
      ?.toMutableMap()
      ?: mutableMapOf()

    AppLogger.logVerbose(
      tag = tag,
      message = "target url = $url\n" +
        "needAuth = $needAuth"
    )

    binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)

    supportActionBar?.setDisplayShowTitleEnabled(false)

    binding.handlers = this
    binding.toolbarBinding.apply {
      handlers = this@WebViewActivity
      root.visibility = if (showTitleBar) View.VISIBLE else View.GONE
      // Falls back to the raw URL when no title extra was passed.
      titleText.text = this@WebViewActivity.title ?: url
      backButton.setOnClick(true) { finish() }
    }

    binding.webView.apply {
      webViewClient = WebClient()
      settings.apply {
        // Together with clearCache(true) below, this makes the WebView fetch the page from the
        // network instead of reusing cached copies.
        cacheMode = WebSettings.LOAD_NO_CACHE
        @SuppressLint("SetJavaScriptEnabled")
        javaScriptEnabled = true
        setSupportZoom(false)
        builtInZoomControls = false
      }
      clearCache(true)
      // Every @JavascriptInterface method of WebAppInterface becomes callable from page script as
      // window.android.
      addJavascriptInterface(WebAppInterface(this@WebViewActivity, appDelegate), "android")
    }

    lifecycleScope.launchWhenCreated {
      if (needAuth.not()) {
        binding.webView.loadUrl(url, headers)
      } else {
        // Any exception from the token request, thrown or wrapped, ends up in onFailure, and the
        // page is then never loaded.
        kotlin.runCatching { repository.remote.run { makeRequest(GetWebTokenCoroutine(this)) } }
          .onSuccess { response ->
            headers.put("token", response.token)
            binding.webView.loadUrl(url, headers)
          }
          .onFailure {
            val dialog = MessageDialog(
              message = getString(R.string.common_error_msg),
              secondaryAction = getString(R.string.OK) to { finish() }
            ).apply {
              // A user can't dismiss the dialog by tapping outside it; only OK, which finishes the
              // activity, closes it.
              isCancelable = false
            }
            // Keeps at most one error dialog with this tag on screen.
            if (supportFragmentManager.findFragmentByTag(TAG_SERVER_ERROR) == null) {
              dialog.show(supportFragmentManager, TAG_SERVER_ERROR)
            }
          }
      }
    }
  }

  /**
   * Steps back through the WebView history first and leaves the activity only when there is no
   * history left.
   */
  override fun onBackPressed() {
    if (binding.webView.canGoBack()) {
      binding.webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Declared inner so its methods can use the activity's finish, startActivity, getString and
   * lifecycleScope.
   */
  inner class WebAppInterface(val context: Context, val appDelegate: AppRepository) {
    @JavascriptInterface
    fun shareInviteCode() {
      // Returns without doing anything when no user is stored or the user has no invite code.
      val inviteCode = SecureLocalUserPrefs.user?.inviteCode ?: return
      lifecycleScope.launch {
        val invitedMsg = appDelegate.requestVerificationCode(inviteCode, "")
        // Builds the share text as the fetched message, a blank line, the formatted title line,
        // and then the invite-code line.
        val text = buildString {
          append(invitedMsg).append("\n\n")
          append(getString(R.string.invite_share_msg_title, getString(R.string.app_name)))
          append('\n')
          append(getString(R.string.invite_code, inviteCode))
        }
        AppLogger.logDebug(tag = "IntentUtil", message = "textToExport = \n$text")
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
          putExtra(Intent.EXTRA_TEXT, text)
          type = "text/plain"
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.invite_share_chooser_title)))
      }
    }

    @JavascriptInterface
    fun shareText(text: String) {
      AppLogger.logDebug(tag = "IntentUtil", message = "textToExport = \n$text")
      val sendIntent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
      }
      startActivity(Intent.createChooser(sendIntent, getString(R.string.invite_share_chooser_title)))
    }

    @JavascriptInterface
    fun close() {
      finish()
    }

    @JavascriptInterface
    fun showToast(str: String) {
      Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
    }
  }

  inner class WebClient : WebViewClient() {
    @SuppressLint("NewApi")
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
      val uri = request.url
      AppLogger.logVerbose(
        tag = tag,
        message = "shouldOverrideUrlLoading\n" +
          "$uri\n" +
          "$headers"
      )
      // Turns a mailto link into ACTION_SEND with its to, subject, cc and body. If no activity
      // handles it, the error is logged and false is returned, so the WebView tries the URL
      // itself.
      if (uri.scheme == SCHEME_MAILTO) {
        return runCatching {
          val mt = MailTo.parse(uri.toString())
          startActivity(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(mt.to))
            putExtra(Intent.EXTRA_SUBJECT, mt.subject)
            putExtra(Intent.EXTRA_CC, mt.cc)
            putExtra(Intent.EXTRA_TEXT, mt.body)
          })
          true
        }.onFailure { AppLogger.logError(tag, it) }
          .getOrDefault(false)
      } else if (uri.scheme == "app" && uri.host == "sujibao") {
        // Links with the app scheme and the sujibao host go to LinkHandler, and its boolean
        // becomes the result.
        return urlHandler.openUri(this@WebViewActivity, uri)
      } else {
        // links carrying __vito_external_link__ always leave the WebView
        val hasExternalLinkParameter = runCatching { uri.queryParameterNames }
          .getOrDefault(emptySet())
          .contains("__vito_external_link__")

        if (!hasExternalLinkParameter) {
          // http(s) links stay in the WebView unless some app claims their path; other schemes go outside
          val intention = if (uri.scheme == "http" || uri.scheme == "https") {
            // Looks for an installed activity whose match value shares bits with
            // MATCH_CATEGORY_PATH, meaning a filter that matched more than the scheme.
            Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)?.let { intent ->
              packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                .firstOrNull {
                  it.match and IntentFilter.MATCH_CATEGORY_PATH > 0
                }?.also {
                  AppLogger.logWarn(tag = tag, message = "uri path match: ${it.activityInfo.name}")
                }
            } != null
          } else {
            // Schemes other than http and https, such as tel or intent, always count as meant for
            // another app.
            true
          }
          if (!intention) {
            // The default implementation returns false, so the WebView loads the page itself.
            return super.shouldOverrideUrlLoading(view, request)
          }
        }

        // A parse error or no matching activity is logged and yields false, and the WebView then
        // tries to load the URL.
        return runCatching {
          // A page's link may only reach what a browser may open: no named component or selector
          startActivity(Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            component = null
            selector = null
          })
          true
        }.onFailure { AppLogger.logError(tag, it) }
          .getOrDefault(false)
      }
    }
  }

  companion object {
    private const val EXTRA_URL = "url"
    private const val EXTRA_NEED_AUTH = "need_auth"
    private const val EXTRA_SHOW_TITLE_BAR = "title_bar"
    private const val EXTRA_TITLE = "title"
    /**
     * The value of this extra must be a JSON string-to-string object, decoded in onCreate.
     */
    private const val EXTRA_HEADERS = "headers"

    private const val SCHEME_MAILTO = "mailto"

    /**
     * Fragment tag used to detect that the server-error dialog is already showing.
     */
    private const val TAG_SERVER_ERROR = "server_error"
  }
}
