/*
 * Runs a background scan-and-sync job for call recordings while a foreground notification shows
 * its progress. The job splits one progress callback into five stages: record migration, contact
 * sync, a media file scan over a date window, an upload sync of the scanned records, and a finish
 * step. The date window comes from scan bounds stored in LocalUserPrefs and SecureLocalUserPrefs.
 * After a successful sync those bounds are widened, so later runs continue from where this one
 * ended. Any error that escapes the pipeline makes WorkManager retry the work.
 */
package ai.telvabex.vito.work

import ai.telvabex.vito.api.ApiException
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.UserException

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import app.client.core.record.RecordManager
import app.auth.logFatal
import app.auth.logFatal2
import app.auth.plusMonths
import app.auth.progressText
import app.auth.runSilently
import app.auth.toTimeString
import app.auth.trigger
import app.auth.workerTag
import app.billing.data.TranscriptRepository
import app.billing.data.UserRepository
import app.local.prefs.AppConfig
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.ProgressState
import app.logging.done
import app.logging.split
import app.scan.processor.ContactSyncProcessor
import app.scan.processor.ScanFileProcessor
import app.scan.processor.ScanSyncProcessor
import app.upload.work.WorkProgressNotifier
import app.upload.work.WorkProgressNotifier.NotificationContent

import com.mingchuangyi.sujibao.R

import java.util.Date

import kotlin.math.max
import kotlin.math.min

