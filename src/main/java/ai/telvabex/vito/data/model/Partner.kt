/*
 * Models a call partner as it arrives from the server's JSON and as it is read from the partners
 * table. The main constructor also takes recordType, which the table does not hold, so the
 * secondary constructor takes the table's eleven columns and fills recordType with 0. Status
 * travels as an integer code, memos as strings through the serializer on the abstract Memo class,
 * and updatedAt as epoch millis.
 */
package ai.telvabex.vito.data.model

import android.content.Context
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
    @JvmField val status: PartnerStatus = PartnerStatus.NORMAL,
    @JvmField val memos: List<Memo>? = null,
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val updatedAt: Date = Date(0L),
    @JvmField val localNumber: String? = null,
    @JvmField val number: String? = null,
    @JvmField val photo: String? = null,
    @JvmField val pinned: Boolean = false,
    @JvmField val lastTransUpdateAt: Long = 0,
    /** The type of the recording the scan found this partner in; not stored in the partners table. */
    @JvmField val recordType: Int = 0,
) {
    /** The columns of the partners table, as the DAO reads a row. */
    constructor(
        id: Long, uid: String, name: String?, status: PartnerStatus, memos: List<Memo>?, updatedAt: Date,
        localNumber: String?, number: String?, photo: String?, pinned: Boolean, lastTransUpdateAt: Long,
    ) : this(id, uid, name, status, memos, updatedAt, localNumber, number, photo, pinned, lastTransUpdateAt, 0)

    /** The key a partner is matched by between the phone and the server: its uid. */
    val key: String get() = uid

    /** The name to show: the partner's name, else its number. */
    @JvmOverloads
    fun displayName(context: Context? = null): String =
        name?.takeIf { it.isNotBlank() } ?: number ?: localNumber ?: ""

    /**
     * Both displayName forms pick the first of a non-blank name, number, localNumber or "". For
     * example, a name of "  " with number null and localNumber "123" gives "123".
     */
    companion object {
        /** The form Java callers use: displayName's default-argument bridge (flag and mask unused). */
        @JvmStatic
        fun displayName(partner: Partner, flag: Boolean, mask: Int): String = partner.displayName()
    }

    /**
     * A partner without a status decodes as NORMAL, code 1, through PartnerSerializer.
     */
    @Serializable(with = PartnerStatusAsLabel::class)
    enum class PartnerStatus(@JvmField val code: Int) : LabelledEnum {
        // The codes of the given SQL: blocking PATCHes 0 and the blocked-id queries read status = 0,
        // unblocking PATCHes 1 and the visible lists read status = 1, deleting sets 99.
        BLOCKED(0),
        NORMAL(1),
        DELETED(99);

        /**
         * The label serializer writes this code, so the JSON and the SQL status column share the
         * same values.
         */
        override fun getLabel(): Int = code
    }

    /** A memo on a partner; stored as one string (see MemoAsStringSerializer). */
    @Serializable(with = MemoAsStringSerializer::class)
    abstract class Memo {
        /**
         * Holds the memo's content without its stored mark; for Blocked it is empty.
         */
        abstract val text: String

        companion object

        /** The block mark, put first on a blocked partner; stored as a lone "`". */
        object Blocked : Memo() {
            /**
             * Its text is empty, so it adds nothing as readable memo text. Being a singleton, it
             * can be matched with "is" or by identity.
             */
            override val text: String get() = ""
        }

        /** A plain memo, shown in blue. */
        data class Info(override val text: String) : Memo()

        /** A warning, shown in red; stored with a leading "^". */
        data class Warning(override val text: String) : Memo()

        /** A memo the user has just written; stored as plain text, so it comes back as Info. */
        data class NewMemo(override val text: String) : Memo()
    }
}

/** PartnerSerializer as a Kotlin object, which the serialization plugin can take. */
internal object PartnerStatusAsLabel : KSerializer<Partner.PartnerStatus> by PartnerSerializer.INSTANCE
