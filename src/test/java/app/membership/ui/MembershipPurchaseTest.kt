/*
 * Drives the membership screens under Robolectric with native graphics. Activities are built by
 * hand from the intents the previous screen started, taps go through performClick between idled
 * looper runs or through fingerTap, and WeChat payment is handled by installWechat and
 * answerWechatPay. The purchase test walks from the drawer row through the plan list, the pay
 * dialog and My membership, then extends the plan and recreates the screen. End dates are checked
 * as yyyy.MM.dd strings counted from the current time.
 */
package app.membership.ui

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.contrast
import ai.telvabex.vito.fingerTap
import ai.telvabex.vito.ui.coinshop.answerWechatPay
import ai.telvabex.vito.ui.coinshop.installWechat
import ai.telvabex.vito.ui.main.MainActivity
import ai.telvabex.vito.ui.membership.MembershipActivity
import ai.telvabex.vito.ui.membership.MyMembershipActivity
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing.data.signIn
import app.billing.data.waitFor
import app.ui.binding.CloudDrawerBaseBinding
import app.ui.binding.DialogBinding3
import app.ui.binding.ItemMembershipInAppItemBinding
import app.ui.dialog.PaySelectDialog
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** A free user's drawer row opens the plan list; the chosen plan is paid through WeChat and My membership shows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MembershipPurchaseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun freeUserBuysAPlanWithWechatPay() {
        runBlocking { signIn("code-plan") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer header is header view 0 of the main navigation view, bound as
        // CloudDrawerBaseBinding to reach the membership row.
        val drawer = DataBindingUtil.bind<CloudDrawerBaseBinding>(MainActivity.bindingOf(main).navView.getHeaderView(0))!!
        tap(drawer.membershipMenuContainer.root)
        // nextStartedActivity takes the started intent off the queue, and that intent builds the
        // plan screen below.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MembershipActivity::class.java.name, intent.component!!.className)

        installWechat()
        val plans = Robolectric.buildActivity(MembershipActivity::class.java, intent).setup().get()
        val list = plans.binding.recyclerView
        // Only children bound as ItemMembershipInAppItemBinding count as offers, and other rows of
        // the list are skipped.
        fun offers() = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? ItemMembershipInAppItemBinding }
        waitFor { offers().size == 2 }
        assertTrue(offers()[0].radio.isChecked)
        // the six-month offer is picked
        tap(offers()[1].root)
        assertTrue(offers()[1].radio.isChecked)
        Screenshots.save(plans, File("target/screenshots/membership_plans.png"))

        // the pay dialog closed without paying leaves the user on the free plan
        tap(plans.binding.actionButton)
        // payDialog counts the dialog only once its view exists, so the wait covers both the
        // fragment being added and its view being created.
        waitFor { payDialog(plans) != null }
        payDialog(plans)!!.dismiss()
        tap(plans.binding.actionButton)
        waitFor { payDialog(plans) != null }
        // the payment choice read and tapped by a finger: WeChat Pay, then Buy
        val pay = payDialog(plans)!!.binding
        Screenshots.save(payDialog(plans)!!.dialog!!.window!!.decorView, File("target/screenshots/membership_pay.png"))
        // On this dialog the second radio is WeChat Pay and the first is Alipay.
        assertEquals(app.getString(R.string.pay_method_wxpay), pay.radioSecond.text.toString())
        assertEquals(app.getString(R.string.pay_method_alipay), pay.radioFirst.text.toString())
        fingerTap(pay.radioSecond)
        assertEquals(app.getString(R.string.membership_buy), pay.confirmButton.text.toString())
        fingerTap(pay.confirmButton)
        answerWechatPay()

        // peekNextStartedActivity leaves the intent queued until it is the My membership one, and
        // nextStartedActivity then takes it.
        waitFor { shadowOf(plans).peekNextStartedActivity()?.component?.className == MyMembershipActivity::class.java.name }
        val myMembership = Robolectric.buildActivity(MyMembershipActivity::class.java, shadowOf(plans).nextStartedActivity).setup()
        val mine = myMembership.get()
        idle()
        val status = DataBindingUtil.getBinding<DialogBinding3>(mine.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })!!
        assertEquals("会员版 (6${app.getString(R.string.month_unit)})", status.currentMembership.text.toString())
        // This is 180 days from now in milliseconds: 180 × 24 × 3600 × 1000 = 15,552,000,000,
        // beyond Int range, hence the Long literal.
        val end = SimpleDateFormat("yyyy.MM.dd").format(Date(System.currentTimeMillis() + 180L * 24 * 3600 * 1000))
        assertTrue(status.range.text.toString(), status.range.text.toString().contains("~ $end"))
        Screenshots.save(mine, File("target/screenshots/my_membership.png"))
        // the "In use" badge reads on its own fill
        val badge = status.inUseStatus
        val at = IntArray(2).also { badge.getLocationInWindow(it) }
        assertEquals(app.getString(R.string.in_use), badge.text.toString())
        // The pixel sampled is 4 px into the badge at half its height, on the fill behind the
        // text. 4.5 is the WCAG contrast minimum for normal text.
        assertTrue(contrast(badge.currentTextColor, Screenshots.capture(mine).getPixel(at[0] + 4, at[1] + badge.height / 2)) >= 4.5)

        // extending: the extend dialog offers the plans; the monthly one paid through WeChat moves the end date on
        val fragment = mine.supportFragmentManager.fragments.filterIsInstance<MembershipStatusFragment>().single()
        // The extend and pay dialogs are children of the status fragment, not of the activity, and
        // singleOrNull gives null until the one dialog is added.
        fun <T> child(type: Class<T>) = fragment.childFragmentManager.fragments.filterIsInstance(type).singleOrNull()
        tap(status.extend)
        // The extend dialog is ready once its list shows two plans.
        waitFor { (child(MembershipExtendDialog::class.java)?.binding?.recycler?.childCount ?: 0) == 2 }
        assertEquals(app.getString(R.string.membership_extend), child(MembershipExtendDialog::class.java)!!.binding.confirmButton.text.toString())
        tap(child(MembershipExtendDialog::class.java)!!.binding.confirmButton)
        waitFor { child(PaySelectDialog::class.java)?.view != null }
        child(PaySelectDialog::class.java)!!.binding.optionGroup.check(R.id.wxpay)
        tap(child(PaySelectDialog::class.java)!!.binding.confirmButton)
        answerWechatPay()
        // 210 days is the 180 bought above plus the 30 of the monthly extension.
        val later = SimpleDateFormat("yyyy.MM.dd").format(Date(System.currentTimeMillis() + 210L * 24 * 3600 * 1000))
        waitFor { status.range.text.toString().contains("~ $later") }
        // turned, the screen keeps one status page
        assertEquals(1, myMembership.recreate().get().supportFragmentManager.fragments.filterIsInstance<MembershipStatusFragment>().size)
    }

    /** The plan list's back button has its icon, beside the title, and a finger's tap on it leaves the list. */
    @Test
    fun planListBackButton() {
        runBlocking { signIn("code-plan-back") }
        val plans = Robolectric.buildActivity(MembershipActivity::class.java).setup().get()
        idle()
        val back = plans.findViewById<android.widget.ImageButton>(R.id.back_btn)
        val title = plans.findViewById<View>(R.id.title)
        assertTrue(back.drawable != null && back.width > 0)
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        // The title starts at or right of the back button's right edge, and its top is above the
        // button's bottom, so the two share a row.
        assertTrue(at(title)[0] >= at(back)[0] + back.width && at(title)[1] < at(back)[1] + back.height)
        fingerTap(back)
        assertTrue(plans.isFinishing)
    }

    private fun payDialog(plans: MembershipActivity) =
        plans.supportFragmentManager.fragments.filterIsInstance<PaySelectDialog>().singleOrNull()?.takeIf { it.view != null }

    /**
     * Advances the main looper by one second of looper time, running whatever falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Idling before the click lets pending layout and loading settle, and idling after runs what
     * the click posted.
     */
    private fun tap(view: View) {
        idle()
        view.performClick()
        idle()
    }
}
