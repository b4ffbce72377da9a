/*
 * Sends a record's file to the server with the tus resumable upload protocol, either to the
 * transcription endpoint or to a cloud-only endpoint. Both upload methods load the record, reject
 * bad states, build a TusUpload from the file's real size and stream, choose create or resume, and
 * pass it to performUpload. performUpload runs the executor and retries once after a 401 token
 * refresh or a missing fingerprint. The tus URL store, keyed by record uid, is shared with the
 * cancel methods, which clear an entry only after the remote side is cancelled.
 */
package app.upload

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import ai.telvabex.vito.data.model.Token
import ai.telvabex.vito.data.source.AbnormalStateException
import androidx.lifecycle.MutableLiveData
import app.api.error.IoFailureException
import app.auth.TrackerHolder
import app.auth.logDebug
import app.auth.logError
import app.auth.logFatal
import app.billing.data.RecordRepository
import app.data.remote.DeleteRecordCloudCoroutine
import app.di2.doRefreshToken
import app.di2.tokenLock
import app.event.ErrorEvent
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import app.upload.ResumableUpload.UploadFactory
import app.upload.ResumableUpload.UploadType
import app.util.getMediaFileSize
import app.util.transLoggingBundle
import app.visible.model.UploadRecord
import io.tus.java.client.FingerprintNotFoundException
import io.tus.java.client.ProtocolException
import io.tus.java.client.TusExecutor
import io.tus.java.client.TusURLStore
import io.tus.java.client.TusUpload
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.concurrent.withLock

