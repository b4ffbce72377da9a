/*
 * Base for background HTTP jobs run through TimedExecutor. process checks the network, times the
 * call with the profiler and hands off to the subclass's doRequest. It also keeps the running flag
 * set for the length of the call. sendWithRetry sends a request through CacheStore.execute with a
 * growing pause between tries and logs the request and the response. When the config's offlineTest
 * flag is set, no request is sent and a fake 200 is returned.
 */
package app.http;

import android.content.Context;

import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import app.util.CacheStore;
import app.sdk.analytics.config.SdkConfig;
import e0.l.b.logging.PerformanceProfiler;
import app.sdk.core.logging.SdkLog;
import app.task.TimedExecutor;
import sdk.util.text.builder.Strings;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public abstract class HttpTask<T> extends TimedExecutor {

    public final String tag = getClass().getSimpleName();
    public PerformanceProfiler logger = new PerformanceProfiler(getClass().getSimpleName());
    // running is true only between the start and the end of process.
    public boolean running = false;

    public HttpTask(ExecutorService executor) {
        super(executor);
    }

    // retryCount counts extra attempts: with 2, up to 3 attempts run, with pauses of 300 ms and
    // 600 ms. A null or failed response and a SocketTimeoutException lead to a retry; any other
    // Throwable stops at once and keeps the last response, which may be null.
    public HttpResponse sendWithRetry(HttpRequest req, int retryCount) {
        boolean offlineTest = SdkConfig.getInstance().offlineTest;

        HttpResponse response = null;
        if (!offlineTest) {
            int count = 0;
            while (count <= retryCount) {
                try {
                    response = CacheStore.execute(req);
                    if (response != null && response.isSuccess()) {
                        break;
                    }
                } catch (SocketTimeoutException e) {
                    SdkLog.logException(e);
                } catch (Throwable e) {
                    SdkLog.logException(e);
                    break;
                }

                // count is raised before the pause, so no sleep follows the last attempt.
                if (++count > retryCount) {
                    break;
                }

                // wait a little longer after each failed attempt
                int retryInterval = 300 * count;
                SdkLog.error("HttpTask", "retry to request post. retry:" + count);
                try {
                    Thread.sleep(retryInterval);
                } catch (InterruptedException e) {
                    // An interrupted pause is logged and the loop goes on to the next attempt.
                    SdkLog.logException(e);
                }
            }
        } else {
            // In offline test mode no request is sent, but the fake response is still logged
            // below.
            response = new HttpResponse(200, "***** OFFLINE TEST *****");
        }

        if (SdkLog.isInfoEnabled()) {
            req.logRequest();
            if (SdkLog.isDebugEnabled()) {
                // A byte body is gunzipped when gzip is set, parsed as JSON and printed with an
                // indent of 2; if parsing fails, both failures are logged and "null" is printed as
                // the body.
                if (req.body instanceof byte[]) {
                    StringBuilder sb = Strings.newBuilder("BODY:\n");
                    String bodyString = null;
                    JSONObject json = null;
                    try {
                        if (req.body instanceof byte[]) {
                            byte[] body = (byte[]) req.body;
                            if (req.gzip) {
                                body = CacheStore.gunzip(body);
                            }
                            json = CacheStore.toJson(body);
                        } else if (req.body instanceof String) {
                            json = new JSONObject((String) req.body);
                        }
                    } catch (Exception e) {
                        SdkLog.logException(e);
                    }
                    try {
                        bodyString = json.toString(2);
                    } catch (Exception e) {
                        SdkLog.logException(e);
                    }
                    sb.append(bodyString);
                    SdkLog.debug("HttpRequest", sb.toString());
                } else if (req.body instanceof String) {
                    StringBuilder sb = Strings.newBuilder("BODY:\n");
                    sb.append(req.body);
                    SdkLog.debug("HttpRequest", sb.toString());
                }
            }

            if (response != null) {
                response.logDetails();
            } else {
                SdkLog.error(tag, "<< HTTP Response : NULL >>");
            }
        }

        return response;
    }

    public abstract boolean doRequest(Context context, T param);

    // Returns false when no network is available or when doRequest throws; the profiler is stopped
    // and running is cleared in every case.
    public boolean process(Context context, T param) {
        boolean result = false;
        running = true;

        try {
            logger.start();

            if (CacheStore.isNetworkAvailable(context)) {
                result = doRequest(context, param);
            } else {
                SdkLog.fatal(tag, "Network is not available.");
            }
        } catch (Throwable e) {
            SdkLog.logException(e);
        } finally {
            logger.stop("Request completed");
            running = false;
        }

        return result;
    }
}