class ScanSyncWorker(
    private val contactProcessor: ContactSyncProcessor,
    private val scanFileProcessor: ScanFileProcessor,
    private val scanSyncProcessor: ScanSyncProcessor,
    private val migrationProcessor: RecordManager,
    private val userRepo: UserRepository,
    transRepo: TranscriptRepository,
    appContext: Context,
    params: WorkerParameters

) : CoroutineWorker(appContext, params) {
    private val LOG_TAG = workerTag()

    /**
     * The lambda picks the notification text by trigger(). The "first_scan" and "full_scan"
     * triggers append the current progress text to a preparation message, and every other trigger
     * shows a fixed processing message.
     */
    private val notificationInfo = WorkProgressNotifier.NotificationConfig(
        101,
        "sync"
    ) { progress ->
        when (trigger()) {
            "first_scan" -> {
                val title = appContext.getString(R.string.noti_prepare_title)
                val message =
                    "${appContext.getString(R.string.noti_prepare_first_scan_msg)} ${progress?.progressText()}"
                NotificationContent(title, message)
            }

            "full_scan" -> {
                val title = appContext.getString(R.string.noti_prepare_title)
                val message =
                    "${appContext.getString(R.string.noti_prepare_full_scan_msg)} ${progress?.progressText()}"
                NotificationContent(title, message)
            }

            else -> {
                val title = appContext.getString(R.string.noti_processing_title)
                val message = appContext.getString(R.string.noti_processing_msg)
                NotificationContent(title, message)
            }
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // makeForeground runs before work(), so the notification is already visible while the
            // long stages run.
            val notificationCallback = WorkProgressNotifier(this, notificationInfo)
            notificationCallback.makeForeground()
            notificationCallback.progressCallback.work()
        } catch (th: Throwable) {
            AppLogger.logWarning(ScanSyncWorker::class.java.simpleName, th)
            // Every Throwable ends here as a retry, including the one rethrown from work(), so no
            // path returns Result.failure.
            Result.retry()
        }
    }

    /**
     * This is an extension on the suspend progress callback, so the stages report progress through
     * the notifier's progressCallback.
     */
    suspend fun (suspend (ProgressState) -> Unit).work(): Result {
        // The callback is split into five slices, which are handed to the five stages in order.
        val (migrationProgress, contactProgress, scanProgress, syncProgress, finishProgress) = split(5)
        userRepo.getUserInfo("ScanSyncWorker.work() start")
        AppLogger.logFatal(LOG_TAG, "스캔 시작 (${trigger()})")

        migrationProcessor.migrate(trigger(), migrationProgress)

        contactProcessor.doWork(trigger(), applicationContext, contactProgress)

        val localUserPref = LocalUserPrefs.instance

        // Picks the window. With no scanDoneFrom and a servicedFrom of 0 or Long.MAX_VALUE, the
        // scan covers the last month up to now. With no scanDoneFrom and any other servicedFrom,
        // it starts at servicedFrom. If a scan has run but not from zero, it covers 0 up to
        // scanDoneFrom. Otherwise it continues from scanDoneTo with an open end.
        val (startDate, endDate) = when {
            // 최초 스캔
            !localUserPref.hasScanDoneFrom() && SecureLocalUserPrefs.servicedFrom.time == 0L -> plusMonths(Date(), -1).time to null
            !localUserPref.hasScanDoneFrom() && SecureLocalUserPrefs.servicedFrom.time == Long.MAX_VALUE -> plusMonths(
                Date(),
                -1
            ).time to null

            !localUserPref.hasScanDoneFrom() -> SecureLocalUserPrefs.servicedFrom.time to null
            // 전체 스캔
            !localUserPref.isScanDoneFromZero() -> 0L to localUserPref.scanDoneFrom
            // 일반 스캔
            else -> localUserPref.scanDoneTo to null
        }


        val scannedList =
            scanFileProcessor.doWork(trigger(), applicationContext, startDate, endDate, scanProgress)

        // distinctBy keeps only the first scanned file for each createdDate, so two files with the
        // same timestamp become one record.
        val records = scannedList.distinctBy { it.createdDate }.map {
            Record(
                duration = it.duration,
                createdAt = it.createdDate,
                title = it.title,
                localPath = it.path,
                userMediaId = it.mediaId,
                size = it.size,
                filename = it.name,
                // ScanFileProcessor keeps the number in name (a contact's name, if any, in number)
                phoneNumber = it.name
            )
        }

        // runCatching holds the sync outcome so that success and failure are handled in the two
        // blocks below.
        val result = runCatching {
            scanSyncProcessor.doWork(trigger(), startDate, endDate, records, syncProgress)
        }

        result.getOrNull()?.let { (uploaded, skipped) ->
            AppLogger.logFatal(
                LOG_TAG, """
                    스캔 끝 (${trigger()}) --> 성공
                    서버에 생성된 레코드 - ${uploaded.size}개
                    차단된 상대방 레코드 - ${skipped}개
                    """.trimIndent()
            )
            LocalUserPrefs.instance.apply {
                lastScanErrorCode = "성공!"
                // max stops the upper bound from moving backward. For example, with scanDoneTo at
                // 1000 and a first record at 900, it stays 1000. With no records, startDate is
                // used instead.
                scanDoneTo = max(
                    records.firstOrNull()?.createdAt?.time ?: startDate, scanDoneTo
                )
                // A full scan has startDate 0, so it lowers scanDoneFrom to 0.
                scanDoneFrom = min(startDate, scanDoneFrom)
            }

            if (records.isNotEmpty()) {
                AppConfig.INSTANCE.lastRecordsScannedAt = System.currentTimeMillis()
            }
        }

        result.exceptionOrNull()?.let { th ->

            AppLogger.logFatal(
                LOG_TAG, """
                        스캔 (${trigger()}) --> 실패
                        $th
                        """.trimIndent()
            )

            LocalUserPrefs.instance.apply {
                // An ApiException stores its own code, and any other error stores its class's
                // simple name.
                lastScanErrorCode = when (th) {
                    is ApiException -> th.code
                    else -> th::class.java.simpleName
                }
            }

            if (th is UserException) {
                // For a UserException, the user info is refreshed inside runSilently before the
                // error is rethrown.
                runSilently {
                    userRepo.getUserInfo("ScanSyncWorker(doWork):onFailure")
                }
            }

            // Rethrowing skips updateServicedFrom and the finish stage, and doWork turns the error
            // into a retry.
            throw th
        }

        userRepo.updateServicedFrom()

        finishProgress.done(0)

        AppLogger.logFatal2(
            LOG_TAG, """
            LocalUser.serviceCall = ${AppConfig.INSTANCE.settings.defaultServiceCall}
            LocalUser.servicedFrom = ${SecureLocalUserPrefs.servicedFrom.toTimeString()}
        """.trimIndent()
        )

        return Result.success(
            workDataOf(
                "record_missing_after_call" to (AppConfig.INSTANCE.lastRecordsScannedAt < AppConfig.INSTANCE.lastInComingCallAt)
            )
        )
    }
}
