/*
 * Static helpers for an analytics and in-app messaging SDK. They wrap SharedPreferences writes,
 * the SDK's own preference file for attribution ids and last-sent meta data, object files, name
 * checks, id and time formatting, JSON with errors logged instead of thrown, stream copying and
 * gzip, one HTTP round trip, the network state and the launcher apps. The message helpers log
 * shown, clicked and opened events and turn a push data map into a notification whose tap opens
 * the app's launch activity. Most failures are logged and turned into null or false, so callers
 * must check results instead of catching exceptions.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.http.HttpRequest;
import app.http.HttpResponse;
import e0.l.b.logging.SphereLog;

/**
 * Helpers of the analytics and message SDK: preferences, streams, JSON, gzip, the network state,
 * ids, and the device and app facts sent with the meta data.
 */
public final class CacheStore {

    /**
     * Name of the preference file that keeps the attribution ids and the meta data; changing it
     * loses both on existing installs.
     */
    private static final String ANALYTICS_PREFS = "com.galdetor.analytics";

    // Event and property names: a letter first, then letters, digits or '_', 40 at most.
    private static final Pattern NAME_PATTERN = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");

    private CacheStore() {
    }

    /*---------------------------------------------------
     * Preferences
     *--------------------------------------------------*/

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The attribution ids EventHandler.setAttributionId stored, or null when there are none. */
    public static JSONObject getAttributionIds(Context context) {
        // A missing key gives null at once; only a stored string is parsed.
        String stored = context.getSharedPreferences(ANALYTICS_PREFS, Context.MODE_PRIVATE).getString("attribution_id", null);
        if (stored == null) {
            return null;
        }
        try {
            // A stored value that is not a JSON object is logged and read as no ids.
            return new JSONObject(stored);
        } catch (JSONException e) {
            SphereLog.logException(e);
            return null;
        }
    }

    /** Keeps the meta data last sent, so a later run can tell whether it changed. */
    public static void saveMetaInfo(Context context, JSONObject metaInfo) {
        // Stored as the object's text under meta_info, replacing what was there before.
        putString(context.getSharedPreferences(ANALYTICS_PREFS, Context.MODE_PRIVATE), "meta_info", metaInfo.toString());
    }

