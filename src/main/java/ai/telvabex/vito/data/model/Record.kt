/*
 * Models a call recording as it is stored locally, sent to the server and found by the phone scan.
 * The scan uses the secondary constructor: createdAt becomes recDate, the filename stands in for a
 * missing title, and id and status stay at 0 and NEW. Several properties only alias one field for
 * different callers, such as uid as key, mediaUid, uuid and recordUid. The state checks combine
 * status, buyType, duration and the service start kept in prefs.
 */
package ai.telvabex.vito.data.model

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import app.logging.BuyTypeSerializer
import app.logging.DateAsLongSerializer
import app.logging.LabelledEnum
import app.logging.RecordStatusSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.io.File
import java.io.FileDescriptor
import java.io.InputStream
import java.util.Date

/**
 * A call recording (table records). The id is the server's id once the record is registered; a
 * local record keeps a negative id until then. uid is unique.
 */
@Serializable
data class Record(
    @JvmField val id: Long = 0,
    @JvmField val uid: String = "",
    @JvmField val partnerId: Long = 0,
    @JvmField val path: String? = null,
    @JvmField val duration: Long = 0,
    @JvmField val verified: Boolean = false,
    @JvmField val status: RecordStatus = RecordStatus.NEW,
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val updatedAt: Date? = null,
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val recDate: Date = Date(0L),
    @JvmField val type: Int = 0,
    @JvmField val buyType: BuyType = BuyType.Basic,
    @JvmField val title: String? = null,
    @JvmField val localPath: String? = null,
    @JvmField val mediaId: Long? = null,
    @JvmField val callLogId: Int = 0,
    @JvmField val size: Long = 0,
    @JvmField val partnerNumber: String? = null,
    @JvmField val partnerName: String? = null,
    @JvmField val dialogs: List<Dialog>? = null,
) {
    /**
     * A record found on the phone: recDate is the time it was made, the rest comes from the file.
     */
    constructor(
        duration: Long = 0,
        createdAt: Date,
        title: String? = null,
        localPath: String? = null,
        userMediaId: Long? = null,
        size: Long = 0,
        filename: String? = null,
        phoneNumber: String? = null,
        path: String? = null,
    ) : this(
        duration = duration,
        recDate = createdAt,
        title = title ?: filename,
        localPath = localPath,
        mediaId = userMediaId,
        size = size,
        partnerNumber = phoneNumber,
        path = path,
    )

    /**
     * createdAt, recordId and recordUid are read-only aliases of recDate, id and uid, so each
     * reads whatever that field holds.
     */
    val createdAt: Date get() = recDate

    val recordId: Long get() = id

    val recordUid: String get() = uid

    /**
     * PostRecordsResponse rows are matched back to local records through this, so the server's
     * copy must carry the same uid as the local one.
     */
    val mediaUid: String get() = uid

    /** Only on the server (e.g. in the cloud): neither a MediaStore entry nor a local file. */
    val isRemoteOnly: Boolean get() = mediaId == null && localPath == null

    /** The key its resumable upload is stored under (the upload's fingerprint). */
    val key: String get() = uid

    /**
     * localPath wins over path. For example, localPath null with path "/a/b.m4a" gives "/a/b.m4a".
     * With neither set it is "", which has no extension and cannot be opened as a file.
     */
    val filePath: String get() = localPath ?: path.orEmpty()

    /** The name the scan uses for partnerNumber. */
    val phoneNumber: String? get() = partnerNumber

    /** The name the scan uses for type. */
    val recordType: Int get() = type

    /** The MediaStore audio entry it was found as, if any. */
    fun uri(): Uri? = mediaId?.let { ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it) }

    /**
     * The MediaStore entry is preferred, and a null stream from the resolver falls back to the
     * file path. Failures throw here, unlike openFileDescriptor, which turns any failure into
     * null.
     */
    fun openInputStream(context: Context): InputStream =
        uri()?.let { context.contentResolver.openInputStream(it) } ?: File(filePath).inputStream()

    /** The audio's file descriptor, from MediaStore or the file path; null when it can't be opened. */
    fun openFileDescriptor(context: Context): FileDescriptor? = runCatching {
        (uri()?.let { context.contentResolver.openFileDescriptor(it, "r") }
            ?: ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY))?.fileDescriptor
    }.getOrNull()

    /**
     * This is the text after the last dot of the file name, or "" when there is none: "call.m4a"
     * gives "m4a" and "call" gives "".
     */
    fun extension(): String = File(filePath).extension

    /** The file's extension, null when the path has none. */
    val fileExtension: String? get() = extension().ifEmpty { null }

    /** Only a cloud backup holds its audio (no file on this phone), so exports download it. */
    val hasCloudCopy: Boolean get() = isRemoteOnly

    /** The name the chat rows use for uid. */
    val uuid: String get() = uid

    /** Transcribed and open (bought, or in the service period with its lock run out): its transcripts can be loaded and shown. */
    fun isComplete(): Boolean = status == RecordStatus.COMPLETE && isOpened() && remainLockSeconds() == 0L

    /** Its transcript can be read: bought, or made since the user's service began (as the partner list's SQL counts it). */
    fun isOpened(): Boolean = isPaid() || recDate >= app.local.prefs.SecureLocalUserPrefs.servicedFrom

    /** Upload or transcription failed. */
    fun hasError(): Boolean = status == RecordStatus.FAILED

    /** Longer than the server transcribes (settings' record_duration_max). */
    fun isTooLong(): Boolean = duration > app.local.prefs.AppConfig.INSTANCE.settings.maxRecordDuration

    /** Only in the cloud backup, no file on this phone. */
    fun isCloudOnly(): Boolean = isRemoteOnly

    /** Bought with coins or a reward, so it stays open whatever the membership. */
    fun isPaid(): Boolean = buyType != BuyType.Basic

    /** Transcribed: the server has sent its transcripts. */
    fun hasTranscript(): Boolean = status == RecordStatus.COMPLETE

    /**
     * Same as hasTranscript: status COMPLETE alone. isComplete asks for more. For example, a
     * COMPLETE Basic record made before servicedFrom is not opened, so it is not complete.
     */
    fun hasTranscripts(): Boolean = hasTranscript()

    // The record pane's row (RecordListAdapter) reads these.

    /** Seconds until a transcribed Basic record unlocks (RecordQueryHelper); 0 once open. */
    fun remainLockSeconds(): Long =
        app.logging.RecordQueryHelper.remainingUnlockSeconds(id, buyType, recDate, status, updatedAt)

    /**
     * Alias of remainLockSeconds, whose figure comes from RecordQueryHelper using id, buyType,
     * recDate, status and updatedAt; isComplete needs it to be 0.
     */
    fun remainingLock(): Long = remainLockSeconds()

    /** Short enough to be free and not transcribed yet: the partner screen uploads it again (ChatViewModel.handleRecord). */
    fun isFreeShort(): Boolean = isFree() && !hasTranscript()

    /** Short enough to be free and transcribed: the user opens it without coins (ChatViewModel.handleRecord, PATCH /v2/record/{id}/free). */
    fun isTransDoneOwn(): Boolean = isFree() && hasTranscript()

    /** Shorter than the server's record_duration_min, so it opens without coins. */
    fun isFree(): Boolean =
        duration < app.logging.DeviceUtil.parseDurationMillis(app.local.prefs.AppConfig.INSTANCE.settings2.minRecordDurationString)

    /** Its audio file is gone from the phone. */
    fun isMissing(): Boolean = status == RecordStatus.DELETED_LOCAL

    /**
     * Alias of isPaid: true for BUY and REWARD, false for Basic. A Basic FAILED record is neither
     * bought nor buyable.
     */
    fun isPurchased(): Boolean = isPaid()

    /** On its way to a transcript: uploading, or uploaded and waiting for the server. */
    fun isProcessing(): Boolean = status == RecordStatus.UPLOADING || status == RecordStatus.UPLOADED

    /** Not bought yet and neither failed nor deleted. */
    fun isBuyable(): Boolean = !isPaid() && status != RecordStatus.FAILED && status != RecordStatus.DELETED

    /** The file's size in bytes, the total of its upload. */
    val totalSize: Long get() = size

    /**
     * The codes are the stored and wire values, and a record without a status decodes as NEW. step
     * returns the code too, so DELETED_LOCAL gives 40 and FAILED gives 5, both beyond COMPLETE's
     * 3.
     */
    @Serializable(with = RecordStatusAsLabel::class)
    enum class RecordStatus(@JvmField val code: Int) : LabelledEnum {
        NEW(0),
        /**
         * UPLOADING and UPLOADED are the two statuses isProcessing reports.
         */
        UPLOADING(1),
        UPLOADED(2),
        /**
         * COMPLETE means transcripts arrived. isComplete additionally needs the record opened with
         * no lock time left.
         */
        COMPLETE(3),
        /**
         * isBuyable excludes DELETED, while isMissing reports only DELETED_LOCAL.
         */
        DELETED(4),
        /**
         * The only status hasError reports; isBuyable excludes it as well.
         */
        FAILED(5),
        /**
         * Marks a record whose audio file is gone from the phone.
         */
        DELETED_LOCAL(40);

        override fun getLabel(): Int = code

        /** The upload/transcription step (NEW 0 .. COMPLETE 3) the record pane's progress counts. */
        val step: Int get() = code
    }

    /** How a record was opened; stored as its code (0 = not bought). */
    @Serializable(with = BuyTypeSerializer::class)
    sealed class BuyType(private val code: Int) {
        /**
         * Returns the stored int; fromCode maps it back to the object.
         */
        fun getCode(): Int = code

        /**
         * Code 0, not bought: the only BuyType for which isPaid is false, and the default when
         * buyType is missing.
         */
        object Basic : BuyType(0)
        object BUY : BuyType(1)
        object REWARD : BuyType(2)

        /**
         * Logs show the object's simple class name, such as "BUY" or "Basic".
         */
        override fun toString(): String = javaClass.simpleName

        companion object {
            /**
             * Null and any code other than 1 or 2 give Basic, so fromCode(7) and fromCode(null)
             * both read as not bought.
             */
            @JvmStatic
            fun fromCode(code: Int?): BuyType = when (code) {
                1 -> BUY
                2 -> REWARD
                else -> Basic
            }
        }
    }

    enum class Feedback(@JvmField val code: Int) {
        NONE(0),
        GOOD(1),
        BAD(2);

        companion object {
            /**
             * Any code other than 0, 1 or 2, for example 3, maps to NONE rather than failing.
             */
            @JvmStatic
            fun fromCode(code: Int): Feedback = values().firstOrNull { it.code == code } ?: NONE
        }
    }
}

/** RecordStatusSerializer as a Kotlin object, which the serialization plugin can take. */
internal object RecordStatusAsLabel : KSerializer<Record.RecordStatus> by RecordStatusSerializer.INSTANCE
