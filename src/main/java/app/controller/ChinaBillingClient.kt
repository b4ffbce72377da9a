/*
 * Runs in-app purchases through WeChat Pay or Alipay. launchBillingFlow asks the server for a
 * preorder, stores the item and order id in pendingInfo, then hands payment to whichever provider
 * the response carries. Alipay returns its result directly, while WeChat's result arrives later as
 * an EventBus WxpayResult; any result other than a cancel leads to confirmLastOrder, which polls
 * the server for the order status. Outcomes are published as BillingState values, and pendingInfo
 * is cleared whenever a Cancelled, Success or Failure state is emitted.
 */
package app.controller

import ai.telvabex.vito.data.model.AlipayPreorder
import ai.telvabex.vito.data.model.InAppItem
import ai.telvabex.vito.data.model.Order
import ai.telvabex.vito.data.model.WxpayPreorder
import android.app.Activity
import app.api.error.OrderServiceWrapper
import app.auth.logFatal
import app.auth.logWarning
import app.logging.AppLogger.INSTANCE as AppLogger
import app.visible.model.PaymentResult
import app.visible.model.WxpayResult
import com.alipay.sdk.app.EnvUtils
import com.mingchuangyi.sujibao.R
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChinaBillingClient(
    private val wxapi: IWXAPI,
    private val remote: OrderServiceWrapper
) {
    sealed class BillingState {
        object Loading : BillingState()

        object Cancelled : BillingState()

        data class Failure(
            val msgId: Int
        ) : BillingState()

        data class Success(
            val inAppItem: InAppItem,
            val order: Order
        ) : BillingState()
    }

    data class BillingInfo(
        val inAppItem: InAppItem,
        val orderId: Int
    )

    companion object

    /**
     * Launched work runs on the main dispatcher, which keeps pendingInfo on the same thread as the
     * MAIN-mode EventBus callback.
     */
    private val scope = MainScope()

    /**
     * No replay, so only active collectors see a state; one extra slot with DROP_OLDEST means
     * tryEmit never suspends or fails, and a newer state replaces an unconsumed older one.
     */
    private val mutableState = MutableSharedFlow<BillingState>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @JvmField val state: SharedFlow<BillingState> = mutableState.asSharedFlow()

    /**
     * Item and server order id of the purchase in progress; null means none, and confirmLastOrder
     * then fails through its catch.
     */
    private var pendingInfo: BillingInfo? = null
    /**
     * Kept so launchBillingFlow can ignore a new request while one is still running.
     */
    private var billingJob: Job? = null

    init {
        // Non-production flavors use the Alipay sandbox
        if ("real" in arrayOf("develop", "sandbox", "cbt")) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX)
        }
    }

    /**
     * Registers on EventBus before sending so the later WxpayResult reaches onWxpayResult; the
     * isRegistered check avoids registering twice, which EventBus rejects.
     */
    private fun sendWxpayRequest(preorder: WxpayPreorder, activity: Activity) {
        if (wxapi.isWXAppInstalled) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            wxapi.sendReq(
                PayReq().apply {
                    appId = preorder.appId
                    partnerId = preorder.partnerId
                    prepayId = preorder.prepayId
                    nonceStr = preorder.nonceStr
                    timeStamp = preorder.timeStamp
                    packageValue = preorder.packageValue
                    sign = preorder.sign
                }
            )
        } else {
            pendingInfo = null
            mutableState.tryEmit(BillingState.Failure(R.string.wechat_not_installed_error))
        }
    }

    /**
     * Makes four attempts, waiting 0, 400, 800 and 1200 ms before each (2400 ms in total). Success
     * is emitted at once, while a still-pending status is only emitted if the fourth attempt sees
     * it.
     */
    suspend fun confirmLastOrder() {
        mutableState.tryEmit(BillingState.Loading)

        repeat(4) { retryCount ->
            if (retryCount > 0) {
                delay(400L * retryCount)
            }

            AppLogger.logWarning("ChinaBillingClient", "check order status after payment retryCount=$retryCount")

            val state = try {
                // Throws if no purchase is pending; the catch below turns that into a failure.
                val orderId = pendingInfo?.orderId!!
                val order = remote.api.confirm(orderId).order
                AppLogger.logWarning("ChinaBillingClient", "order = $order")

                val status = order.status
                if (status == Order.OrderStatus.SUCCEED) {
                    val inAppItem = pendingInfo?.inAppItem!!
                    BillingState.Success(inAppItem, order)
                } else {
                    // Statuses above 1 are final, so polling stops here
                    if (status.label > 1) {
                        AppLogger.logWarning("ChinaBillingClient", "will not retry. order=$order")
                        pendingInfo = null
                        mutableState.tryEmit(BillingState.Failure(R.string.purchase_failed))
                        return
                    }
                    BillingState.Failure(R.string.purchase_will_retry)
                }
            } catch (e: Throwable) {
                // Network and null errors count as failures but are still retried, unlike the
                // final statuses above.
                BillingState.Failure(R.string.purchase_failed)
            }

            // Intermediate failures are dropped, so collectors see only Loading and then one
            // outcome.
            if (state is BillingState.Success || retryCount == 3) {
                pendingInfo = null
                mutableState.tryEmit(state)
                return
            }
        }
    }

    /**
     * PayTask blocks, so it runs on the IO dispatcher and this method resumes on the main one. A
     * status that matches no ResultStatus code is treated as FAILURE.
     */
    suspend fun launchAlipay(preorder: AlipayPreorder, activity: Activity) {
        val result = withContext(Dispatchers.IO) {
            AlipayPayCoroutine(preorder, activity)()
        }

        AppLogger.logFatal("ChinaBillingClient", "alipay result = $result")

        val code = PaymentResult.ResultStatus
            .values()
            .firstOrNull { it.code == result.resultStatus?.toInt() }
            ?: PaymentResult.ResultStatus.FAILURE

        when (code) {
            PaymentResult.ResultStatus.CANCELLED -> {
                pendingInfo = null
                mutableState.tryEmit(BillingState.Cancelled)
            }
            else -> {
                // Failures are also checked with the server, so the outcome comes from the order
                // status rather than the SDK result.
                confirmLastOrder()
            }
        }
    }

    /**
     * Example: price 10, salePrice 8 and quantity 3 send a unit price of 10, a per-unit discount
     * of 2 and a total of 24.
     */
    fun launchBillingFlow(activity: Activity, item: InAppItem, quantity: Int, platform: String) {
        if (billingJob?.isActive == true) {
            return
        }

        billingJob = scope.launch {
            try {
                val res = remote.preOrder(
                    item.id,
                    quantity,
                    item.price,
                    item.price - item.salePrice,
                    item.salePrice * quantity,
                    item.currency,
                    platform
                )

                // Set before either provider runs so confirmLastOrder can find the order id.
                pendingInfo = BillingInfo(item, res.order.id)

                res.wxpay?.let { sendWxpayRequest(it, activity) }
                // The Alipay path suspends this job through payment and confirmation; the WeChat
                // path ends the job right after sending.
                res.alipay?.let { launchAlipay(it, activity) }
            } catch (e: Throwable) {
                // Covers a failed preorder and errors thrown by either provider call.
                pendingInfo = null
                mutableState.tryEmit(BillingState.Failure(R.string.not_proper_purchase))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxpayResult(result: WxpayResult) {
        AppLogger.logWarning("ChinaBillingClient", "wxpay result = $result")

        val code = WxpayResult.Status
            .values()
            .firstOrNull { it.code == result.code }
            ?: WxpayResult.Status.FAILURE

        when {
            "real" !in arrayOf("cbt", "sandbox", "develop") && code == WxpayResult.Status.CANCELLED -> {
                pendingInfo = null
                mutableState.tryEmit(BillingState.Cancelled)
            }
            else -> scope.launch { confirmLastOrder() }
        }

        // Unregisters after each result, so the next WeChat payment registers again in
        // sendWxpayRequest.
        EventBus.getDefault().unregister(this)
    }
}
