/*
 * Logs the preorder, passes its encoded string to the Alipay SDK's PayTask and wraps whatever
 * payV2 returns in a PaymentResult.
 */
package app.controller

import ai.telvabex.vito.data.model.AlipayPreorder
import android.app.Activity
import app.auth.logDebug2
import app.logging.AppLogger
import app.visible.model.PaymentResult
import com.alipay.sdk.app.PayTask

/**
 * Runs the blocking Alipay payment for a preorder and wraps its result.
 */
internal class AlipayPayCoroutine(
    private val preorder: AlipayPreorder,
    private val activity: Activity
) {
    operator fun invoke(): PaymentResult {
        AppLogger.INSTANCE.logDebug2("ChinaBillingClient", preorder.toString())

        val payTask = PayTask(activity)
        // The true argument asks the SDK to show its own loading indicator while paying.
        val result = payTask.payV2(preorder.encoded, true)

        return PaymentResult(result)
    }
}
