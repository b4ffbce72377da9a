package app.di2;

import ai.telvabex.vito.data.source.ApiInternalErrorException;
import app.logging.AppLogger;

/**
 * Logs responses with status 500 or higher as errors but always returns the response unchanged.
 */
public final class ApiErrorReportingInterceptor implements i0.w {
    @Override // i0.w
    public i0.f0_2 a(i0.w.a chain) {
        h0.w.c.k.e(chain, "chain");
        i0.k0.f.g realChain = (i0.k0.f.g) chain;
        i0.f0_2 response = realChain.d(realChain.f);
        if (500 <= response.d) {
            AppLogger.INSTANCE.logError("api_module", new ApiInternalErrorException(response.a_4 + "\n" + response));
        }
        return response;
    }
}
