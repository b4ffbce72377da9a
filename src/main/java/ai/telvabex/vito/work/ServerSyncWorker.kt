/*
 * Runs a server sync as a WorkManager coroutine job, but only after a migration flag is set in
 * local user prefs; progress reaches the processor through a notifier callback, and anything
 * thrown is logged and turned into a retry.
 */
package ai.telvabex.vito.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.logDebug
import app.auth.workerTag
import app.local.prefs.LocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.ProgressState
import app.scan.processor.ServerSyncProcessor
import app.upload.work.WorkProgressNotifier

class ServerSyncWorker(
   private val serverSyncProcessor: ServerSyncProcessor,
   appContext: Context,
   workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
   private val logTag = workerTag()

   override suspend fun doWork(): Result {
      return try {
         work(WorkProgressNotifier(this@ServerSyncWorker, null).progressCallback)
      } catch (e: Throwable) {
         AppLogger.w(this@ServerSyncWorker, e)
         // Catching Throwable means any error from the processor makes WorkManager reschedule this
         // work.
         Result.retry()
      }
   }

   suspend fun work(p: (suspend (ProgressState) -> Unit)?): Result {
      if (!LocalUserPrefs.instance.didRecordMigration2) {
         AppLogger.logDebug(logTag, "cannot serverSync before migration")
         // Failure rather than retry, so WorkManager won't rerun this job before the migration is
         // recorded.
         return Result.failure()
      }

      serverSyncProcessor.process(p)
      return Result.success()
   }
}
