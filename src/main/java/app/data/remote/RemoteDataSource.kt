/*
 * Wraps API fetches in the inherited makeRequest; getService also copies the returned terms,
 * settings, banners and expiry time into the shared AppConfig singleton.
 */
package app.data.remote

import ai.telvabex.vito.api.model.Service
import ai.telvabex.vito.data.model.Term
import app.api.error.BaseApi
import app.api.error.VitoApi
import app.local.prefs.AppConfig

open class RemoteDataSource(
    val apiService: VitoApi
) : BaseApi() {

    // Fetches the service configuration and caches its parts in AppConfig.
    suspend fun getService(): Service {
        // If makeRequest throws, nothing below runs, so AppConfig keeps its earlier values.
        val service = makeRequest { apiService.getService() }
        AppConfig.INSTANCE.terms = service.terms
        AppConfig.INSTANCE.settings = service.settings
        AppConfig.INSTANCE.banners = service.banners
        AppConfig.INSTANCE.serviceExpireAt = service.expireAt
        return service
    }

    // Returns null when the request fails.
    suspend fun getTerm(termId: Int): Term? {
        return try {
            makeRequest { apiService.getTerm(termId) }.term
        } catch (t: Throwable) {
            null
        }
    }
}
