package ai.telvabex.vito.data.model

import android.content.Context
import app.logging.DateAsLongSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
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
) {
    fun isActive(): Boolean = active

    fun isPaid(): Boolean = paid

    fun hasCloud(): Boolean = cloud

    /** Null when the server did not say whether the user was a member before. */
    fun isExistingMember(): Boolean? = existingMember

    /** The plan's name. */
    fun getName(context: Context): String = membershipSpec.title

    /** The title the extend dialog shows: the plan's name. */
    fun getTitle(context: Context): String = membershipSpec.title
}

// User and MembershipSpec are Java classes carrying their own serializers.
internal object UserAsJson : KSerializer<User> by User.Companion.serializer()

internal object MembershipSpecAsJson : KSerializer<MembershipSpec> by MembershipSpec.Companion.serializer()
