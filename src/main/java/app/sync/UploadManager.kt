/*
 * Schedules record uploads as unique WorkManager work named "upload" and reports their state.
 * startRecordUpload picks records, builds an UploadWorker request whose network constraint follows
 * the stored upload config, and enqueues it; retryRecordUpload resets one record to NEW first, and
 * a config change re-enqueues with REPLACE. isMeteredBlocked is derived from the same "upload"
 * work infos.
 */
package app.sync

import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.work.UploadWorker
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import app.auth.NetworkPolicy
import app.auth.logInfo
import app.auth.logWarning
import app.auth.conflatedEnqueueUniqueWork
import app.auth.updateEvery
import app.billing.data.RecordRepository
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger
import app.upload.RecordUploader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class UploadManager(
    private val recordRepo: RecordRepository,
    private val workManager: WorkManager,
    private val connectivityManager: ConnectivityManager,
    private val recordUploader: RecordUploader,
) {
    private val workInfos: LiveData<List<WorkInfo>> = workManager.getWorkInfosForUniqueWorkLiveData("upload").distinctUntilChanged()
    /**
     * True only if some "upload" work tagged unmetered_wifi_only is ENQUEUED and the active
     * network is metered; the metered flag is read when the second map runs, not observed.
     */
    val isMeteredBlocked: LiveData<Boolean> = workInfos.map { list ->
        list.any { it.tags.contains("unmetered_wifi_only") && it.state == WorkInfo.State.ENQUEUED }
    }.updateEvery(1000L).map { blocked -> blocked && connectivityManager.isActiveNetworkMetered }.distinctUntilChanged()

    val uploadStats = recordUploader.progressSubject

    init {
        MainScope().launch {
            // drop(1) skips the value the flow emits on collection, so only a real config change
            // re-enqueues, and REPLACE swaps out queued work built with the old network
            // constraint.
            SecureLocalUserPrefs.uploadConfigLiveData.asFlow().distinctUntilChanged().drop(1).collect {
                startRecordUpload("uploadConfig changed", ExistingWorkPolicy.REPLACE)
            }
        }
    }

    suspend fun retryRecordUpload(target: Record) {
        // Drops the stored resumable-upload URL for this record's key, so the next attempt does
        // not reuse the old upload location.
        SecureLocalUserPrefs.tusUrlStorage.remove(target.key)
        // Passes updatedAt as epoch milliseconds, or null when the record has none.
        recordRepo.updateRecordState(
            target.id,
            Record.RecordStatus.NEW,
            if (target.updatedAt != null) target.updatedAt!!.time else null
        )
        recordRepo.pendingIds = (recordRepo.pendingIds.plus(
            target.id
        ))
        // APPEND_OR_REPLACE queues this after any running upload instead of cancelling it.
        startRecordUpload("retryRecordUpload", ExistingWorkPolicy.APPEND_OR_REPLACE)
    }


    suspend fun startRecordUpload(trigger: String, workPolicy : ExistingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE) {

        // The backup list is queried only when the current user has no records; if both lists are
        // empty, nothing is enqueued.
        val records = recordRepo.getRecordsForCurrentUser().ifEmpty { recordRepo.getRecordsToBackup() }
        if (records.isEmpty()) {
            AppLogger.DEFAULT.logInfo("UploadManager", "업로드할 레코드가 없음, trigger=$trigger")
            return
        }
        AppLogger.DEFAULT.logInfo("UploadManager", "startRecordUpload(trigger=$trigger, uploadConfig=${SecureLocalUserPrefs.uploadConfig})")

        val uploadRequest = OneTimeWorkRequestBuilder<UploadWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(
                        when (SecureLocalUserPrefs.uploadConfig) {
                            // ONLY_WIFI needs an unmetered network; every other policy accepts any
                            // connection.
                            NetworkPolicy.ONLY_WIFI -> NetworkType.UNMETERED
                            else -> NetworkType.CONNECTED
                        }
                    )
                    .build()
            )
            .setInputData(workDataOf("trigger" to trigger))
            .apply {
                // unmetered_wifi_only 태그 추가
                if (SecureLocalUserPrefs.uploadConfig == NetworkPolicy.ONLY_WIFI) {
                    // isMeteredBlocked looks for this tag to find wifi-only work waiting for a
                    // network.
                    addTag("unmetered_wifi_only")
                }
            }
            .build()
        workManager.conflatedEnqueueUniqueWork("upload", workPolicy, uploadRequest)
    }


    suspend fun stopRecordUpload() {
        AppLogger.DEFAULT.logWarning("UploadManager", "stopRecordUpload")
        // await suspends until WorkManager has applied the cancel for the whole "upload" chain.
        workManager.cancelUniqueWork("upload").await()
    }

    enum class UploadType(val tag: String) {
        UPLOAD("trans_upload"),
        UPLOAD_CLOUD_ONLY("cloud_only_upload");

        companion object
    }

    companion object

}
