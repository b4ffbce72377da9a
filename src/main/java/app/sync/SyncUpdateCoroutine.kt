package app.sync

import ai.telvabex.vito.work.ServerSyncWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.auth.conflatedEnqueueUniqueWork
import app.auth.logFatal
import app.logging.AppLogger

class SyncUpdateCoroutine(
    private val syncManager: SyncManager,
    private val trigger: String
) {
    suspend fun run() {
        AppLogger.DEFAULT.logFatal("syncManager", "updateFromServer by $trigger")
        val workRequest = OneTimeWorkRequestBuilder<ServerSyncWorker>()
            .setInputData(workDataOf("trigger" to trigger))
            .build()
        // APPEND_OR_REPLACE chains this request after any sync already queued or running under
        // "sync_please" (a failed or cancelled one is replaced), so repeated triggers run one after
        // another instead of cancelling an in-flight sync.
        syncManager.workManager.conflatedEnqueueUniqueWork(
            "sync_please",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest
        )
        syncManager.printSyncWorkInfoStates("SYNC Workers")
    }
}
