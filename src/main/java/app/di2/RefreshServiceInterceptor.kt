/*
 * Runs on every request and first checks whether the stored service expiry time, in epoch
 * milliseconds, has passed. If it has, it fetches service data through apiService and saves the
 * terms, settings, banners and new expiry in AppConfig. It then proceeds with the original request
 * unchanged. The fetch blocks the request's thread.
 */
package app.di2

import app.auth.logWarning
import app.local.prefs.AppConfig
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.runSilently
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 서비스 정보(약관, 설정, 배너)가 만료되었으면 요청 전에 갱신합니다.
 */
class RefreshServiceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = AppConfig.INSTANCE.hostUrl + "/v2/service"

        runBlocking {
            val serviceExpireAt = AppConfig.INSTANCE.serviceExpireAt
            // The service URL itself is exempt because the nested getService call passes through
            // this same interceptor. Without this check, that call would recurse while the data is
            // stale.
            if (serviceExpireAt < System.currentTimeMillis() && request.url.toString() != url) {
                AppLogger.logWarning("RefreshServiceInterceptor", "refresh needed")
                // Returning from runBlocking skips the saves, so the old expiry stays and the next
                // request tries again.
                val near = runSilently { apiService.getService() } ?: return@runBlocking
                runSilently {
                    AppLogger.logWarning("RefreshServiceInterceptor", "refresh success(${near}). originUrl=${request.url}")
                    AppConfig.INSTANCE.terms = near.terms
                    AppConfig.INSTANCE.settings = near.settings
                    AppConfig.INSTANCE.banners = near.banners
                    AppConfig.INSTANCE.serviceExpireAt = near.expireAt
                }
            }
        }
        return chain.proceed(request)
    }
}
