/*
 * Runs as a foreground service for screen capture: onCreate posts a notification and enters the
 * foreground, then each onStartCommand turns the "code" and "data" extras into a MediaProjection
 * and creates a MediaStore video entry whose URI is kept in outputUri. On Android Q and later the
 * entry goes under Movies/VITO and is marked pending. Earlier versions get a path in the
 * configured movies directory. Once an entry exists, a writable file descriptor is opened on it.
 */
package ai.telvabex.vito.service

import ai.telvabex.vito.App
import ai.telvabex.vito.ui.chat.PartnerActivity
import android.app.PendingIntent
import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.media.MediaRecorder
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import app.auth.logFatal
import app.auth.logWarning
import app.auth.toTimeString
import app.logging.AppLogger.INSTANCE as AppLogger
import app.util.putPath
import com.mingchuangyi.sujibao.R
import java.util.Date

class ScreenRecordService : Service()
{
    /**
     * Stays null until onStartCommand runs, and also when the MediaStore insert fails; each start
     * command overwrites it.
     */
    var outputUri: Uri? = null

    private val recorder = MediaRecorder()
    private val binder = RecordBinder()

    /**
     * Has no members of its own; it only gives bound clients a handle to the service.
     */
    inner class RecordBinder : Binder()

    override fun onBind(intent: Intent?): IBinder?
    {
        AppLogger.logFatal(LOG_TAG, "onBind()")

        return binder
    }

    override fun onCreate()
    {
        AppLogger.logFatal(LOG_TAG, "onCreate()")

        super.onCreate()

        val title = getString(R.string.in_capturing_screen)

        // SINGLE_TOP makes a notification tap reuse PartnerActivity when it is already on top,
        // instead of stacking a new copy.
        val intent = Intent(this, PartnerActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(this, "noti_channel_capture_id")
            .apply {
                setSmallIcon(R.drawable.ic_stat_onesignal_default)
                setContentTitle(title)
                // Auto-cancel removes the notification once it is tapped.
                setAutoCancel(true)
                setContentIntent(pendingIntent)
            }
            .build()

        // Recent Android versions only allow getMediaProjection from a foreground service, so this
        // runs in onCreate, before any onStartCommand.
        startForeground(100, notification)
    }

    override fun onDestroy()
    {
        AppLogger.logFatal(LOG_TAG, "onDestroy()")

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int
    {
        AppLogger.logFatal(LOG_TAG, "onStartCommand(\nintent.extras = ${intent?.extras})")

        if (intent != null) {
            val name = intent.getStringExtra("name")
            val resultCode = intent.getIntExtra("code", -1)
            // A missing "data" extra, or one that is not an Intent, throws here and stops the
            // service.
            val data = intent.getParcelableExtra<Parcelable>("data")!! as Intent

            val mgr = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val projection = mgr.getMediaProjection(resultCode, data)

            // For example, the name "demo" gives "VITO-demo-" followed by the current time string;
            // a missing name becomes "VITO-null-…".
            val captureName = "VITO-${name}-${Date().toTimeString()}"

            // Scoped storage uses a relative path; older versions get an explicit path in the movies directory
            outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.Video.Media.DISPLAY_NAME, captureName)
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/VITO")

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // IS_PENDING = 1 keeps the new entry hidden from other apps until the flag
                        // is cleared.
                        put(MediaStore.Video.Media.IS_PENDING, 1)
                    }
                }

                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            } else {
                val fileName = "$captureName.mp4"
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, captureName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")

                    // App.configuration must be non-null at this point, or the !! throws.
                    putPath(App.configuration!!.getStorageDirectory(Environment.DIRECTORY_MOVIES), fileName)
                }

                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            }

            // insert returns null when the provider refuses the row; in that case only a warning
            // is logged.
            if (outputUri == null) {
                AppLogger.logWarning(LOG_TAG, "capture output uri is null")
            } else {
                contentResolver.openFileDescriptor(outputUri!!, "w", null)?.fileDescriptor
            }
        }

        // Returns Service's default restart mode.
        return super.onStartCommand(intent, flags, startId)
    }

    companion object
    {
        private const val LOG_TAG = "ScreenRecordService"
    }
}
