/*
 * Models the user's membership as the server sends it. The snake_case flags are private and are
 * read through isActive, isPaid, hasCloud and isExistingMember. user, membershipSpec and inAppItem
 * decode through serializer objects that delegate to each class's own companion serializer.
 * subscriptionItem and usedCoupon are Transient, so decoding always leaves them null and only code
 * that builds the object sets them. startAt and endAt default to the epoch, which joinedAt and
 * expiresAt treat as not set.
 */
package ai.telvabex.vito.data.model

import android.content.Context
import app.logging.DateAsLongSerializer
import app.util.extractPeriodMonth
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Date

/** The user's current membership: the plan (spec) and whether it is active, paid and has cloud. */
@Serializable
data class UserMembership(
    @Serializable(with = UserAsJson::class)
    @JvmField val user: User,
    @Serializable(with = MembershipSpecAsJson::class)
    @JvmField val membershipSpec: MembershipSpec,
    @SerialName("is_active") private val active: Boolean = false,
    @SerialName("is_paid") private val paid: Boolean = false,
    @SerialName("has_cloud") private val cloud: Boolean = false,
    @SerialName("is_existing_member") private val existingMember: Boolean? = null,
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val startAt: Date = Date(0L),
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val endAt: Date = Date(0L),
    /** The store subscription the membership runs on, if any; not sent by the server. */
    @Transient @JvmField val subscriptionItem: InAppItem.Property? = null,
    /** The in-app item the membership was bought as, if any. */
    @SerialName("in_app_item") @Serializable(with = InAppItemAsJson::class)
    @JvmField val inAppItem: InAppItem? = null,
    /** The coupon the membership came from, if any; not sent by the server. */
    @Transient @JvmField val usedCoupon: UsedCoupon? = null,
) {
    /**
     * Returns the same object as membershipSpec. subscription below also returns it; it is typed
     * nullable but is never null here.
     */
    val spec: MembershipSpec get() = membershipSpec

    /** The plan it runs on. */
    val subscription: MembershipSpec? get() = membershipSpec

    /** Paid for but not active yet. */
    val status: Status get() = if (paid && !active) Status.PENDING else Status.SETTLED

    /** When it ends, once the server has set an end. */
    val expiresAt: Date? get() = endAt.takeIf { it.time > 0L }

    /**
     * Same as expiresAt: null while endAt still holds the epoch default, so an end of Date(0L)
     * reads as no end.
     */
    fun expireDate(): Date? = expiresAt

    /**
     * Worked out by status from two flags: paid and not active is PENDING, and every other
     * combination, including unpaid, is SETTLED.
     */
    enum class Status {
        PENDING,
        SETTLED;

        val isPending: Boolean get() = this == PENDING
    }

    /**
     * Reads the private is_active flag, which is false when the server leaves it out.
     */
    fun isActive(): Boolean = active

    /**
     * Reads is_paid, false by default; status combines it with is_active.
     */
    fun isPaid(): Boolean = paid

    /**
     * Reads has_cloud, false when absent.
     */
    fun hasCloud(): Boolean = cloud

    /** On the premium plan (spec type "premium"). */
    val isPremium: Boolean get() = membershipSpec.getType() == "premium"

    /** Null when the server did not say whether the user was a member before. */
    fun isExistingMember(): Boolean? = existingMember

    /** The plan's name. */
    fun getName(context: Context): String = membershipSpec.title

    /**
     * Returns the spec's title, the same text as getName.
     */
    fun getDisplayName(context: Context): String = getName(context)

    /**
     * True only when code building the object set a coupon, because usedCoupon is Transient and
     * never decoded.
     */
    fun isUsingCoupon(): Boolean = usedCoupon != null

    /** Months in a product period (ISO 8601): "P1M" is 1, "P6M" 6, "P1Y" 12. */
    fun getMonthCount(period: String?): Int = period?.let { extractPeriodMonth(it) } ?: 1

    /** The title the extend dialog shows: the plan's name. */
    fun getTitle(context: Context): String = membershipSpec.title

    /** The plan's name, as the intro's membership page shows it. */
    fun planName(context: Context): String = getName(context)

    /** When the user joined the plan: its start, once the server has set one. */
    fun joinedAt(): Date? = startAt.takeIf { it.time > 0L }
}

// User and MembershipSpec are Java classes carrying their own serializers.
internal object UserAsJson : KSerializer<User> by User.Companion.serializer()

/**
 * Wraps MembershipSpec's companion serializer in an object so the plugin can name it in a with=
 * annotation, the same way UserAsJson does.
 */
internal object MembershipSpecAsJson : KSerializer<MembershipSpec> by MembershipSpec.Companion.serializer()

/**
 * Used for in_app_item; a null field there decodes as null without reaching this serializer.
 */
internal object InAppItemAsJson : KSerializer<InAppItem> by InAppItem.Companion.serializer()
