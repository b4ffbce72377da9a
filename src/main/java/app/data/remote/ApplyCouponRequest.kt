/*
 * Each invoke redeems a coupon by sending param1 in a CouponCodeRequest and returns the server's
 * response.
 */
package app.data.remote

import ai.telvabex.vito.api.model.CouponCodeRequest
import ai.telvabex.vito.api.model.CouponResponse

class ApplyCouponRequest(
    private val source: UserRemoteDataSource,
    private val param1: String?
) : suspend () -> CouponResponse {
    override suspend fun invoke() = source.apiService.redeemCoupon(CouponCodeRequest(param1))
}
