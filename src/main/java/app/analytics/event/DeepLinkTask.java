/*
 * Stores a URI as the saved deep link in the shared analytics preferences when the task runs. URIs
 * with the content or file scheme are skipped and only logged. Null URIs and URIs whose string
 * form is empty are ignored. Errors while storing are logged and swallowed, and the verbose "Deep
 * Link URI" line is written only after a successful save.
 */
package app.analytics.event;

import android.content.Context;
import android.net.Uri;
import sdk.analytics.base.logging.AnalyticsLog;

import e0.l.b.logging.SphereLog;
import sdk.analytics.base.task.Task;
import app.util.CacheStore;
import sdk.util.text.builder.Strings;

public class DeepLinkTask extends Task {

    public final EventHandler owner;
    public final Uri uri;

    public DeepLinkTask(EventHandler eventHandler, Uri uri) {
        this.owner = eventHandler;
        this.uri = uri;
    }

    @Override
    public void execute(long l) {
        boolean saved = false;
        Context context = this.owner.context;
        Uri uri = this.uri;

        if (uri != null) {
            try {
                String scheme = uri.getScheme();
                if ("content".equals(scheme) || "file".equals(scheme)) {
                    AnalyticsLog.debug("DeepLinkExtractor", "uri is not deep link scheme: " + scheme);
                } else {
                    String uriStr = uri.toString();
                    if (uriStr != null && !uriStr.isEmpty()) {
                        CacheStore.putString(context.getSharedPreferences("com.galdetor.analytics", Context.MODE_PRIVATE), "deep_link", uriStr);
                        saved = true;
                    }
                }
            } catch (Throwable e) {
                AnalyticsLog.logException(e);
            }
        }
        if (saved) {
            SphereLog.verbose("EventHandler", Strings.newBuilder("Deep Link URI: ").append(this.uri).toString());
        }
    }
}
