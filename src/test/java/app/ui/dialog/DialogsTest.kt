/*
 * Shows each of the app's dialogs on a BaseActivity under Robolectric with native graphics. It
 * checks their texts, colours and clicks, and saves screenshots of several under
 * target/screenshots. The show helper adds a dialog through the fragment manager and idles the
 * main looper, so the dialog is up before its binding is read. The second test builds custom views
 * from one hand-made attribute set and inflates two app layouts, then measures, lays out and draws
 * each.
 */
package app.ui.dialog

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import ai.telvabex.vito.api.model.Popup
import ai.telvabex.vito.api.model.PopupTheme
import ai.telvabex.vito.api.model.PromotionPopup
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Settings
import ai.telvabex.vito.ui.view.CountViewButton
import ai.telvabex.vito.ui.view.IndicatorProgressBar
import ai.telvabex.vito.ui.view.ProfileImageView
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.formatNumber
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.memo.ui.FastScroller
import app.memo.ui.KeyValueRow
import app.membership.ui.MembershipExtendDialog
import app.ui.BaseActivity
import app.ui.binding.CountListBinding
import app.ui.binding.FilterListBindingBase
import app.visible.model.SubscriptionStatus
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Each dialog shown as the app shows it, and the custom views reading the app's styled attributes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogsTest {

    // the API client, built once per test JVM, takes the host set first
    private val activity = run { AppConfig.INSTANCE.hostUrl = BackendServer.shared.url; Robolectric.buildActivity(BaseActivity::class.java).setup().get() }

    /**
     * The dialog is shown under its class name as the fragment tag. It is returned as is, so
     * callers can read its binding.
     */
    private fun <T : DialogFragment> show(dialog: T): T {
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
        // Idling runs the pending fragment transaction, which creates and shows the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.javaClass.simpleName, dialog.dialog!!.isShowing)
        return dialog
    }

    private fun text(view: android.widget.TextView) = view.text.toString()

    /**
     * The window's decor view is captured, so the screenshot includes the dialog's background and
     * frame.
     */
    private fun shot(dialog: DialogFragment, name: String) = Screenshots.save(dialog.dialog!!.window!!.decorView, File("target/screenshots/$name.png"))

    // the placeholder shapes' solid colour, of the state-less item for a selector
    private fun fill(drawable: Drawable) = (drawable.current as GradientDrawable).color!!.defaultColor

    @Test
    fun eachDialogShowsWithItsResources() {
        val saved = AppConfig.INSTANCE.settings
        // joinPresentCoins 30 feeds the join present title checked below. The old settings were
        // saved just above for the restore at the end.
        AppConfig.INSTANCE.settings = Settings().apply { joinPresentCoins = 30 }
        // 86_400_000 ms is one day after the epoch.
        val record = Record(id = 7, recDate = Date(86_400_000L), partnerName = "Wang")
        // The date is formatted here in the JVM's default zone, so the dialogs' date texts are
        // compared with the same zone.
        val recDate = SimpleDateFormat("yyyy.M.dd (E) HH:mm").format(record.recDate)

        // The dialog takes a title and two label-and-action pairs.
        val block = show(BlockPartnerDialog("Wang", activity.getString(R.string.block) to { _: Boolean -> },
            activity.getString(R.string.cancel) to {}))
        assertEquals("Wang", text(block.binding.titleText))
        assertEquals(activity.getString(R.string.block), text(block.binding.negativeButton))
        // As bound, the block label is expected in negativeButton and the cancel label in
        // messageText.
        assertEquals(activity.getString(R.string.cancel), text(block.binding.messageText))

        val bought = show(CoinBuySuccessDialog(100, 1200)).binding
        // 1200 is expected in the total line, formatted by formatNumber.
        assertEquals(activity.getString(R.string.coin_shop_buy_success_total_count, 1200.formatNumber()), text(bought.totalCount))

        val payback = show(CoinPaybackDialog("Wang", record)).binding
        assertEquals(activity.getString(R.string.under_10_sec, 10), text(payback.textFour))
        assertEquals(recDate, text(payback.textThree))

        var toShop = false
        // A positive click must run the first lambda, which is the shop action.
        show(CoinShortageDialog({ toShop = true }, {})).binding.positiveButton.performClick()
        assertTrue(toShop)

        val presentDialog = show(JoinPresentDialog())
        val present = presentDialog.binding
        assertEquals(activity.getString(R.string.dialog_join_present_title, 30), text(present.messageText))
        shot(presentDialog, "join_present_dialog")
        assertEquals(activity.getString(R.string.OK), text(present.confirmButton))
        fingerTap(present.confirmButton)
        // The confirm tap dismisses the dialog, so it is no longer added to the fragment manager.
        assertFalse(presentDialog.isAdded)

        activity.showProgressDialog()
        assertTrue(activity.progressDialog!!.isShowing)
        assertEquals(activity.getString(R.string.wait_a_minute), text(activity.progressDialog!!.binding.textView))
        // Idling lets the progress dialog lay out before it is captured.
        shadowOf(Looper.getMainLooper()).idle()
        Screenshots.save(activity.progressDialog!!.window!!.decorView, File("target/screenshots/progress_dialog.png"))
        activity.progressDialog!!.dismiss()

        val pay = show(PaySelectDialog.Companion.newInstance(true, true, true))
        var paidWith: String? = null
        pay.setListener { paidWith = it }
        // Confirm stays disabled until a payment option is checked. Checking one then passes its
        // key to the listener.
        assertFalse(pay.binding.confirmButton.isEnabled)
        pay.binding.optionGroup.check(R.id.alipay)
        pay.binding.confirmButton.performClick()
        assertEquals("alipay", paidWith)

        // Popup 1 asks for "don't show again" and gives a theme action of "white".
        val popupDialog = show(PopupDialog(Popup(1, "Notice", "**news**", showDontShowAgain = true, theme = PopupTheme(action = "white"))))
        val popup = popupDialog.binding
        assertEquals(activity.getString(R.string.OK), text(popup.positiveButton))
        assertEquals(activity.getColor(R.color.font_222), popup.extraButton1.currentTextColor)
        // The positive button's fill is opaque white, ARGB 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF.toInt(), fill(popup.positiveButton.background))
        // "don't show again", with its word, keeps the popup from showing again
        shot(popupDialog, "popup_dialog")
        assertEquals(activity.getString(R.string.do_not_show_again), text(popup.extraButton1))
        fingerTap(popup.extraButton1)
        // The tap records popup id 1 in popupBlocked.
        assertTrue(1 in SecureLocalUserPrefs.popupBlocked)
        // a popup without it shows its close button, an image, which closes it
        val closable = show(PopupDialog(Popup(2, "Notice", "**news**")))
        shot(closable, "popup_dialog_close")
        assertNotNull(closable.binding.closeButton.drawable)
        fingerTap(closable.binding.closeButton)
        assertFalse(closable.isAdded)

        // The partner has no name or number, so blank placeholders are expected and the call
        // button is disabled.
        val profile = show(ProfileDialog(Partner(memos = listOf(Partner.Memo.Info("friend"))), null))
        assertEquals(activity.getString(R.string.BlankPartner), text(profile.binding.profileName))
        assertEquals(activity.getString(R.string.BlankNumber), text(profile.binding.profileNumber))
        assertFalse(profile.binding.btnCall.isEnabled)
        // The dialog window's background must use the same fill as the rounded 6dp shape.
        assertEquals(fill(activity.getDrawable(R.drawable.bg_rectangle_round_6dp)!!), fill(profile.dialog!!.window!!.decorView.background))

        // Only a grey primary button is given, so the secondary button stays hidden.
        val promoDialog = show(PromotionPopupDialog(PromotionPopup(2, "Sale", body = "half price",
            primary = PromotionPopup.Button("Go", "grey"), closeText = "Close"), null))
        shot(promoDialog, "promotion_dialog_grey")
        val promo = promoDialog.binding
        assertEquals("Go", text(promo.primaryButton))
        // A grey primary is expected to use font_666 as its text colour.
        assertEquals(activity.getColor(R.color.font_666), promo.primaryButton.currentTextColor)
        assertEquals(View.GONE, promo.secondaryButton.visibility)

        val own = show(RecordDialog(record)).binding
        assertEquals("Wang", text(own.partnerName))
        assertEquals(recDate, text(own.recDate))

        val refund = show(RefundFailedDialog("10 coins") {}).binding
        assertEquals(activity.getString(R.string.coin_shop_confirm_failed_with_refund_desc1, "10 coins"), text(refund.secondText))

        val end = show(SearchResultDialog(3) {}).binding
        assertEquals(activity.getString(R.string.search_end_of_result_message, 3), text(end.textTwo))

        // The first SubscriptionStatus value is used with false.
        val failed = show(TransPackFailedDialog(SubscriptionStatus.values()[0], false) {}).binding
        assertEquals(activity.getString(R.string.failed_last_subscription_desc2), text(failed.thirdText))

        val extend = show(MembershipExtendDialog()).binding
        assertNotNull(extend.recycler.adapter)

        // the menu form, as PartnerMenuDialog shows it: a title and a list of options
        val menu = show(MessageDialog("Wang", null, null, listOf(1 to "Call") to { _: Int -> }, null, null, null, null))
        // The binding is taken from the fragment's view as FilterListBindingBase, the layout type
        // this form uses.
        val binding = DataBindingUtil.getBinding<FilterListBindingBase>(menu.requireView())!!
        assertEquals("Wang", text(binding.footerText))
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)
        // The settings saved at the start are put back for later tests.
        AppConfig.INSTANCE.settings = saved
    }

    @Test
    fun customViewsReadTheAppsStyledAttributes() {
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        // One attribute set carries the attributes for all four views below.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.label, "@string/short_select").addAttribute(R.attr.count, "3")
            .addAttribute(R.attr.max, "200").addAttribute(R.attr.progress, "50")
            .addAttribute(R.attr.keyText, "Name").addAttribute(R.attr.valueText, "Wang")
            .addAttribute(R.attr.showOutline, "true").addAttribute(R.attr.innerSize, "30dp")
            .build()

        val count = CountViewButton(activity, attrs)
        assertEquals(activity.getString(R.string.short_select), count.textTv.text.toString())
        // The count attribute 3 is expected to show as this text.
        assertEquals("3개", count.countTv.text.toString())
        assertTrue(count.isEnabled)
        val progress = IndicatorProgressBar(activity, attrs)
        assertEquals(200, progress.max)
        assertEquals(50, progress.progress)
        val row = KeyValueRow(activity, attrs)
        assertEquals("Name", row.keyText)
        assertEquals("Wang", row.valueText)
        val profile = ProfileImageView(activity, attrs)
        assertTrue(profile.showOutline)
        // innerSize 30dp is converted to pixels with the display density and truncated, for
        // example 30 × 2.0 = 60 px.
        assertEquals((30 * activity.resources.displayMetrics.density).toInt(), profile.innerSize)

        // the app's layouts: the partner list's select button and the invite screen's progress bar
        val list = DataBindingUtil.inflate<CountListBinding>(LayoutInflater.from(activity), R.layout.fragment_partner_list, parent, false)
        val invite = LayoutInflater.from(activity).inflate(R.layout.activity_invite, parent, false)
        val bar = invite.findViewById<View>(R.id.progressBar) as android.widget.ProgressBar
        assertEquals(100, bar.max)
        assertNotNull(bar.progressDrawable)

        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // The instance is not kept; it is built for its effect on the recycler before that is
        // drawn.
        FastScroller(recycler, View(activity))
        listOf(count, progress, row, profile, list.root, invite, recycler).forEach { view ->
            parent.addView(view)
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // The height is at least 1, because Bitmap.createBitmap rejects a height of 0 for a
            // view that measured empty.
            view.draw(Canvas(Bitmap.createBitmap(720, maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888)))
        }
        // Once laid out, the partner list layout's select button shows the short_select label.
        assertEquals(activity.getString(R.string.short_select), list.root.findViewById<android.widget.TextView>(R.id.text_tv)!!.text.toString())
    }
}
