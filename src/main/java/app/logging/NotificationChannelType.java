/*
 * Lists the app's notification channels, each with a fixed channel id and its own createChannel
 * that registers the channel with the system notification manager. Each constant reads its name
 * from the given context's string resources, and four of them also read a description. Below API
 * 26 createChannel does nothing, because NotificationChannel exists only from Android 8.0 (API
 * 26).
 */
package app.logging;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import com.mingchuangyi.sujibao.R;

import app.auth.AppExtensionsKt;

public enum NotificationChannelType {
   /**
    * Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; this is the only channel without a
    * description.
    */
   DEFAULT("noti_default_notification_channel_id") {
      @Override
      public void createChannel(Context context) {
         if(Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.noti_channel_default_name);
            NotificationChannel channel = new NotificationChannel(channelId, name, 3);
            channel.setShowBadge(true);
            // Registering an id that already exists makes no duplicate: the system keeps the
            // user's importance setting and only updates the name and description.
            AppExtensionsKt.notificationManager(context).createNotificationChannel(channel);
         }

      }
   },
   /**
    * Importance 2 is IMPORTANCE_LOW; unlike the other channels, this one leaves the badge setting
    * at the platform default.
    */
   SCAN("noti_channel_scan_id") {
      @Override
      public void createChannel(Context context) {
         if(Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.noti_channel_scan_name);
            NotificationChannel channel = new NotificationChannel(channelId, name, 2);
            channel.setDescription(context.getString(R.string.noti_channel_scan_desc));
            AppExtensionsKt.notificationManager(context).createNotificationChannel(channel);
         }

      }
   },
   /**
    * Default importance with a description and a badge.
    */
   TRANSCRIBE("noti_channel_transcribe_id") {
      @Override
      public void createChannel(Context context) {
         if(Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.noti_channel_transcribe_name);
            NotificationChannel channel = new NotificationChannel(channelId, name, 3);
            channel.setDescription(context.getString(R.string.noti_channel_transcribe_desc));
            channel.setShowBadge(true);
            AppExtensionsKt.notificationManager(context).createNotificationChannel(channel);
         }

      }
   },
   /**
    * Low importance, like SCAN, but with the badge turned on.
    */
   CAPTURE("noti_channel_capture_id") {
      @Override
      public void createChannel(Context context) {
         if(Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.noti_channel_capture_name);
            NotificationChannel channel = new NotificationChannel(channelId, name, 2);
            channel.setDescription(context.getString(R.string.noti_channel_capture_desc));
            channel.setShowBadge(true);
            AppExtensionsKt.notificationManager(context).createNotificationChannel(channel);
         }

      }
   },
   /**
    * Same settings as CAPTURE apart from its id and texts.
    */
   SERVICE_CHANGED("noti_channel_service_changed_id") {
      @Override
      public void createChannel(Context context) {
         if(Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.noti_channel_service_changed_name);
            NotificationChannel channel = new NotificationChannel(channelId, name, 2);
            channel.setDescription(context.getString(R.string.noti_channel_service_changed_desc));
            channel.setShowBadge(true);
            AppExtensionsKt.notificationManager(context).createNotificationChannel(channel);
         }

      }
   };

   /**
    * The id passed to NotificationChannel; changing it registers a new channel instead of renaming
    * the old one.
    */
   public final String channelId;

   NotificationChannelType(String channelId) {
      this.channelId = channelId;
   }

   public abstract void createChannel(Context context);
}
