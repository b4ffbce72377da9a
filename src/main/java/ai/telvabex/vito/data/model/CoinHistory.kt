/*
 * Describes coin history lines for both kotlinx JSON and Java serialization. Enums travel as their
 * integer codes through label serializers, dates as epoch-millis longs, and the nested order as
 * JSON through Order's generated serializer. The internal objects at the bottom hand existing
 * serializers to the plugin as Kotlin objects.
 */
package ai.telvabex.vito.data.model

import app.logging.CoinHistorySerializer
import app.logging.DateAsLongSerializer
import app.logging.LabelledEnum
import app.logging.LabelledEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * One line of the coin history: a charge, a use, a reward or a coupon. Passed to the refund
 * screen as an intent extra, so it is also java.io.Serializable.
 */
@Serializable
data class CoinHistory(
    @JvmField val id: Int = 0,
    @JvmField val type: Type = Type.CHARGE,
    @JvmField val title: String = "",
    @JvmField val count: Int = 0,
    @JvmField val freeCount: Long = 0,
    @JvmField val price: Long = 0,
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val date: Date = Date(0L),
    @JvmField val refundStatus: RefundStatus = RefundStatus.FALSE,
    @Serializable(with = OrderAsJson::class)
    @JvmField val order: Order? = null,
    @JvmField val billSummary: BillSummary? = null,
) : java.io.Serializable {

    /**
     * The codes 0 to 3 are the wire values, so changing a code changes what is read and written. A
     * line with no type decodes as CHARGE.
     */
    @Serializable(with = CoinHistoryTypeAsLabel::class)
    enum class Type(@JvmField val code: Int) : LabelledEnum {
        CHARGE(0),
        USE(1),
        REWARD(2),
        COUPON(3);

        /**
         * The label serializers write this code, not the enum name.
         */
        override fun getLabel(): Int = code
    }

    /** FALSE: not refundable, TRUE: can be refunded, DONE: refunded. */
    @Serializable(with = RefundStatusAsLabel::class)
    enum class RefundStatus(@JvmField val code: Int) : LabelledEnum {
        FALSE(0),
        TRUE(1),
        DONE(2);

        override fun getLabel(): Int = code
    }

    /** The records a use of coins paid for. */
    @Serializable
    data class BillSummary(@JvmField val recordIds: List<Long>? = null) : java.io.Serializable
}

/**
 * Type goes through CoinHistorySerializer, while RefundStatus uses the generic
 * LabelledEnumSerializer bound to its class.
 */
internal object CoinHistoryTypeAsLabel : KSerializer<CoinHistory.Type> by CoinHistorySerializer.INSTANCE

internal object RefundStatusAsLabel : KSerializer<CoinHistory.RefundStatus> by LabelledEnumSerializer(CoinHistory.RefundStatus::class)

/**
 * Delegates to Order's generated serializer, so order is decoded as nested JSON; a null or missing
 * order stays null.
 */
internal object OrderAsJson : KSerializer<Order> by Order.Companion.serializer()
