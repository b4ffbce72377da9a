/*
 * Routes app links to screens. handleLink asks the repository for a URI in an incoming intent and
 * passes it to openUri, which branches on the URI path. The '/open' path reads the 'target' query
 * parameter and either opens that screen itself or produces an activity class that is then started
 * with extra flags. The '/webview', '/coupon' and '/partner' paths open their screens from query
 * parameters. Any other path goes to the LinkJobHandler, and its result is returned.
 */
package app.ui.main

import ai.telvabex.vito.App
import ai.telvabex.vito.ui.invite.InviteActivity
import ai.telvabex.vito.ui.main.MainActivity
import ai.telvabex.vito.ui.profile.ProfileActivity
import ai.telvabex.vito.ui.settings.SettingsActivity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import app.auth.gotoEldeLinActivity
import app.auth.gotoCouponActivity
import app.auth.gotoHelpActivity
import app.auth.gotoMembershipActivity
import app.auth.gotoNoticeActivity
import app.auth.gotoPartnerActivity
import app.auth.launchInappWebViewActivity
import app.auth.logFatalEvent
import app.auth.logWarningEvent
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import c.a.a.repository.AppRepository
import app.ui.LinkJobHandler
import com.mingchuangyi.sujibao.R

class LinkHandler(
    private val linkJobHandler: LinkJobHandler,
    private val appDelegate: AppRepository
) {

    suspend fun handleLink(activity: AppCompatActivity, intent: Intent): Boolean {
        // Returns false when the intent gives no URI; otherwise it returns what openUri returns.
        return appDelegate.resolveIntentUri(intent)?.run { openUri(activity, this) } ?: false
    }

    fun openUri(activity: AppCompatActivity, uri: Uri): Boolean {
        // Logs the authority, path and query of every URI before dispatch, whether or not this
        // class handles it.
        AppLogger.logFatalEvent("LinkHandler", buildString {
            appendLine("authority = ${uri.authority}")
            appendLine("path = ${uri.path}")
            appendLine("query = ${uri.query}")
        })
        // Each '/open' branch either opens its screen and yields null, or yields a class and
        // target pair that the let block below starts. The 'accuracy' target yields null and opens
        // nothing.
        when (uri.path) {
            "/open" -> when (val target = uri.getQueryParameter("target")) {
                "main" -> MainActivity::class.java to target
                "accuracy" -> null
                "help" -> {
                    activity.gotoHelpActivity()
                    null
                }
                "notice" -> {
                    activity.gotoNoticeActivity()
                    null
                }
                "profile" -> ProfileActivity::class.java to target
                "eldelin" -> {
                    activity.gotoEldeLinActivity()
                    null
                }
                "membership" -> {
                    activity.gotoMembershipActivity()
                    null
                }
                "settings" -> SettingsActivity::class.java to target
                "invite" -> InviteActivity::class.java to target
                "cloud" -> {
                    // 프리미엄 멤버십이 아니면 멤버십 페이지를 띄웁니다.
                    if (SecureLocalUserPrefs.membership?.isPremium == false) {
                        // Runs only when the membership is known and not premium. A null
                        // membership opens nothing.
                        activity.gotoMembershipActivity()
                    }
                    null
                }
                else -> {
                    // An unknown target is treated as a URI and opened with ACTION_VIEW. A null
                    // target, or no activity able to handle it, throws, and the error is logged.
                    runCatching {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, target?.toUri()))
                    }.getOrElse { AppLogger.logWarning("runSilently", it) }
                    null
                }
            }?.let { (cls, target) ->
                activity.startActivity(Intent(activity, cls).apply {
                    // Example: '/open?target=main&drawer_open=true' starts MainActivity with
                    // NEW_TASK and drawer_state 'drawer_open'. A missing value, or any value other
                    // than 'true', gives 'drawer_close'.
                    if (cls == MainActivity::class.java) {
                        val drawerOpen = uri.getQueryParameter("drawer_open")?.toBoolean() ?: false
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val state = if (drawerOpen) "drawer_open" else "drawer_close"
                        putExtra("drawer_state", state)
                    }
                    // These lines assign the flags instead of adding to them, so invite, profile
                    // and settings start with SINGLE_TOP only.
                    if (target == "invite") flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    if (target == "profile") flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    if (target == "settings") flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            }
            /**
             * 인앱 웹뷰로 화면을 띄웁니다.
             */
            "/webview" -> {
                // Errors in this branch are caught by runCatching and are not logged.
                runCatching {
                    val url = Uri.parse(uri.getQueryParameter("url"))
                    // Only URLs whose host matches the host of the inapp_url resource open in the
                    // web view. Any other URL is only logged.
                    val needToCheckEmbedded = url.host != Uri.parse(App.instance.getString(R.string.inapp_url)).host
                    if (needToCheckEmbedded) AppLogger.logWarningEvent("LinkHandler", "커스텀 링크로는 외부 url을 인앱 웹뷰로 띄우지 않습니다.")
                    else {
                        // Missing auth and titlebar parameters default to false.
                        val auth = uri.getQueryParameter("auth")?.toBoolean() ?: false
                        val hasTitlebar = uri.getQueryParameter("titlebar")?.toBoolean() ?: false
                        val title = uri.getQueryParameter("title")
                        activity.launchInappWebViewActivity(
                            url = url.toString(),
                            auth = auth,
                            hasTitlebar = hasTitlebar,
                            title = title,
                        )
                    }
                }
            }
            "/coupon" -> runCatching {
                activity.gotoCouponActivity(
                    code = uri.getQueryParameter("code"),
                    desc = uri.getQueryParameter("desc")
                )
            }.getOrElse { AppLogger.logWarning("runSilently", it) }
            "/partner" -> runCatching {
                // With no id, nothing opens. An id that is not a number makes toLong throw, and
                // runCatching catches it without logging.
                uri.getQueryParameter("id")?.run {
                    activity.gotoPartnerActivity(
                        partnerId = toLong(),
                        referer = uri.getQueryParameter("referer")
                    )
                }
            }
            /**
             * 여기서 처리가 되지 않으면, 기타 다른 handler로 넘깁니다.
             */
            else -> return linkJobHandler.handleUri(uri)
        }
        // Reached for every path handled above, so true means the link was consumed, not that a
        // screen opened.
        return true
    }

    companion object

}
