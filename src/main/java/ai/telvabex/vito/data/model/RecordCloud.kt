/*
 * Holds a record's cloud backup state as a serializable model. The status travels as its int code,
 * which CloudStatusAsLabel reads and writes through LabelledEnumSerializer using each constant's
 * getLabel. status is nullable with no default, so a null status decodes as null rather than as
 * NEW.
 */
package ai.telvabex.vito.data.model

import app.logging.LabelledEnum
import app.logging.LabelledEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Cloud backup state of a record's audio file (table record_clouds), as the server reports it
 * with the records (RecordsResponse.clouds).
 */
@Serializable
data class RecordCloud(
    @JvmField val recordId: Long,
    @JvmField val fileSize: Long = 0,
    @JvmField val status: Status?,
    @JvmField val extension: String = "",
    @JvmField val updatedAt: Long = 0,
) {
    /**
     * Serialized by code rather than by name, so UPLOADED is written as 2 and a 2 is read back as
     * UPLOADED.
     */
    @Serializable(with = CloudStatusAsLabel::class)
    enum class Status(@JvmField val code: Int) : LabelledEnum {
        NEW(0),
        UPLOADING(1),
        UPLOADED(2),
        FAILED(3);

        /**
         * The label the serializer uses is the code itself, so changing a code changes what is
         * read and written.
         */
        override fun getLabel(): Int = code
    }
}

/** The cloud status as its int code, the way the server sends it. */
internal object CloudStatusAsLabel : KSerializer<RecordCloud.Status> by LabelledEnumSerializer(RecordCloud.Status::class)
