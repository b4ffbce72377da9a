/*
 * Calls the view model's purchase-success hook, then shows a dialog with the order's coin count
 * and the current balance, using zero when the balance is unset.
 */
package app.eldelin

import ai.telvabex.vito.ui.coinshop.EldeLinActivity
import app.controller.ChinaBillingClient
import app.ui.dialog.CoinBuySuccessDialog

internal suspend fun EldeLinActivity.showBuySuccess(billingState: ChinaBillingClient.BillingState.Success) {
    viewModel.onSuccessCoinBuy()

    val serviceCoins = billingState.order.coinCount
    val curCoins = viewModel.coins.value ?: 0

    CoinBuySuccessDialog(serviceCoins, curCoins).show(supportFragmentManager, "coin_buy_success")
}
