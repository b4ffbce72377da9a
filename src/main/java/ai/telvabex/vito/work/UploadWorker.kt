/*
 * Runs a record upload as a foreground WorkManager job with a progress notification, then a server
 * sync. doWork() starts the notifier and calls work(). work() checks the migration flag and the
 * network, splits progress between the upload and the sync, runs DoUploadCoroutine under a mutex
 * shared by all instances, and then runs the sync. Any throwable from this path is logged and
 * turns into a retry. The notification text follows the first progress step whose tag matches an
 * upload type.
 */
package ai.telvabex.vito.work

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.auth.logDebug
import app.auth.logWarning
import app.auth.workerTag
import app.billing.data.DataRepository
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.NOOP_PROGRESS_CALLBACK
import app.logging.ProgressState
import app.logging.splitByRatio
import app.scan.processor.ServerSyncProcessor
import app.upload.RecordUploader
import app.upload.work.DoUploadCoroutine
import app.upload.work.WorkProgressNotifier
import app.upload.work.WorkProgressNotifier.NotificationConfig
import app.upload.work.WorkProgressNotifier.NotificationContent
import app.sync.UploadManager.UploadType
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class UploadWorker(
    internal val serverSyncProcessor: ServerSyncProcessor,
    internal val recordRepository: RecordRepository,
    internal val userRepository: UserRepository,
    internal val dataRepository: DataRepository,
    internal val recordUploader: RecordUploader,
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    internal val tag = workerTag()

    /**
     * Read once from the worker's tags when it is constructed; when set, work() retries instead of
     * uploading on a metered network.
     */
    private val unmeteredWifiOnly: Boolean = tags.contains("unmetered_wifi_only")

    private val notificationConfig = NotificationConfig(
        102,
        "sync"
    ) { state: ProgressState? ->
        val uploadType = state?.steps?.mapNotNull { currentTag ->
            UploadType.values().take(2).firstOrNull { it.tag == currentTag }
        }?.firstOrNull()
        when (uploadType) {
            UploadType.UPLOAD -> NotificationContent(
                title = appContext.getString(R.string.noti_processing_title),
                message = appContext.getString(R.string.noti_processing_msg),
                progress = state!!.stepProgress,
                progressMax = state.stepMax
            )
            UploadType.UPLOAD_CLOUD_ONLY -> NotificationContent(
                title = appContext.getString(R.string.noti_upload_cloud_only_title),
                message = appContext.getString(
                    R.string.noti_upload_cloud_only_msg,
                    state!!.stepMax
                ),
                progress = state.stepProgress,
                progressMax = state.stepMax
            )
            else ->
                NotificationContent(
                title = appContext.getString(R.string.noti_processing_title),
                message = appContext.getString(R.string.noti_processing_msg)
            )
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // The notifier is created and put in the foreground before any upload work starts.
            val notifier = WorkProgressNotifier(this, notificationConfig).apply { makeForeground() }
            work(notifier.progressCallback)
        } catch (e: Throwable) {
            AppLogger.logError(UploadWorker::class.java.simpleName, e)
            // Every failure, including one from makeForeground, asks WorkManager to run the job
            // again.
            Result.retry()
        }
    }

    /**
     * Makes up to three passes, reading the cutoff again each time. A pass deletes on the server
     * every local record before the cutoff, in parallel on IO, waits for all deletes, then
     * refreshes from the server. A pass that finds no ids does nothing.
     */
    suspend fun cancelOutDatedUploadingRecordsIfNeeded() {
        repeat(3) {
            val servicedFrom = SecureLocalUserPrefs.servicedFrom2
            val uploadingIds = recordRepository.localDao.findRecordIdsBefore(servicedFrom)
            if (uploadingIds.isNotEmpty()) {
                uploadingIds.map {
                    CoroutineScope(Dispatchers.IO).launch {
                        // A failed delete is only logged so the other deletions still run
                        try {
                            recordRepository.deleteRemoteRecord(it)
                        } catch (e: Throwable) {
                            AppLogger.logError("runSilently", e)
                        }
                    }
                }.joinAll()
                // The refresh runs only after joinAll, so it sees the results of the deletes; it
                // reports no progress.
                dataRepository.updateRecordsFromServerThenExtrasFromServer(NOOP_PROGRESS_CALLBACK)
            }
        }
    }

    /**
     * Before the cloud-only uploads: fetches the user again, so the quota check before each cloud
     * upload reads the current cloud usage.
     */
    suspend fun doUploadRecordCloudOnly() {
        userRepository.getUserInfo("uploadWorker")
    }

    internal suspend fun work(progressCallback: suspend (ProgressState) -> Unit): Result {
        if (!LocalUserPrefs.instance.didRecordMigration2) {
            AppLogger.logDebug(tag, "cannot upload before migration")
            // Failure, not retry, so this run ends without being scheduled again.
            return Result.failure()
        }

        val cm =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (unmeteredWifiOnly && cm.isActiveNetworkMetered) {
            AppLogger.logWarning(tag, "unmetered upload worker on metered network")
            return Result.retry()
        }

        // Upload progress gets nine parts of the range and the sync one.
        val (uploadProgressPortion, syncProgressPortion) = progressCallback.splitByRatio(9, 1)
        // Locked before the try so that finally only unlocks a mutex this call holds.
        mutex.lock()
        try {
            // coroutineScope returns only after every child launched by DoUploadCoroutine ends, so
            // the lock covers the whole upload.
            coroutineScope { DoUploadCoroutine(this@UploadWorker, uploadProgressPortion)(this) }
        } finally {
            mutex.unlock()
        }
        // Runs after the lock is released; an exception here reaches doWork and becomes a retry.
        serverSyncProcessor.process(syncProgressPortion)
        return Result.success()
    }

    companion object {
        // Shared by all worker instances so only one upload runs at a time
        private val mutex = Mutex()
    }

    /**
     * Keeps the underlying error as the cause.
     */
    class UploadFailureException(cause: Throwable) : Exception("레코드 업데이트 실패", cause)

    /** A failure in the server sync steps that run before the uploads. */
    class SyncException(cause: Throwable) : Exception("업로드 전 동기화 실패", cause)

}
