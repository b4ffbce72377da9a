package ai.telvabex.vito.data.model

import app.logging.DateAsLongSerializer
import app.logging.LabelledEnum
import app.logging.MemoAsStringSerializer
import app.logging.PartnerSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A call partner (table partners). uid is unique; status 1 partners with an id above 0 are the
 * ones shown in the lists.
 */
@Serializable
data class Partner(
    @JvmField val id: Long = 0,
    @JvmField val uid: String = "",
    @JvmField val name: String? = null,
    @JvmField val status: PartnerStatus = PartnerStatus.NEW,
    @JvmField val memos: List<Memo>? = null,
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val updatedAt: Date = Date(0L),
    @JvmField val localNumber: String? = null,
    @JvmField val number: String? = null,
    @JvmField val photo: String? = null,
    @JvmField val pinned: Boolean = false,
    @JvmField val lastTransUpdateAt: Long = 0,
) {
    /** The name to show: the partner's name, else its number. */
    fun displayName(): String =
        name?.takeIf { it.isNotBlank() } ?: number ?: localNumber ?: ""

    @Serializable(with = PartnerStatusAsLabel::class)
    enum class PartnerStatus(@JvmField val code: Int) : LabelledEnum {
        NEW(0),
        NORMAL(1),
        BLOCKED(99);

        override fun getLabel(): Int = code
    }

    /** A memo on a partner; stored as one string (see MemoAsStringSerializer). */
    @Serializable(with = MemoAsStringSerializer::class)
    abstract class Memo {
        abstract val text: String

        companion object

        object Empty : Memo() {
            override val text: String get() = ""
        }

        data class Plain(override val text: String) : Memo()

        data class Marked(override val text: String) : Memo()
    }
}

/** PartnerSerializer as a Kotlin object, which the serialization plugin can take. */
internal object PartnerStatusAsLabel : KSerializer<Partner.PartnerStatus> by PartnerSerializer.INSTANCE
