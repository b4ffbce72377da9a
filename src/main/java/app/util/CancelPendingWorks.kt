/*
 * Cancels every work under one unique name that is still ENQUEUED or BLOCKED, leaving running and
 * finished works alone, then logs once all cancellations are acknowledged.
 */
package app.util

import app.auth.logDebug
import app.logging.AppLogger
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.coroutineScope

class CancelPendingWorks(
    private val workManager: WorkManager,
    private val uniqueWorkName: String
) {
    suspend operator fun invoke() {
        val works = AwaitFutureCoroutine(workManager.getWorkInfosForUniqueWork(uniqueWorkName)).invoke()
        val futures = works
            .filter { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED }
            .map { workManager.cancelWorkById(it.id).result }
        // coroutineScope returns only after every cancel result settles; an empty list finishes at
        // once.
        coroutineScope {
            AwaitAllWorks(futures).invoke(this@coroutineScope)
        }
        AppLogger.INSTANCE.logDebug(uniqueWorkName, "Pended UniqueWorks cancelled")
    }
}
