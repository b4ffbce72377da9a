/*
 * Reports a CoroutineWorker's progress as WorkManager progress data and, when a NotificationConfig
 * is given, as a notification it builds, reposts and cancels on close. The lazy progressCallback
 * thins updates to about one per twentieth of the step range, publishes the progress data, and
 * then reposts the notification text produced by contentWriter. makeForegroundService needs a
 * config; it either promotes the worker to the foreground or, when the app is background
 * restricted, only posts the notification. close cancels that same notification id.
 */
package app.upload.work

import ai.telvabex.vito.ui.main.MainActivity
import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.await
import androidx.work.workDataOf
import app.auth.logNotice
import app.auth.notificationManager
import app.auth.trigger
import app.logging.ProgressState
import app.logging.named
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.delay

class WorkProgressNotifier(
    private val worker: CoroutineWorker,
    private val notiConfig: NotificationConfig?,
) : AutoCloseable {

    private val ctx = worker.applicationContext

    val progressCallback by lazy<suspend (ProgressState) -> Unit> {
        val callback: suspend (ProgressState) -> Unit = { progressState: ProgressState ->
            val tick = (progressState.stepMax / 20).coerceAtLeast(1)
            val isMod = (progressState.stepProgress % tick == 0 ||
                    /* + 마지막 모듈 완료 이벤트 */ progressState.stepProgress == progressState.stepMax)
            if (isMod) {
                // Awaited so the progress data is stored before the notification is reposted.
                worker.setProgressAsync(
                    workDataOf(
                        "progress_steps" to progressState.steps.toTypedArray(),
                        "progress_progress" to progressState.progress,
                        "progress_max" to progressState.max,
                        "progress_step_progress" to progressState.stepProgress,
                        "progress_step_max" to progressState.stepMax,
                    )
                ).await()
                // Without a config, only the progress data is published.
                notiConfig?.run {
                    ctx.notificationManager()
                        .notify(notificationId, buildNotification(contentWriter(progressState)))
                }
            }
        }
        callback.named(worker::class.java.simpleName).named(worker.trigger() ?: "null_trigger")
    }

    fun buildNotification(content: NotificationContent): Notification {
        // Throws IllegalStateException when there is no config.
        val nc = notiConfig ?: error("notiConfig must be set!")
        val intent = Intent(ctx, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // replace its extras.
        val pendingIntent =
            PendingIntent.getActivity(
                ctx, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        return NotificationCompat.Builder(ctx, "noti_channel_scan_id").apply {
            setSmallIcon(R.drawable.ic_stat_onesignal_default)
            setContentTitle(content.title)
            setContentText(content.body)
            setShowWhen(true)
            priority = NotificationCompat.PRIORITY_HIGH
            setContentIntent(pendingIntent)
            // The intermediate flag is passed as the indeterminate flag. With the default max of
            // 0, no determinate bar is shown.
            setProgress(content.max, content.progress, content.intermediate)
            setAutoCancel(true)
            setOngoing(false)
            setOnlyAlertOnce(true)
            nc.notificationGroup?.let { setGroup(it) }
        }.build()
    }

    override fun close() {
        // Cancels by the same id used for the foreground and progress notifications. Does nothing
        // when there is no config.
        notiConfig?.run { ctx.notificationManager().cancel(notificationId) }
    }

    data class NotificationConfig(
        val notificationId: Int,
        val notificationGroup: String?,
        val contentWriter: (state: ProgressState?) -> NotificationContent
    )

    data class NotificationContent(
        val title: String,
        val body: String,
        val progress: Int = 0,
        val max: Int = 0,
        val intermediate: Boolean = false,
    ) {
        // The workers name the text "message" and the maximum "progressMax".
        constructor(title: String, message: String) : this(title, message, 0, 0, false)
        constructor(title: String, message: String, progress: Int, progressMax: Int) :
                this(title, message, progress, progressMax, false)
    }

    suspend fun makeForeground() = makeForegroundService()

    suspend fun makeForegroundService() {
        val c2 = notiConfig ?: error("notiConfig must be set!")
        // The writer gets a null state here, so it must handle null for the first notification.
        val not = buildNotification(c2.contentWriter(null))
        // The restriction check exists only on API 28 and later. Older devices are treated as
        // unrestricted.
        val isBackgroundRestricted = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.isBackgroundRestricted
            }
            else -> false
        }
        when(isBackgroundRestricted) {
            true -> {
                logNotice<WorkProgressNotifier>("isBackgroundRestricted is true, proceeding without setForeground.")
                ctx.notificationManager().notify(c2.notificationId, not)
            }
            false -> {
                // The same notificationId is used, so later progress notifications replace the
                // foreground one.
                worker.setForegroundAsync(ForegroundInfo(c2.notificationId, not)).await()
            }
        }
        // Short pause after posting the notification
        delay(1000L)
    }

    companion object
}
