/*
 * Reward payouts, an empty list when the server sends none; only each amount is read.
 */
package ai.telvabex.vito.api.model

import kotlinx.serialization.Serializable

@Serializable
data class RewardHistoryResponse(val histories: List<History> = emptyList()) {
    /** One reward paid out to the user. */
    @Serializable
    data class History(val amount: Int)
}
