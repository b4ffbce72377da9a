package app.data.remote

import ai.telvabex.vito.api.model.CouponCodeRequest

class ApplyCouponRequest(
    private val source: UserRemoteDataSource,
    private val param1: String?
) {
    /**
     * A null param1 is still wrapped in CouponCodeRequest and sent.
     */
    suspend operator fun invoke() = source.api.redeemCoupon(CouponCodeRequest(param1))
}
