package app.eldelin

internal suspend fun CoinRefundViewModel.refund() {
    // Without an order nothing is refunded and no progress is shown.
    val order = purchase.order ?: return

    showProgress()

    // Success requires both the refund and the user info reload; a failure in either reports
    // false.
    val result = kotlin.runCatching {
        billingRepository.remoteDataSource.refundOrder(order)
        return@runCatching userRepository.getUserInfo("coin_refund")
    }

    if (result.isSuccess) {
        refundResult.value = true
    }
    if (result.isFailure) {
        refundResult.value = false
    }

    hideProgress()
}
