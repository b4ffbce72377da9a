package ai.telvabex.vito.data.model

/** Cloud backup state of a record's audio file (table record_clouds). */
data class RecordCloud(
    @JvmField val recordId: Long,
    @JvmField val fileSize: Long,
    @JvmField val status: Status?,
    @JvmField val extension: String,
    @JvmField val updatedAt: Long,
) {
    enum class Status(@JvmField val code: Int) {
        NEW(0),
        UPLOADING(1),
        UPLOADED(2),
        FAILED(3)
    }
}
