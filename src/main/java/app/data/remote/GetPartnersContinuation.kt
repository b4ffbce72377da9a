package app.data.remote

import app.local.prefs.LocalUserPrefs

class GetPartnersContinuation(private val dataSource: PartnerRemoteDataSource) {
    suspend operator fun invoke(): Any? {
        // Sends the stored last-update time, so the partner list depends on prior saved state.
        return dataSource.apiService.getPartners(LocalUserPrefs.instance.lastPartnersUpdatedAt)
    }
}
