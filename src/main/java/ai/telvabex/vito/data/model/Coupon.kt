package ai.telvabex.vito.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A coupon's description (coupon_info of an applied code): its code, title and the coins it gives. */
@Serializable
data class Coupon(
    @JvmField val id: Int = 0,
    @JvmField val code: String = "",
    @JvmField val title: String = "",
    @SerialName("coin_count") @JvmField val coinCount: Int = 0,
)
