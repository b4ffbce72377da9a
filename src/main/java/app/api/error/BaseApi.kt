/*
 * Runs an API call and turns any failure into a typed exception that is always rethrown, posting
 * events on the default EventBus along the way. Every success posts NetworkStateEvent(true). An
 * HttpException is mapped by status code, and for 401 and 500 also by a code string decoded from
 * the error body as an ApiException. Any other throwable passes through unchanged. The resulting
 * error then selects at most one event to post before it is thrown.
 */
package app.api.error

import ai.telvabex.vito.api.ApiException
import app.event.ErrorEvent
import app.transcribe.model.NetworkStateEvent
import app.transcribe.model.ServerNoticeEvent
import app.logging.JsonProvider
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class BaseApi {
    /**
     * The result of block is returned as is. Any failure never returns from here and always ends
     * in the throw at the bottom.
     */
    suspend fun <T> makeRequest(block: suspend () -> T): T =
        runCatching { block() }
            .onSuccess { EventBus.getDefault().post(NetworkStateEvent(true)) }
            .getOrElse { t ->
                val error = when (t) {
                    is HttpException -> {
                        // The value of t.code() selects the mapping. Any value other than 400, 401, 500
                        // or 503 becomes a generic error that carries that value.
                        when (t.code()) {
                            400 -> BadRequestException()
                            401 -> {
                                // A missing body becomes "", which fails to decode. runCatching
                                // turns any read or decode failure into null, so those cases fall
                                // back to UnauthorizedException.
                                val err = runCatching {
                                    val c = t.response()?.errorBody()?.string()
                                    JsonProvider.json.decodeFromString(ApiException.Companion.serializer(), c ?: "")
                                }.getOrNull()
                                // Only the code "A9999" gives WithdrawnUserException. Any other
                                // decoded code, or no decoded body, gives UnauthorizedException.
                                err?.let { if (it.code == "A9999") WithdrawnUserException() else null }
                                    ?: UnauthorizedException()
                            }
                            500 -> {
                                // This branch reads and decodes the body separately, in the same
                                // way as the 401 branch.
                                val err = runCatching {
                                    val c = t.response()?.errorBody()?.string()
                                    JsonProvider.json.decodeFromString(ApiException.Companion.serializer(), c ?: "")
                                }.getOrNull()
                                // If the body cannot be decoded, the result is
                                // ApiErrorException("SERVER ERROR", "Got 500").
                                err?.let {
                                    // An unlisted code throws the decoded ApiException itself. For
                                    // example, a body with code "B0002" becomes
                                    // InsufficientCoinException, which matches none of the event
                                    // branches below, so nothing is posted and it is thrown.
                                    when (it.code) {
                                        "A0001" -> TokenRefreshException()
                                        "A0002" -> AppUpdateRequiredException()
                                        "A0003" -> KakaoAuthException()
                                        "B0001" -> CoinUsageException()
                                        "B0002" -> InsufficientCoinException()
                                        "B0003" -> RecordAlreadyPurchasedException()
                                        "C0001" -> PlanAlreadyHeldException()
                                        "C0002" -> InvalidCouponException()
                                        "C0003" -> CouponAlreadyUsedException()
                                        "D0001" -> DbException()
                                        "D0002" -> DbCommitException()
                                        "F0001" -> FirebaseAuthException()
                                        "H0001" -> InvalidRequestException()
                                        "I0001" -> RewardPayoutException()
                                        "O0001" -> PriceChangedException()
                                        "S0001" -> PlayServiceException()
                                        "S0002" -> InvalidPurchaseRequestException()
                                        "S0003" -> SubscriptionInactiveException()
                                        "S0004" -> PurchaseAckException()
                                        "U0001" -> InvalidAgreementException()
                                        else -> it
                                    }
                                } ?: ApiErrorException("SERVER ERROR", "Got 500")
                            }
                            503 -> ServiceUnavailableException()
                            else -> ApiErrorException("HTTP ERROR(${t.code()})", t.localizedMessage)
                        }
                    }
                    else -> t
                }
                when {
                    // Only the first matching branch runs, and an error that matches no branch
                    // posts nothing. Timeouts and unknown hosts are the only errors that report
                    // the network as down.
                    error is SocketTimeoutException || error is UnknownHostException -> {
                        EventBus.getDefault().post(NetworkStateEvent(false))
                    }

                    error is UnauthorizedException || error is IoFailureException -> {
                        // The mapping above never produces IoFailureException, so it arrives here
                        // only when block throws it directly.
                        EventBus.getDefault().post(ErrorEvent(false, error::class.java.simpleName))
                    }

                    error is WithdrawnUserException -> {
                        // Same event as for unauthorized errors, but with true as the first
                        // argument.
                        EventBus.getDefault().post(ErrorEvent(true, error::class.java.simpleName))
                    }

                    // These errors post no event and are only thrown.
                    error is ApiErrorException -> {
                    }

                    error is AppUpdateRequiredException -> {
                        EventBus.getDefault().post(ServerNoticeEvent("need_update"))
                    }

                    error is BadRequestException -> {
                    }

                    error is ServiceUnavailableException -> {
                        EventBus.getDefault().post(ServerNoticeEvent("under_maintenance"))
                    }
                }
                // The error is rethrown in every case, so the caller sees either the result of
                // block or this error.
                throw error
            }

    companion object
}
