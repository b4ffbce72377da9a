/*
 * Fetches the campaign list over HTTP, sending the stored Last-Modified value for conditional
 * requests, and passes the body to a ResponseCallback. The server may adjust the fetch interval
 * through a response header. The interval is clamped, kept in this instance and persisted, and the
 * handler reads it to decide when to fetch again. Last-Modified is saved only when the callback
 * reports success.
 */
package app.message.trigger;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.task.AdIdentifier;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.http.HttpTask;
import e0.l.b.logging.DisplayUtils;
import app.sdk.base.logging.Logger;
import app.sdk.message.image.MessageConfig;
import app.util.CacheStore;

import java.util.HashMap;
import java.util.Objects;

/**
 * In-app message fetch task
 */
public class MessageFetcher extends HttpTask {

    public interface ResponseCallback {
        boolean handleResponse(String result, boolean modified);
    }

    public final Context context;

    public long fetchInterval;

    public MessageFetcher(Context context) {
        super(null);
        this.context = context;
        SharedPreferences sp = context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE);
        // The interval is in seconds and stays 3600 until a server-supplied value has been stored.
        this.fetchInterval = sp.getLong("fetch_interval", 3600L);
    }

    @Override
    public boolean doRequest(Context context, Object cb) {
        ResponseCallback callback = (ResponseCallback) cb;

        MessageConfig config = MessageConfig.getInstance();

        AdIdentifier info = AdIdentifier.getInstance();
        String domain = config.internalMode ? "https://msg-test.messaging.example:8886" : "https://msg.messaging.example";
        String app_id = info.appKey;
        String scope = context.getPackageName();
        String uid = info.getUid(context);
        String lang = null;
        try {
            lang = DisplayUtils.getLocale(context).toLanguageTag();
        } catch (Exception e) {
            Logger.logException(e);
        }

        // The app key and package name become path segments, and platform, uid and language tag
        // become query parameters; uid and language are omitted when null or empty.
        Uri.Builder builder = Uri.parse(domain + "/message/v1/fetch").buildUpon();
        builder.appendPath(app_id);                         // app_id
        builder.appendPath(scope);                          // scope
        builder.appendQueryParameter("_pl", "A");           // platform
        if (uid != null && !uid.isEmpty()) {
            builder.appendQueryParameter("_id", uid);       // uid
        }
        if (lang != null && !lang.isEmpty()) {
            builder.appendQueryParameter("_lc", lang);      // lang
        }
        String url = builder.build().toString();

        // call fetching API
        SharedPreferences sp = context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE);
        String lastModified = sp.getString("last_modified", null);

        HttpRequest<String> req = new HttpRequest<>(url, HttpRequest.HttpMethod.GET, null, false, null);
        if (req.headers == null) {
            req.headers = new HashMap<>();
        }
        // lastModified stays null until a successful fetch has stored a value.
        req.headers.put("If-Modified-Since", lastModified);      // Caching

        HttpResponse response = this.sendWithRetry(req, 0);
        boolean success = (response != null && response.isSuccess());

        if (success) {
            // a new fetch interval(sec)
            try {
                String fetch_interval = response.getHeader("SPR-Fetch-Interval");
                if (fetch_interval != null) {
                    // Long.decode also accepts hex and octal forms; an unparsable value throws, is
                    // logged, and leaves the interval unchanged.
                    this.setFetchInterval(Long.decode(fetch_interval));
                }
            } catch (Throwable tx) {
                Logger.logException(tx);
            }

            String value = response.body;
            // Only status 200 counts as modified; any other success status reaches the callback as
            // unmodified.
            boolean modified = (response.statusCode == 200);

            if (callback != null) {
                // The callback's result replaces success; with InAppHandler as callback, an
                // unmodified response or a failed cache update returns false and skips saving
                // Last-Modified.
                success = callback.handleResponse(value, modified);
            }

            if (success) {
                String last = response.getHeader("Last-Modified");
                if (!Objects.equals(last, lastModified)) {
                    CacheStore.putString(sp, "last_modified", last);
                }
            }
        } else {
            String desc = HttpResponse.describe(response,
                    "Failed to fetch messages.");
            Logger.fatal(tag, desc);
        }

        Logger.verbose(tag, "Finished to fetch messages.");
        return success;
    }

    public final void setFetchInterval(long interval) {
        long old_value = this.fetchInterval;
        // Clamps to the range 1 to 86400: for example, 0 or -5 becomes 1, 100000 becomes 86400,
        // and 600 stays 600. Preferences are written only when the clamped value differs from the
        // old one.
        if (interval > 86400L) {
            this.fetchInterval = 86400L;
        } else {
            this.fetchInterval = Math.max(interval, 1L);
        }

        if (this.fetchInterval != old_value) {
            SharedPreferences sp = context.getSharedPreferences("com.galdetor.message", Context.MODE_PRIVATE);
            CacheStore.putLong(sp, "fetch_interval", this.fetchInterval);

            if (Logger.isInfoEnabled()) {
                Logger.info(tag, "Fetch interval changed from " + old_value + " to " + this.fetchInterval);
            }
        }
    }
}
