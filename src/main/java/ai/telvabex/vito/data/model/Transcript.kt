/*
 * Models a record's transcript segment and its serialization, with status and operation written as
 * Type codes through TranscriptSerializer. The segment's offset in its record is held in startAt;
 * startOffset, tick and startPosition all return that same value, and startingAfter rebuilds it
 * from recDate for rows read from the table. expiresAt is declared in the body, so copy, equals
 * and hashCode ignore it, and any copy, including the one startingAfter returns, starts with
 * expiresAt null.
 */
package ai.telvabex.vito.data.model

import app.logging.DateAsLongSerializer
import app.logging.LabelledEnum
import app.logging.TranscriptSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The transcript of a record (table transcripts). status and operation share the Type codes: a
 * row with status 2 is deleted, operation MODIFIED is an edit waiting to be sent, 2 an edit done.
 */
@Serializable
data class Transcript @JvmOverloads constructor(
    @JvmField val id: Long,
    @JvmField val partnerId: Long,
    @JvmField val recordId: Long,
    @JvmField val duration: Long,
    @JvmField val status: Type,
    @JvmField val dialogs: List<Dialog>,
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val recDate: Date? = null,
    @JvmField val operation: Type? = null,
    /**
     * Its start in the record, in ms, as the server sends it: a record's transcripts are its
     * segments. The table keeps it only in recDate (the record's date plus it); [startingAfter]
     * reads it back.
     */
    @JvmField val startAt: Int = 0,
) {
    /** Until when the transcript stays searchable without buying its record (from the server). */
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField
    var expiresAt: Date? = null

    /** Where it starts in its record, in ms. */
    fun startOffset(): Long = startAt.toLong()

    /** When it was recorded: the record's date plus its start. */
    val date: Date? get() = recDate

    /** Where it starts in its record, in ms, as the player's position ticks count. */
    fun tick(): Int = startOffset().toInt()

    /**
     * Same value as tick(). For example, a stored row with recDate 10:00:05.000 and a record date
     * of 10:00:00.000 gets startAt 5000 from startingAfter, so this returns 5000.
     */
    fun startPosition(): Int = tick()

    /** As stored: its start is its date (recDate) less the date of its record, [recordDate]. */
    fun startingAfter(recordDate: Date): Transcript =
        recDate?.let { copy(startAt = (it.time - recordDate.time).toInt()) } ?: this

    /**
     * Read and written as an int code through TranscriptTypeAsLabel, which delegates to
     * TranscriptSerializer.
     */
    @Serializable(with = TranscriptTypeAsLabel::class)
    enum class Type(@JvmField val code: Int) : LabelledEnum {
        NORMAL(0),
        MODIFIED(1),
        DELETED(2);

        /**
         * The code is the label, so a stored or received 2 decodes as DELETED and 1 as MODIFIED.
         */
        override fun getLabel(): Int = code
    }
}

/** TranscriptSerializer as a Kotlin object, which the serialization plugin can take. */
internal object TranscriptTypeAsLabel : KSerializer<Transcript.Type> by TranscriptSerializer.INSTANCE
