/*
 * Each method turns its arguments into a request object bound to this data source and suspends in
 * the inherited makeRequest until a result comes back. The four sign-in calls differ only in what
 * they send, and all of them yield a TokenResponse. No tokens or user data are kept here, so
 * callers must store what they get back.
 */
package app.data.remote

import ai.telvabex.vito.api.model.CouponResponse
import ai.telvabex.vito.api.model.LogoutResponse
import ai.telvabex.vito.api.model.OnlyUserResponse
import ai.telvabex.vito.api.model.RewardHistoryResponse
import ai.telvabex.vito.api.model.TokenResponse
import ai.telvabex.vito.api.model.UserResponse
import ai.telvabex.vito.api.model.WebTokenResponse
import ai.telvabex.vito.data.model.UserMembership
import app.api.error.VitoApi
import kotlinx.serialization.json.JsonObject

/**
 * User endpoints: sign-in, the user and its membership, coupons, invites, push token, logout.
 */
open class UserRemoteDataSource(
    apiService: VitoApi
) : RemoteDataSource(apiService) {

    suspend fun authFirebase(idToken: String): TokenResponse =
        makeRequest(AuthFirebaseContinuation(this, idToken))

    suspend fun authKakao(accessToken: String): TokenResponse =
        makeRequest(AuthKakaoContinuation(this, accessToken))

    suspend fun authWechat(authCode: String): TokenResponse =
        makeRequest(AuthWechatContinuation(this, authCode))

    /**
     * QQ is the only sign-in that sends two values: the access token and openId.
     */
    suspend fun authQq(accessToken: String, openId: String): TokenResponse =
        makeRequest(AuthQqContinuation(this, accessToken, openId))

    suspend fun getUser(): UserResponse = makeRequest(GetUserContinuation(this))

    suspend fun getUserMembership(): UserMembership = makeRequest(GetUserMembershipContinuation(this))

    /**
     * offset is passed as given, so the caller keeps track of how far it has read.
     */
    suspend fun getRewardHistory(offset: Int): RewardHistoryResponse =
        makeRequest(GetRewardHistoryContinuation(this, offset))

    suspend fun applyCouponCode(code: String): CouponResponse = makeRequest(ApplyCouponRequest(this, code))

    /**
     * force goes into the request next to the code, unchanged.
     */
    suspend fun applyInviteCode(inviteCode: String, force: Boolean): OnlyUserResponse =
        makeRequest(UpdateUserInviteCodeCoroutine(this, inviteCode, force))

    /**
     * All four fields default to null, so callers name only the ones they set. The request also
     * always gets a null as its sixth argument.
     */
    suspend fun updateUser(
        inviteCodeUsed: Boolean? = null,
        serviceOrder: Int? = null,
        appTutorialShownCount: Int? = null,
        extras: JsonObject? = null,
    ): OnlyUserResponse = makeRequest(
        UpdateUserCoroutine(this, inviteCodeUsed, serviceOrder, appTutorialShownCount, extras, null)
    )

    suspend fun updateAgreementStatus(agreementId: Int, status: Int) =
        makeRequest(UpdateAgreementStatusCoroutine(this, agreementId, status))

    suspend fun registerPushToken(token: String) = makeRequest(PushTokenCoroutine(this, token))

    suspend fun getWebToken(): WebTokenResponse = makeRequest(GetWebTokenCoroutine(this))

    suspend fun logout(): LogoutResponse = makeRequest(LogoutCoroutine(this))

    /**
     * The return type is inferred from makeRequest, like the other untyped calls here.
     */
    suspend fun withdraw(email: String, reason: Int) = makeRequest(WithdrawLambda(this, email, reason))
}
