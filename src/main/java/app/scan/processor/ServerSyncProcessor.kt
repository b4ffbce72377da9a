/*
 * Starts a server data sync through DataRepository and logs its start and end. The first-sync flag
 * comes from didInitialSync2. process lets callers pass a null progress callback, which is
 * replaced by a no-op.
 */
package app.scan.processor

import app.auth.logFatal
import app.auth.logFatal2
import app.billing.data.DataRepository
import app.local.prefs.LocalUserPrefs
import app.logging.AppLogger
import app.logging.NOOP_PROGRESS_CALLBACK
import app.logging.ProgressState

class ServerSyncProcessor(
    private val dataRepo: DataRepository) {

    suspend fun doWork(onProgress: suspend (ProgressState) -> Unit) {
        AppLogger.INSTANCE.logFatal2(TAG,"Sync 시작")
        AppLogger.INSTANCE.logFatal(TAG,"서버 동기화 시작")
        // isFirst stays true until didInitialSync2 is set to true, and nothing in this class sets
        // it.
        val isFirst = !LocalUserPrefs.instance.didInitialSync2
        dataRepo.updateFromServer(isFirst, onProgress)
        AppLogger.INSTANCE.logFatal2(TAG,"Sync 끝!")
    }
    /** [doWork] for callers whose progress callback may be missing. */
    suspend fun process(onProgress: (suspend (ProgressState) -> Unit)?) = doWork(onProgress ?: NOOP_PROGRESS_CALLBACK)

    companion object {
        private const val TAG = "ServerSyncProcessor"
    }
}