    /** The object serialized to the app's file [name], or null when there is none or it cannot be read. */
    public static Object readObject(Context context, String name) {
        // getFileStreamPath resolves name inside the app's private files directory.
        File file = context.getFileStreamPath(name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Any failure, such as a missing class, a corrupt stream or an IO error, is logged and
            // gives null, and the stream is closed on every path.
            return in.readObject();
        } catch (Exception e) {
            SphereLog.logException(e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /*---------------------------------------------------
     * Values and names
     *--------------------------------------------------*/

    /** Equal values, two nulls included. */
    public static boolean valuesEqual(Object a, Object b) {
        // Example: (null, null) gives true, (null, "a") gives false, and ("a", "a") gives true
        // through equals.
        return a == null ? b == null : a.equals(b);
    }

    /** Whether [name] may name an event or property; a bad name is logged with its [kind]. */
    public static boolean isValidName(String kind, String name) {
        // matches() needs the whole name to fit. Example: "page_view" passes, "1st" fails because
        // it starts with a digit, and a 41-character name fails on length. Null also fails and is
        // logged as "null".
        if (name != null && NAME_PATTERN.matcher(name).matches()) {
            return true;
        }
        SphereLog.error("CacheStore", kind + " name is not valid: " + name);
        return false;
    }

    /**
     * A random UUID in its usual text form with hyphens, 36 characters long.
     */
    public static String generateUid() {
        return UUID.randomUUID().toString();
    }

    public static String generateSessionId() {
        // The same kind of UUID with the hyphens removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String formatTime(long time, String pattern, TimeZone timeZone) {
        // A new formatter is made on each call, so calls from several threads share no formatter
        // state; Locale.US keeps digits and month names the same on every device.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    public static String formatTime(long time) {
        // Millisecond precision in the device's current time zone.
        return formatTime(time, "yyyy-MM-dd HH:mm:ss.SSS", TimeZone.getDefault());
    }

    /*---------------------------------------------------
     * JSON
     *--------------------------------------------------*/

    /** Puts the value, logging instead of throwing when JSON refuses it. */
    public static void put(JSONObject json, String key, Object value) {
        try {
            // JSONObject.put throws for a null key or a non-finite number; such a value is logged
            // and skipped, and json stays unchanged.
            json.put(key, value);
        } catch (JSONException e) {
            SphereLog.logException(e);
        }
    }

    public static void putObject(JSONObject json, String key, JSONObject value) {
        // Restricts the value to a JSONObject only; errors are handled as in put.
        put(json, key, value);
    }

    /** The JSON object in the UTF-8 bytes, or null when they hold none. */
    public static JSONObject toJson(byte[] bytes) {
        // Null bytes give null without logging; text that is not a JSON object is logged and gives
        // null.
        if (bytes == null) {
            return null;
        }
        try {
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            SphereLog.logException(e);
            return null;
        }
    }

    public static byte[] toBytes(JSONObject json) {
        // Uses the same UTF-8 encoding that toJson reads, so the two round-trip.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** OS, device, locale and screen facts. */
    public static void putDeviceInfo(Context context, JSONObject json) {
        put(json, "os", "Android");
        put(json, "osVersion", Build.VERSION.RELEASE);
        put(json, "sdkInt", Build.VERSION.SDK_INT);
        put(json, "manufacturer", Build.MANUFACTURER);
        put(json, "model", Build.MODEL);
        put(json, "locale", Locale.getDefault().toString());
        put(json, "timezone", TimeZone.getDefault().getID());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height in pixels for the current orientation. Example: 1080 by 2340 gives
        // "1080x2340".
        put(json, "screen", metrics.widthPixels + "x" + metrics.heightPixels);
    }

    /** The app's package and version. */
    public static void putAppInfo(Context context, JSONObject json) {
        put(json, "packageName", context.getPackageName());
        // A missing package or any other failure is logged, and only packageName is set.
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            put(json, "appVersion", info.versionName);
            put(json, "appVersionCode", info.versionCode);
        } catch (Exception e) {
            SphereLog.logException(e);
        }
    }

    /** When the data was made. */
    public static void putCommonInfo(JSONObject json) {
        // Milliseconds since the epoch at the moment of the call.
        put(json, "timestamp", System.currentTimeMillis());
    }

    /** The device facts whose change makes the meta data be sent again. */
    public static void putDeviceData(Context context, JSONObject json) {
        // Device facts go in first, then app facts; keys already in json are overwritten.
        putDeviceInfo(context, json);
        putAppInfo(context, json);
    }

    /*---------------------------------------------------
     * Streams, gzip and HTTP
     *--------------------------------------------------*/

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any failure while closing is swallowed, so a cleanup in finally cannot hide the
                // earlier result or exception.
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do when closing fails
            }
        }
    }

    /** Writes the bytes, if any, and flushes. */
    public static void writeBytes(OutputStream out, byte[] bytes) throws IOException {
        // Null bytes still flush, so output already written reaches the stream.
        if (bytes != null) {
            out.write(bytes);
        }
        out.flush();
    }

