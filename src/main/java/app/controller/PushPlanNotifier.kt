/*
 * Reacts to a plan-change push by first stopping record uploads, then refreshing the user's
 * membership through the repository, and only then showing a notification. The notification uses
 * the event's title and body, and tapping it opens MainActivity in a fresh task. Afterwards the
 * tracker is flushed so pending analytics are sent.
 */
package app.controller

import ai.telvabex.vito.App
import ai.telvabex.vito.ui.main.MainActivity
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.auth.TrackerHolder
import app.transcribe.model.PlanChangedEvent
import app.auth.notificationManager
import com.mingchuangyi.sujibao.R

internal class PushPlanNotifier(
    private val controller: UserController,
    private val event: PlanChangedEvent
) {
    suspend fun run() {
        controller.uploadManager.stopRecordUpload()
        controller.userRepo.updateUserMembership("UserController(onPushPlanChanged)")
        val ctx = App.instance
        val title = event.title
        val messageBody = event.body
        val resultIntent = Intent(ctx, MainActivity::class.java).apply {
            // NEW_TASK is needed when starting an activity from the application context, and
            // CLEAR_TASK drops any existing back stack so the tap always lands on a fresh
            // MainActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val resultPendingIntent = PendingIntent.getActivity(
            ctx,
            0,
            resultIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        val notification: Notification = NotificationCompat.Builder(
            ctx,
            "noti_channel_service_changed_id"
        ).apply {
            setSmallIcon(R.drawable.ic_stat_onesignal_default)
            setContentTitle(title)
            setContentText(messageBody)
            setSound(soundUri)
            setAutoCancel(true)
            // The collapsed view shows the body as one line of content text, and the expanded view
            // shows the full body through BigTextStyle.
            setStyle(bigTextStyle.bigText(messageBody))
            setContentIntent(resultPendingIntent)
        }.build()
        // The fixed id 400 makes a newer plan-change notification replace the previous one instead
        // of stacking.
        ctx.notificationManager().notify(400, notification)
        TrackerHolder.getTracker().flush()
    }
}
