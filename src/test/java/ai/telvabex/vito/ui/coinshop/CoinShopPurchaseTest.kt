package ai.telvabex.vito.ui.coinshop

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing.data.waitFor
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import app.data.dao.PartnerDao
import app.data.dao.RecordDao
import java.util.Date
import app.eldelin.btnBuy
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.contrast
import ai.telvabex.vito.fingerTap
import android.graphics.Color
import android.app.Activity
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.ItemEldeLinFirstOnlyBinding
import app.ui.binding.ItemEldeLinPackHeaderBinding
import app.ui.binding.ProgressBinding
import app.ui.dialog.CoinBuySuccessDialog
import app.eldelin.EldeLinViewModel
import app.ui.binding.FilterListBindingBase
import app.ui.dialog.MessageDialog
import org.robolectric.annotation.GraphicsMode
import ai.telvabex.vito.ui.eldelin.CoinRefundActivity
import ai.telvabex.vito.ui.eldelin.EldeLinConfirmActivity
import ai.telvabex.vito.ui.main.MainActivity
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.ui.binding.RadioItemBinding
import app.ui.dialog.PaySelectDialog
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import com.mingchuangyi.sujibao.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Buying coin and trans packs with WeChat Pay and refunding a purchase; the test plays the WeChat app and pays the order. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoinShopPurchaseTest {
    private val backend = BackendServer.shared
    private val app get() = RuntimeEnvironment.getApplication()
    // a fresh account per test: the stand-in backend lives for the whole run
    private val who = "code-" + java.util.UUID.randomUUID()

    @Before
    fun signIn() = runBlocking {
        AppConfig.INSTANCE.hostUrl = backend.url
        SecureLocalUserPrefs.token = GlobalContext.get().get<ShopRepository>().authWechat(who).token
        // two transcribed records not bought yet: the shop offers its packs for them
        GlobalContext.get().get<PartnerDao>().insert(Partner(id = 7, uid = "p7", status = Partner.PartnerStatus.NORMAL))
        GlobalContext.get().get<RecordDao>().insertRecords(arrayOf(1L, 2L).map {
            Record(id = it, uid = "r$it", partnerId = 7, status = Record.RecordStatus.COMPLETE, recDate = Date(it), duration = 60_000)
        }.toTypedArray())
        Unit
    }

    /** A coin pack paid with WeChat Pay adds its coins and shows the success dialog, also once the phone turns. */
    @Test
    fun buyCoinsWithWechatPay() {
        val before = backend.coinsOf("wechat:$who")
        val shop = buyInShop("10 金币")
        waitFor { shop.supportFragmentManager.findFragmentByTag("coin_buy_success") != null }
        assertEquals(before + 10, backend.coinsOf("wechat:$who"))
        // the phone turned while the dialog shows: it shows the coins bought again
        val turned = shopController.recreate().get().supportFragmentManager.findFragmentByTag("coin_buy_success") as CoinBuySuccessDialog
        assertEquals(app.getString(R.string.coin_shop_buy_success_buy_count, "10"), turned.binding.buyCount.text.toString())
    }

    /** A paid trans pack is ordered for the waiting records; success returns to the main screen. */
    @Test
    fun paidTransPackIsOrdered() = runBlocking {
        // over 100 records waiting: the shop offers its trans pack as the special deal
        GlobalContext.get().get<RecordDao>().insertRecords((100L..200L).map {
            Record(id = it, uid = "r$it", partnerId = 7, status = Record.RecordStatus.COMPLETE, recDate = Date(it), duration = 60_000)
        }.toTypedArray())
        val shop = buyInShop(app.getString(R.string.coin_shop_super_deal_item_title, 10))
        waitFor { shadowOf(shop).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals("drawer_close", shadowOf(shop).nextStartedActivity.getStringExtra("drawer_state"))
    }

    /**
     * The summary row counts the calls already bought and its warning image shows what it counts; the packs read
     * under their heading, each text clear of the next; a buy-once pack (the server may offer one,
     * the shop then shows it first) is bought from its own Buy, which opens the payment choice.
     */
    @Test
    fun packsReadAndABuyOncePackHasItsBuy() {
        // one of three calls bought already: the summary row counts it
        runBlocking { GlobalContext.get().get<RecordDao>().insertRecords(arrayOf(Record(id = 3, uid = "r3", partnerId = 7, status = Record.RecordStatus.COMPLETE, recDate = Date(3), duration = 60_000, buyType = Record.BuyType.BUY))) }
        val shop = Robolectric.buildActivity(EldeLinActivity::class.java).setup().get()
        val list = shop.binding.listView as RecyclerView
        waitFor { rows(list).isNotEmpty() }
        val summary = (0 until list.childCount).firstNotNullOf { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? ProgressBinding }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(app.getString(R.string.coin_shop_progress_label), summary.progressLabel.text.toString())
        val numbers = listOf(summary.progressValue, summary.progressCurText, summary.progressTotalText)
        assertEquals(listOf("33%", "1", "/ 3"), numbers.map { it.text.toString() })
        assertTrue(numbers.zipWithNext().all { (a, b) -> a.right <= b.left && a.parent == b.parent })
        assertEquals(1 to 3, summary.progress.progress to summary.progress.max)
        // the warning image shows what the numbers count, and hides it again
        fingerTap(summary.icWarn)
        assertTrue(summary.tooltip.isShown)
        Screenshots.save(shop, java.io.File("target/screenshots/coin_shop_summary.png"))
        fingerTap(summary.icWarn)
        assertTrue(!summary.tooltip.isShown)
        val header = (0 until list.childCount).firstNotNullOf { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? ItemEldeLinPackHeaderBinding }
        assertTrue(header.title.bottom <= header.subTitle.top && rows(list)[0].radio.right <= rows(list)[0].price.left)
        val states = shop.viewModel.itemStates.value!!
        val item = states.filterIsInstance<EldeLinViewModel.EldeLinItem.ProductItem>()[0].item
        shop.viewModel.itemStates.value = listOf(states[0], EldeLinViewModel.EldeLinItem.FirstOnlyItem(item)) + states.drop(1)
        shadowOf(Looper.getMainLooper()).idle()
        val buy = (0 until list.childCount).firstNotNullOf { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? ItemEldeLinFirstOnlyBinding }.btnBuy
        Screenshots.save(shop, java.io.File("target/screenshots/coin_shop.png"))
        assertEquals(app.getString(R.string.membership_buy), buy.text.toString())
        fingerTap(buy)
        waitFor { shop.supportFragmentManager.fragments.any { it is PaySelectDialog && it.view != null } }
    }

    /** The pack confirm screen buys the pack with the chosen payment and orders it. */
    @Test
    fun confirmScreenBuysThePack() {
        installWechat()
        val intent = Intent(app, EldeLinConfirmActivity::class.java).putExtra("item_id", 2)
        val confirm = Robolectric.buildActivity(EldeLinConfirmActivity::class.java, intent).setup().get()
        waitFor { confirm.findViewById<android.widget.TextView>(R.id.range_size).text.isNotEmpty() }
        Screenshots.save(confirm, java.io.File("target/screenshots/coin_shop_confirm.png"))
        // a finger picks WeChat Pay by its word and taps Buy
        val wxpay = confirm.findViewById<android.widget.RadioButton>(R.id.wxpay)
        assertEquals(app.getString(R.string.pay_method_wxpay), wxpay.text.toString())
        fingerTap(wxpay)
        assertEquals(app.getString(R.string.membership_buy), confirm.binding.btnBuy.text.toString())
        fingerTap(confirm.binding.btnBuy)
        answerWechatPay()
        waitFor { shadowOf(confirm).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    /**
     * The shop's header opens the coin history, which lists both purchases on a white card; a refund
     * backed out of changes nothing, one confirmed from a row gives its coins back and the row reads refunded.
     */
    @Test
    fun refundACoinPurchaseFromItsHistoryRow() {
        val before = backend.coinsOf("wechat:$who")
        // the first purchase's result reaches its own shop before the second shop opens
        val firstShop = buyInShop("10 金币")
        waitFor { firstShop.supportFragmentManager.findFragmentByTag("coin_buy_success") != null }
        val shop = buyInShop("10 金币")
        waitFor { shop.supportFragmentManager.findFragmentByTag("coin_buy_success") != null }
        // OK closes the success dialog; the coin count in the app bar opens the history
        val success = shop.supportFragmentManager.findFragmentByTag("coin_buy_success") as CoinBuySuccessDialog
        Screenshots.save(success.dialog!!.window!!.decorView, java.io.File("target/screenshots/coin_buy_success.png"))
        fingerTap(success.binding.btnConfirm)
        waitFor { shop.supportFragmentManager.findFragmentByTag("coin_buy_success") == null }
        fingerTap(shop.binding.toolbarBinding.coinCount)
        val history = Robolectric.buildActivity(CoinHistoryActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler)
        fun charges() = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ButtonPanelBinding>(list.getChildAt(it)) }
        waitFor { charges().size == 2 && charges().all { it.actionButton.visibility == View.VISIBLE } }
        assertEquals("10 金币(¥6)", charges()[0].footerText.text.toString())
        assertEquals(app.getString(R.string.coin_history_free_count, "10"), charges()[0].titleText.text.toString())
        Screenshots.save(history, java.io.File("target/screenshots/coin_history.png"))
        // the rows are one white card, rounded at its top, whose dates read on it
        val card = charges()[0].rootLayout
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        val drawn = Screenshots.capture(history)
        assertEquals(Color.WHITE, drawn.getPixel(at[0] + card.width / 2, at[1] + 2))
        assertTrue(drawn.getPixel(at[0], at[1]) != Color.WHITE)
        assertTrue(contrast(charges()[0].subtitleText.currentTextColor, Color.WHITE) >= 4.5)

        // backed out of: the refund screen closes without a result and both purchases stay
        tap(charges()[0].actionButton)
        val first = shadowOf(history).nextStartedActivityForResult
        Robolectric.buildActivity(CoinRefundActivity::class.java, first.intent).setup().get().onBackPressed()
        shadowOf(history).receiveResult(first.intent, Activity.RESULT_CANCELED, null)
        assertEquals(before + 20, backend.coinsOf("wechat:$who"))

        tap(charges()[0].actionButton)
        val started = shadowOf(history).nextStartedActivityForResult
        val refund = Robolectric.buildActivity(CoinRefundActivity::class.java, started.intent).setup().get()
        assertEquals("10 金币(-¥6)", refund.binding.detailText.text.toString())
        Screenshots.save(refund, java.io.File("target/screenshots/coin_refund.png"))
        tap(refund.binding.actionButton)
        waitFor { refund.supportFragmentManager.findFragmentByTag("coin_refund_success") != null }
        val ok = refund.supportFragmentManager.findFragmentByTag("coin_refund_success") as MessageDialog
        DataBindingUtil.getBinding<FilterListBindingBase>(ok.requireView())!!.emptyText.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(refund).resultCode)
        shadowOf(history).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitFor { charges().count { it.detailText.visibility == View.VISIBLE } == 1 }
        assertEquals(before + 10, backend.coinsOf("wechat:$who"))
    }

    // Opens the shop, picks the pack titled [title] with a finger, buys it with WeChat Pay, each control tapped by its
    // word, and plays WeChat's answer.
    private lateinit var shopController: ActivityController<EldeLinActivity>

    private fun buyInShop(title: String): EldeLinActivity {
        installWechat()
        val shop = Robolectric.buildActivity(EldeLinActivity::class.java).setup().also { shopController = it }.get()
        val list = shop.binding.listView as RecyclerView
        waitFor { rows(list).any { it.radio.text == title } }
        fingerTap(rows(list).first { it.radio.text == title }.radio)
        assertTrue(rows(list).first { it.radio.text == title }.radio.isChecked)
        assertEquals(app.getString(R.string.membership_buy), shop.binding.retryButton.text.toString())
        fingerTap(shop.binding.retryButton)
        waitFor { shop.supportFragmentManager.fragments.any { it is PaySelectDialog && it.view != null } }
        val pay = shop.supportFragmentManager.fragments.filterIsInstance<PaySelectDialog>().single()
        Screenshots.save(pay.dialog!!.window!!.decorView, java.io.File("target/screenshots/coin_shop_pay.png"))
        assertEquals(app.getString(R.string.pay_method_wxpay), pay.binding.radioSecond.text.toString())
        fingerTap(pay.binding.radioSecond)
        assertEquals(app.getString(R.string.membership_buy), pay.binding.confirmButton.text.toString())
        fingerTap(pay.binding.confirmButton)
        answerWechatPay()
        return shop
    }

    private fun rows(list: RecyclerView): List<RadioItemBinding> = (0 until list.childCount).mapNotNull {
        DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(list.getChildAt(it)) as? RadioItemBinding
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }
}

// The PayReq the app sent to WeChat; the order is paid on the backend, then WeChat answers through WXPayEntryActivity.
internal fun answerWechatPay() {
    val app = RuntimeEnvironment.getApplication()
    waitFor { shadowOf(app).peekNextStartedActivity()?.getStringExtra("_mmessage_appPackage") != null }
    val req = PayReq().apply { fromBundle(shadowOf(app).nextStartedActivity.extras) }
    BackendServer.shared.pay(req.prepayId.removePrefix("T").toInt())
    val resp = PayResp().apply { errCode = 0; prepayId = req.prepayId }
    Robolectric.buildActivity(WXPayEntryActivity::class.java, wechatAnswer(resp, WXPayEntryActivity::class.java, ConstantsAPI.COMMAND_PAY_BY_WX)).setup()
}

/** What the WeChat app sends back for [resp], through the app's own [target] activity. */
internal fun wechatAnswer(resp: com.tencent.mm.opensdk.modelbase.BaseResp, target: Class<out Activity>, command: Int): Intent {
    val app = RuntimeEnvironment.getApplication()
    val content = "weixin://sendresp?appid=" + app.getString(R.string.wechat_app_id)
    val sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT
    return Intent(app, target).putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", sdk)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
        .putExtra("_wxapi_command_type", command)
}

internal fun installWechat() {
    val app = RuntimeEnvironment.getApplication()
    val signature = BackendServer::class.java.classLoader!!.loadClass("com.tencent.mm.opensdk.openapi.WXApiImplComm")
        .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.tencent.mm"; signatures = arrayOf(Signature(signature))
        // where WeChat takes pay requests, read by the SDK from WeChat's manifest
        applicationInfo = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI") }
        }
    })
}

