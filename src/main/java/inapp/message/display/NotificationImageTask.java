/*
 * Downloads the payload's image over HTTPS and posts the notification built by the given builder.
 * When the image decodes, it becomes both the large icon and a big-picture style; otherwise the
 * notification is posted without them. Errors while downloading, decoding or applying the image
 * are logged and the notification is still sent.
 */
package inapp.message.display;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.util.CacheStore;
import app.sdk.core.logging.SdkLog;
import app.task.SafeRunnable;
import app.message.model.Payload;

public final class NotificationImageTask extends SafeRunnable {
    public final Payload payload;
    public final Notification.Builder builder;
    public final Context context;

    public NotificationImageTask(final Payload payload,
                          final Notification.Builder builder,
                          final Context context) {
        this.payload = payload;
        this.builder = builder;
        this.context = context;
    }

    /**
     * BigPictureStyle and Builder.build need API level JELLY_BEAN.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void runSafely() {
        // fetch the large image for the notification
        try {
            Bitmap image = null;
            String imageUrl = payload.imageUrl;
            HttpsURLConnection client = null;
            InputStream is = null;
            try {
                URL url = new URL(imageUrl);
                // The cast needs an https url: a plain http url fails it and a null or malformed
                // url fails in new URL, and in both cases the exception is logged and no image is
                // used.
                client = (HttpsURLConnection) url.openConnection();
                is = client.getInputStream();
                // decodeStream returns null for data it cannot decode, which leads to the
                // invalid-url log below.
                image = BitmapFactory.decodeStream(is);
            } catch (Throwable ex) {
                SdkLog.logException(ex);
            } finally {
                // The stream is closed and the connection released even when the request failed.
                CacheStore.closeQuietly(is);
                if (client != null) {
                    client.disconnect();
                }
            }
            if (image != null) {
                builder.setLargeIcon(image);
                builder.setStyle(new Notification.BigPictureStyle().bigPicture(image));
            } else if (SdkLog.isFatalEnabled()) {
                SdkLog.fatal("SphereNotification", "Invalid image url: " + payload.imageUrl);
            }
        } catch (Exception ex) {
            SdkLog.logException(ex);
        }

        // build notification and send
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted when the service is unavailable.
        if (notificationManager != null) {
            // The id is random from 0 to 999, so each call usually adds a new notification, but
            // two calls can draw the same id and the later then replaces the earlier.
            notificationManager.notify((int) Math.floor(Math.random() * 1000.0), builder.build());
        }
    }
}
