/*
 * Context extension functions that open the app's screens with explicit Intents, so every caller
 * passes the same extras under the same string keys. Each function only builds an Intent and calls
 * startActivity, and the target screens read the extras back under those keys, so renaming a key
 * means changing both sides. The help and notice functions reuse launchInappWebViewActivity with a
 * URL and title taken from string resources. JvmMultifileClass and JvmName compile these
 * functions, together with the other files that use the same JvmName, into one Java facade class,
 * AppExtensionsKt.
 */
@file:JvmMultifileClass
@file:JvmName("AppExtensionsKt")

package app.auth

import ai.telvabex.vito.ui.activity.WebViewActivity
import ai.telvabex.vito.ui.chat.PartnerActivity
import ai.telvabex.vito.ui.coinshop.EldeLinActivity
import ai.telvabex.vito.ui.coupon.CouponActivity
import ai.telvabex.vito.ui.launch.TermActivity
import ai.telvabex.vito.ui.membership.MembershipActivity
import ai.telvabex.vito.ui.membership.MyMembershipActivity
import app.local.prefs.SecureLocalUserPrefs
import android.content.Context
import android.content.Intent
import com.mingchuangyi.sujibao.R

/*---------------------------------------------------
 * Screens the app opens from several places
 *--------------------------------------------------*/

fun Context.gotoCouponActivity(code: String? = null, desc: String? = null) {
    // putExtra with a null String still adds the key with a null value, so the coupon screen sees
    // code and desc as present even when the caller passed neither.
    startActivity(Intent(this, CouponActivity::class.java).apply {
        putExtra("code", code)
        putExtra("desc", desc)
    })
}

/** The coin shop; [coinPackFirst] opens it on the coin packs. */
@JvmOverloads
fun Context.gotoEldeLinActivity(coinPackFirst: Boolean = false) {
    startActivity(Intent(this, EldeLinActivity::class.java).putExtra("coin_pack_first", coinPackFirst))
}

/** My membership; a free user, whom it has nothing to show, gets the plan list. */
fun Context.gotoMembershipActivity() {
    // Any missing link counts as free: with no stored membership, or a membership without a spec,
    // the plan list opens.
    val free = SecureLocalUserPrefs.membership?.membershipSpec?.isFree() ?: true
    startActivity(Intent(this, if (free) MembershipActivity::class.java else MyMembershipActivity::class.java))
}

/** Where a member manages (and can end) the membership. */
fun Context.gotoSubsManage() {
    startActivity(Intent(this, MyMembershipActivity::class.java))
}

/** One of the terms; [index] picks which. */
@JvmOverloads
fun Context.gotoTermActivity(index: Int = 0) {
    startActivity(Intent(this, TermActivity::class.java).putExtra("which_term_do_you_want", index))
}

fun Context.gotoPartnerActivity(
    partnerId: Long,
    recordId: Long? = null,
    source: String? = null,
    position: Int? = null,
    referer: String? = null,
) {
    startActivity(Intent(this, PartnerActivity::class.java).apply {
        putExtra("partner_id", partnerId)
        // Optional extras are added only when non-null, so the receiver can use the key's presence
        // to tell a given record id or position from an omitted one.
        recordId?.let { putExtra("record_id", it) }
        source?.let { putExtra("source", it) }
        position?.let { putExtra("position", it) }
        referer?.let { putExtra("referer", it) }
    })
}

/** The in-app web page at [url]; [auth] sends the user's token with it. */
fun Context.launchInappWebViewActivity(url: String, auth: Boolean = false, hasTitlebar: Boolean = true, title: String? = null) {
    startActivity(Intent(this, WebViewActivity::class.java).apply {
        putExtra("url", url)
        putExtra("need_auth", auth)
        putExtra("title_bar", hasTitlebar)
        putExtra("title", title)
    })
}

fun Context.gotoHelpActivity() {
    launchInappWebViewActivity(getString(R.string.help_url), title = getString(R.string.help))
}

fun Context.gotoNoticeActivity() {
    launchInappWebViewActivity(getString(R.string.notice_url), title = getString(R.string.notice))
}