class RecordUploader(
    private val recordRepo: RecordRepository,
    private val tusUrlStore: TusURLStore,
    private val executorFactory: UploadFactory,
) {
    /**
     * Each value is (recordId, bytes uploaded, total bytes). postValue may be called from any
     * thread, and LiveData delivers only the latest pending value, so observers can miss
     * intermediate steps.
     */
    val progressSubject = MutableLiveData<Triple<Long, Long, Long>>()

    /**
     * Both upload paths delete the local record when this is thrown, then rethrow it.
     */
    class EmptyFileException : Exception("file size == 0")

    class RecordNotFoundException : Exception("Record Not Found")

    class InvalidStatusException(status: Record.RecordStatus) :
            Exception("Invalid record status: ${status.code}")

    /**
     * Thrown only after the matching cancel has run with deleteLocal false, so the local record
     * survives.
     */
    class PayloadTooLargeException
        : Exception("Too Large Payload Exception (tus response exception 413)")

    /** A cloud-only upload that failed for any other reason. */
    class CloudUploadFailedException(cause: Throwable) : Exception("Cloud upload failed", cause)

    /**
     * A failed remote delete is swallowed by runCatching, and the URL store entry and local record
     * are then left alone. When the status is not UPLOADING, there is nothing remote to delete and
     * cleanup runs at once.
     */
    suspend fun cancelCloudUpload(uploadRecord: UploadRecord, deleteLocal: Boolean) {
           runCatching {
               if (uploadRecord.cloudStatus == RecordCloud.Status.UPLOADING) {
                   val remote= this@RecordUploader.recordRepo.remoteApi
                   remote.makeRequest(DeleteRecordCloudCoroutine(remote, uploadRecord.recordId))
               }
           }.onSuccess {
               tusUrlStore.remove(uploadRecord.recordUid)
               if (deleteLocal) recordRepo.deleteLocalRecord(uploadRecord.recordId)
           }
    }


    /**
     * Keyed on the record's own status. A local delete here only marks the record rather than
     * calling deleteLocalRecord.
     */
    suspend fun cancelUpload(record: Record, deleteLocal: Boolean) {
            runCatching {
                if (record.status == Record.RecordStatus.UPLOADING) {
                     this@RecordUploader.recordRepo.deleteRemoteRecord(record.recordId)
                }
            }.onSuccess {
                tusUrlStore.remove(record.recordUid)
                if (deleteLocal) recordRepo.markLocallyDeleted(listOf(record.recordId))
            }
    }

    /**
     * File.length returns 0 for a missing file, so that case falls through to the content URI.
     * Example: the path is missing, the URI reports 1024 bytes and record.size is 1000. fileSize
     * becomes 1024, a warning is logged, and the stored size is set to 1024 under runBlocking,
     * which blocks the calling thread. If both sources fail, fileSize is 0.
     */
    @Throws(EmptyFileException::class, AbnormalStateException::class)
    fun createTusUpload(record: Record, cloud: Boolean): TusUpload {
        val upload = TusUpload()

        val context = App.instance
        val fileSize = runCatching {
            File(record.filePath).length().takeIf { it > 0 }
                    ?: error("file size == 0")
        }.recoverCatching {
            val uri = record.uri() ?: error("no uri")
            uri.getMediaFileSize(context)?.takeIf { it > 0 }
                    ?: error("file size == 0")
        }.onFailure {
            AppLogger.logError("Record", it)
        }.getOrElse { 0L }

        if (fileSize == 0L) throw EmptyFileException()

        // 실저 파일 사이즈와 그동안 저장된 파일사이즈가 다르다는것은 비정상 상태일것으로 판단하여 로그 처리후 업뎃한다
        if (fileSize != record.size) {
            val ex = AbnormalStateException("레코드 사이즈랑 실제 파일 사이즈랑 다름(actual=$fileSize / record=${record.size})")
            AppLogger.logWarning("RecordUploader", ex)
            runBlocking { recordRepo.updateLocalFileSize(record.recordId, fileSize) }
        }
        upload.size = fileSize

        // The fingerprint is the record uid, the same key the URL store uses for resume and
        // cancel.
        upload.inputStream = record.openInputStream(App.instance)
        upload.fingerprint = record.recordUid

        // Null values are skipped, so a null extension is left out and "cloud" appears only as
        // "true". The cloud-only path passes false.
        upload.metadata = buildMap {
            listOf("extension" to record.extension(),
                    "cloud" to if (cloud) "true" else null).forEach { (key, value) ->
                value?.let { put(key, it) }
            }
        }
        return upload
    }

    suspend fun doUploadRecordCloudOnly(uploadRecord: UploadRecord) {
        val record = recordRepo.getRecord(uploadRecord.recordId) ?: throw RecordNotFoundException()

        if (record.status in listOf(Record.RecordStatus.DELETED, Record.RecordStatus.DELETED_LOCAL)) {
            throw InvalidStatusException(record.status)
        }

        runCatching { createTusUpload(record, false) }.onFailure {
            if (it is EmptyFileException) {
                recordRepo.deleteLocalRecord(record.recordId)
            }
        }.getOrThrow().let { upload ->
            val endpoint = "${AppConfig.INSTANCE.hostUrl}/v2/record/${record.recordId}/cloud/file"
            // Resume or create follows the UploadRecord's cloud status, not the record status used
            // by the transcribe path.
            val type = if (uploadRecord.cloudStatus == RecordCloud.Status.UPLOADING) {
              UploadType.RESUME
            } else {
              UploadType.CREATE
            }

            runCatching { performUpload(record, upload, endpoint, type) }.onFailure {
                AppLogger.logError("RecordUploader", "Upload Cloud failure - recordId = ${record.recordId}\n$it")
                if (it.isPayloadTooLarge()) {
                    cancelCloudUpload(uploadRecord, false)
                    throw PayloadTooLargeException()
                } else if (it.isFileNotFoundError()) {
                    // The remote upload is cancelled and the local record deleted. The failure is
                    // still wrapped and thrown below.
                    cancelCloudUpload(uploadRecord, true)
                }
                throw CloudUploadFailedException(it)
            }
        }
    }

    suspend fun doUploadRecordToTranscribe(uploadRecord: UploadRecord, cloud: Boolean) {
        val record = recordRepo.getRecord(uploadRecord.recordId) ?: throw RecordNotFoundException()

        // Any status whose code is 2 or more is rejected before the file is opened.
        if (record.status.code >= 2) {
            throw InvalidStatusException(record.status)
        }

        runCatching { createTusUpload(record, cloud) }.onFailure {
            if (it is EmptyFileException) {
                recordRepo.deleteLocalRecord(record.recordId)
            }
        }.getOrThrow().let { upload ->
            val endpoint = "${AppConfig.INSTANCE.hostUrl}/v2/record/${record.recordId}/file"
            val type = if (record.status == Record.RecordStatus.UPLOADING) {
                UploadType.RESUME
            } else {
                UploadType.CREATE
            }

            runCatching { performUpload(record, upload, endpoint, type) }.onFailure {
                AppLogger.logError("RecordUploader", "Upload failure - recordId = ${record.recordId}\n$it")

                if (it.isPayloadTooLarge()) {
                    cancelUpload(record, false)
                    throw PayloadTooLargeException()
                } else if (it.isFileNotFoundError()) {
                    cancelUpload(record, true)
                }
                // Unlike the cloud-only path, failures are rethrown unwrapped.
                throw it
            }
        }
    }

    /**
     * Only an IOException counts, and its message is matched ignoring case. For example, "open
     * failed: ENOENT (No such file or directory)" returns true.
     */
    fun Throwable.isFileNotFoundError(): Boolean {
        if (this is IOException) {
            val msg = this.message
            if (msg != null && msg.lowercase().contains("no such file or directory"))  {
                return true
            }
        }
        return false
    }
    /**
     * Only a ProtocolException whose response code is 413 counts. Every other throwable returns
     * false.
     */
    fun Throwable.isPayloadTooLarge(): Boolean {
        return (this as? ProtocolException)?.let {
            it.causingConnection.responseCode == 413
        } ?: false
    }

    /**
     * The token is read before taking tokenLock and again inside it. Matching ids mean no other
     * caller refreshed it meanwhile, so this call refreshes. Differing ids skip the refresh. A
     * failed refresh posts an ErrorEvent and returns null. The first read throws if no token is
     * stored.
     */
    fun getValidToken(): Token? {
        var token = SecureLocalUserPrefs.getToken2()!!
        tokenLock.withLock {
            val tokenBefore = SecureLocalUserPrefs.getToken2()?: return null
            if (token.id == tokenBefore.id)  {
                runCatching {
                    token = doRefreshToken(token.refreshToken)
                }.onFailure {
                    EventBus.getDefault().post(ErrorEvent(false, "uploader", 1))
                    return null
                }
            }
            return token
        }
    }

    /**
     * Blocks the calling thread until the executor finishes. A false result from makeAttempts
     * becomes an InterruptedException.
     */
    fun performUpload(record: Record, upload: TusUpload, url: String, type: UploadType) {
                val executor: TusExecutor = executorFactory.create(upload, url, type) { uploaded, total ->
                    progressSubject.postValue(Triple(record.recordId, uploaded, total))
                }

                runCatching {
                    AppLogger.logFatal("RecordUploader", "Try to Upload...\n${record.describe()}")
                    TrackerHolder.getTracker().logEvent("trans_upload_start", record.transLoggingBundle(System.currentTimeMillis()))
                    executor.makeAttempts()
                }.recoverCatching {
                    if ((it as? ProtocolException)?.causingConnection?.responseCode == 401) {
                        getValidToken() ?: throw IoFailureException("업로드 중 토큰 갱신 실패")
                        AppLogger.logDebug("RecordUploader", "Retry to Upload...\n${record.describe()}")
                        executor.makeAttempts()
                    } else if (it is FingerprintNotFoundException) {
                        // The endpoint is stored under the record uid, the upload's fingerprint,
                        // before the single retry.
                        tusUrlStore.set(record.recordUid, URL(url))
                        executor.makeAttempts()
                    } else {
                        throw it
                    }
                }.onSuccess { uploaded ->
                    if (!uploaded) {
                        // Thrown inside onSuccess, so it leaves performUpload directly. The done
                        // event is logged only when makeAttempts returned true.
                        throw InterruptedException("UploadExecutor interrupted")
                    } else {
                        AppLogger.logFatal("RecordUploader", "Upload Success\n${record.describe()}")
                        TrackerHolder.getTracker().logEvent("trans_upload_done", record.transLoggingBundle(System.currentTimeMillis()))
                    }
                }.getOrThrow()
    }

    companion object
}

/** The record's identity and file for the upload log. */
fun Record.describe(): String =
    "record(id=$id, uid=$uid, status=$status, path=$filePath, size=$size, duration=$duration)"
