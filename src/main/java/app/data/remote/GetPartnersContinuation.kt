/*
 * Suspend function object that fetches partners, reading lastPartnersUpdatedAt from local user
 * prefs when invoked, not when the object is constructed.
 */
package app.data.remote

import ai.telvabex.vito.api.model.PartnersResponse
import app.local.prefs.LocalUserPrefs

class GetPartnersContinuation(private val dataSource: PartnerRemoteDataSource) : suspend () -> PartnersResponse {
    override suspend fun invoke(): PartnersResponse {
        return dataSource.apiService.getPartners(LocalUserPrefs.instance.lastPartnersUpdatedAt)
    }
}