    /** Copies the stream to its end and gives the number of bytes copied. */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks until read returns -1, and neither stream is closed here. Example:
        // 20,000 bytes take three reads of 8192, 8192 and 3616 bytes.
        byte[] buffer = new byte[8192];
        int total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    /** The stream to its end as UTF-8 text. */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // The bytes are decoded only after the whole stream is read, so a multi-byte character
        // split across two chunks stays whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static byte[] compress(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        try {
            gzip.write(bytes);
        } finally {
            // Closing the gzip stream writes the trailer, so toByteArray must come after it or the
            // data is incomplete.
            gzip.close();
        }
        return out.toByteArray();
    }

    public static byte[] gunzip(byte[] bytes) throws IOException {
        // Bytes that are not in gzip format make the constructor throw IOException before anything
        // is copied.
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } finally {
            // The input is closed even when copying fails.
            in.close();
        }
    }

    /** Sends the request and reads the answer (into the request's file, when it has one). */
    public static HttpResponse execute(HttpRequest request) throws IOException {
        // Order matters: the connection is opened, then the body is sent, and only then is the
        // response read, into request.file when that is set.
        HttpURLConnection conn = request.openConnection2();
        request.sendBody(conn);
        return HttpResponse.read(conn, request.file);
    }

    /** Like [execute], but a failed connection is logged and gives null. */
    public static HttpResponse executeOrNull(HttpRequest request) {
        try {
            // Only IOException becomes null; any other exception still propagates.
            return execute(request);
        } catch (IOException e) {
            SphereLog.logException(e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A missing service or no active network counts as offline, and a network that exists but
        // is not connected also gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Adds the packages of the launchable apps on the phone to [packages] and gives it back. */
    public static Set<String> getInstalledPackages(Context context, Set<String> packages) {
        // Only activities that answer MAIN with LAUNCHER match, so apps without a launcher entry
        // are not added.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Adds into the caller's set, so duplicates collapse and earlier entries stay.
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }

    /*---------------------------------------------------
     * Message tracking and push notifications (in-app / push message SDK)
     *--------------------------------------------------*/

    /** Logs that an in-app message of campaignId was shown, with the event that triggered it. */
    public static void trackShown(String campaignId, String source) {
        // The event name and the parameter keys are fixed here; only the values come from the
        // caller.
        com.galdetor.analytics.SphereAnalytics.logEvent("@iamShown", com.galdetor.analytics.ParamBuilder.builder()
                .setParam("campaignId", campaignId).setParam("source", source));
    }

    /** Logs that a link of an in-app message of campaignId was opened. */
    public static void trackClicked(String campaignId, String source, String target) {
        com.galdetor.analytics.SphereAnalytics.logEvent("@iamClicked", com.galdetor.analytics.ParamBuilder.builder()
                .setParam("campaignId", campaignId).setParam("source", source).setParam("link", target));
    }

    /** Logs that a push notification was opened, with the app state now and when it arrived. */
    public static void logNotificationOpen(String messageId, String currentState, String receivedState, String link,
                                           String testId, String from) {
        com.galdetor.analytics.SphereAnalytics.logEvent("@pushOpen", com.galdetor.analytics.ParamBuilder.builder()
                .setParam("messageId", messageId).setParam("state", currentState).setParam("receivedState", receivedState)
                .setParam("link", link).setParam("testId", testId).setParam("from", from));
    }

    /** The notification in a push message's data, or null when the data is not a Sphere message. */
    public static app.message.model.Payload parsePayload(java.util.Map<String, String> data) {
        // Only data with a value under sphere_analytics_id counts as a message; title, body and
        // image may still be null.
        if (data == null || data.get("sphere_analytics_id") == null) {
            return null;
        }
        app.message.model.Payload payload = new app.message.model.Payload();
        payload.title = data.get("sphere_analytics_title");
        payload.body = data.get("sphere_analytics_body");
        payload.imageUrl = data.get("sphere_analytics_image");
        return payload;
    }

    /**
     * Posts the notification; tapping it opens the app's launch activity with the message data as
     * extras. With an image the notification goes out once the image is fetched.
     */
    public static boolean showPayload(Context context, app.message.model.Payload payload, java.util.Map<String, String> data) {
        // Without a launch intent there is nothing to open, so no notification is posted and false
        // is returned.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.putExtra("sphere_analytics_type", "push");
        // Every data entry is copied as a string extra, so the launch activity receives the whole
        // message.
        for (java.util.Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification.Builder builder;
        // From Android O a notification needs a channel; creating one that already exists again
        // keeps the settings the user changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new android.app.NotificationChannel("sphere_message", "Messages",
                    android.app.NotificationManager.IMPORTANCE_DEFAULT));
            builder = new android.app.Notification.Builder(context, "sphere_message");
        } else {
            builder = new android.app.Notification.Builder(context);
        }
        // The request code comes from a fresh UUID's hash, so each tap intent almost always gets
        // its own PendingIntent, and FLAG_UPDATE_CURRENT does not rewrite the extras of an earlier
        // notification.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setAutoCancel(true)
                .setContentIntent(android.app.PendingIntent.getActivity(context, generateUid().hashCode(), intent,
                        android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE));
        // With an image, the task goes to the worker executor, which posts the notification;
        // without one, the notification is posted at once.
        inapp.message.display.NotificationImageTask task = new inapp.message.display.NotificationImageTask(payload, builder, context);
        if (payload.imageUrl != null) {
            app.sdk.message.worker.WorkerHolder.getInstance().executor.execute(task);
        } else {
            // The id is a random integer from 0 to 999, so a new notification replaces an earlier
            // one that drew the same id.
            manager.notify((int) Math.floor(Math.random() * 1000.0), builder.build());
        }
        // true means the notification was built and handed off, not that it was displayed.
        return true;
    }
}
