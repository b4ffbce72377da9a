/*
 * Logs each HTTP response whose status is 500 or higher to the app logger under the api_module
 * tag, then passes the response on unchanged.
 */
package app.di2;

import ai.telvabex.vito.data.source.ApiInternalErrorException;
import app.logging.AppLogger;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ApiErrorReportingInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        // A 503 is logged and a 404 is not.
        if (500 <= response.code()) {
            AppLogger.INSTANCE.logError("api_module", new ApiInternalErrorException(response.request() + "\n" + response));
        }
        return response;
    }
}
