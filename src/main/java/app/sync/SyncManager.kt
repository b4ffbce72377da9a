/*
 * Queues and cancels the background sync work through WorkManager under three unique names and
 * exposes the scan's progress as LiveData. sync builds each scan request and, while LocalUserPrefs
 * reports the migration flag unset, queues the initial sync ahead of it. requestSync and
 * syncWithDefaults call sync with no delay. stopSync cancels all three names, and refreshScanState
 * prunes finished work so observers stop seeing old results.
 */
package app.sync

import ai.telvabex.vito.work.InitialSyncWorker
import ai.telvabex.vito.work.ScanSyncWorker
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import app.auth.conflatedEnqueueUniqueWork
import app.auth.logInfo
import app.auth.logWarning
import app.billing.data.BillRepository
import app.billing.data.PartnerRepository
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.controller.BillRequestController
import app.local.prefs.LocalUserPrefs
import app.logging.AppLogger
import java.util.concurrent.TimeUnit

/**
 * Schedules the background syncs: the scan of the phone's recordings and contacts with its upload
 * to the server (ScanSyncWorker, unique work "scan"), the first sync after sign-in
 * (InitialSyncWorker, "initial_sync") and the pull from the server ("sync_please",
 * SyncUpdateCoroutine). Screens watch the scan's state here.
 */
class SyncManager(
    userRepo: UserRepository,
    partnerRepo: PartnerRepository,
    billRepo: BillRepository,
    recordRepo: RecordRepository,
    billRequestController: BillRequestController,
    val workManager: WorkManager,
) {
    /**
     * distinctUntilChanged keeps observers from firing when WorkManager re-emits an equal list.
     */
    val scanWorkInfos = workManager.getWorkInfosForUniqueWorkLiveData("scan").distinctUntilChanged()

    /**
     * Exposed for callers watching the initial sync; this class does not read it.
     */
    val initialSyncWorkInfos = workManager.getWorkInfosForUniqueWorkLiveData("initial_sync").distinctUntilChanged()

    /** The state of the latest scan request; null before the first one. */
    val syncStateData: LiveData<WorkInfo.State?> = scanWorkInfos.map { it.lastOrNull()?.state }.distinctUntilChanged()

    /**
     * Scans after [delaySec] seconds; [tag] is the worker's trigger. Before the first sync after
     * sign-in has run, that one is queued first.
     */
    suspend fun sync(tag: String, delaySec: Long, policy: ExistingWorkPolicy) {
        AppLogger.DEFAULT.logInfo("SyncManager", "sync(tag=$tag, delay=$delaySec, policy=$policy)")
        // While the flag is false, every sync call queues initial_sync with KEEP, so an unfinished
        // initial_sync already queued stays and the new request is dropped; it carries the same
        // trigger tag.
        if (!LocalUserPrefs.instance.didRecordMigration2) {
            workManager.conflatedEnqueueUniqueWork(
                "initial_sync",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<InitialSyncWorker>().setInputData(workDataOf("trigger" to tag)).build()
            )
        }
        // delaySec counts from enqueueing; 0 means no delay.
        val request = OneTimeWorkRequestBuilder<ScanSyncWorker>()
            .setInitialDelay(delaySec, TimeUnit.SECONDS)
            .setInputData(workDataOf("trigger" to tag))
            .build()
        // Queued under the unique name scan, the same name syncStateData observes and stopSync
        // cancels.
        workManager.conflatedEnqueueUniqueWork("scan", policy, request)
    }

    /**
     * Same as sync with no delay.
     */
    suspend fun requestSync(tag: String, policy: ExistingWorkPolicy) = sync(tag, 0L, policy)

    /** After a local change (edits, deletions) that the scan sends to the server. */
    suspend fun syncWithDefaults(tag: String) = sync(tag, 0L, ExistingWorkPolicy.APPEND_OR_REPLACE)

    /** Drops the finished work, so a new account does not see the last account's scan. */
    suspend fun refreshScanState() {
        // pruneWork removes all of WorkManager's finished, failed and cancelled work records, not
        // only the scan's, so scanWorkInfos then emits without them; await suspends until it is
        // done.
        workManager.pruneWork().await()
    }

    suspend fun stopSync() {
        AppLogger.DEFAULT.logWarning("SyncManager", "stopSync")
        // Each cancel is awaited before the next; sync_please is cancelled along with the two
        // names that sync queues.
        listOf("initial_sync", "scan", "sync_please").forEach { workManager.cancelUniqueWork(it).await() }
    }

    suspend fun printSyncWorkInfoStates(tag: String) {
        // Reads each unique name's current states once, suspending per name, and logs them under
        // tag without changing anything.
        listOf("initial_sync", "scan", "sync_please").forEach { name ->
            val states = workManager.getWorkInfosForUniqueWork(name).await().map { it.state }
            AppLogger.DEFAULT.logInfo("SyncManager", "$tag: $name $states")
        }
    }
}
