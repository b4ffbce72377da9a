/*
 * A coroutine worker that runs three processors in a fixed order with one shared progress
 * callback. When all three return, it sets two user preference flags. Any throwable makes
 * WorkManager retry the whole run.
 */
package ai.telvabex.vito.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.trigger
import app.auth.workerTag
import app.client.core.record.RecordManager
import app.local.prefs.LocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import app.scan.processor.ContactSyncProcessor
import app.scan.processor.ServerSyncProcessor
import app.upload.work.WorkProgressNotifier

/**
 * The first sync after sign-in: the contacts, then what the server already holds for this user;
 * afterwards the record migration counts as done (LaunchStep.MIGRATION is skipped and the server
 * sync may run).
 */
class InitialSyncWorker(
   private val contactProcessor: ContactSyncProcessor,
   private val serverSyncProcessor: ServerSyncProcessor,
   private val migrationProcessor: RecordManager,
   appContext: Context,
   workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
   /**
    * Class name plus this run's work id, so log lines of separate runs can be told apart.
    */
   private val logTag = workerTag()

   override suspend fun doWork(): Result {
      // The flags are written only after all three steps return, so a failure leaves them unset
      // and the retry starts again with contacts.
      return try {
         val progress = WorkProgressNotifier(this@InitialSyncWorker, null).progressCallback
         contactProcessor.doWork(logTag, applicationContext, progress)
         // The migration gets the trigger from the input data, or "null_trigger" when there is
         // none.
         migrationProcessor.migrate(trigger(), progress)
         serverSyncProcessor.doWork(progress)
         // The first server sync has run (later ones are incremental) and the records need no migration.
         LocalUserPrefs.instance.didInitialSync2 = true
         LocalUserPrefs.instance.didRecordMigration2 = true
         Result.success()
      } catch (e: Throwable) {
         AppLogger.w(logTag, "initial sync failed", e)
         Result.retry()
      }
   }
}
