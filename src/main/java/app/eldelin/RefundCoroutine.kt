/*
 * Refunds the history's order and then reloads user info, setting refundDone to whether both calls
 * succeeded; without an order, nothing runs.
 */
package app.eldelin

internal suspend fun CoinRefundViewModel.refund() {
    val order = history.order ?: return

    showProgress()

    val result = kotlin.runCatching {
        billingRepo.remoteDataSource.refundOrder(order)
        return@runCatching userRepo.getUserInfo("coin_refund")
    }

    if (result.isSuccess) {
        refundDone.value = true
    }
    if (result.isFailure) {
        refundDone.value = false
    }

    hideProgress()
}
