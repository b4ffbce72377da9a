/*
 * Coordinates several repositories to wipe local data, mark partners or records as locally
 * deleted, and pull updates from the server. Server sync runs in a fixed order: partners, then
 * records and their extras, then transcripts, and finally the user's serviced-from value. The
 * progress callback is passed through split(3) at each level, and one of the resulting callbacks
 * goes to each stage.
 */
package app.billing.data

import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.local.prefs.TusUrlStorage
import app.logging.ProgressState
import app.logging.runOnce
import app.logging.split
import app.sync.SyncManager

class DataRepository(
    private val userRepo: UserRepository,
    private val transRepo: TranscriptRepository,
    private val recordRepo: RecordRepository,
    private val partnerRepo: PartnerRepository,
    private val syncManager: SyncManager,
) {

    suspend fun clearData() {
        LocalUserPrefs.instance.clear()
        SecureLocalUserPrefs.clear()
        TusUrlStorage.instance.clear()
        syncManager.refreshScanState()
        partnerRepo.local.clearAll()
        recordRepo.deleteAll()
        transRepo.transLocal.deleteAll()
    }

    suspend fun markPartnersAsLocallyDeleted(ids: List<Long>) {
        partnerRepo.local.markDeletedByIds(ids)
        // The partner ids are also used to look up records, and the ids of the records found are
        // marked locally deleted.
        recordRepo.markLocallyDeleted(recordRepo.localDao.getRecordsByIds(ids.toSet()).map { it.id })
        userRepo.updateServicedFrom()
    }

    suspend fun markRecordsAsLocallyDeleted(ids: List<Long>) {
        recordRepo.markLocallyDeleted(ids)
        userRepo.updateServicedFrom()
    }

    suspend fun updateFromServer(isFirstSync: Boolean, progress: suspend (ProgressState) -> Unit) {
        val (p, p1, p2) = progress.split(3)
        partnerRepo.updatePartnersFromServer(PAGE_SIZE, p)
        updateRecordsFromServerThenExtrasFromServer(p1)
        updateTranscriptsFromServer(isFirstSync, p2)
        userRepo.updateServicedFrom()
    }

    suspend fun updateRecordsFromServerThenExtrasFromServer(progress: suspend (ProgressState) -> Unit) {
        val (p, p1, p2) = progress.split(3)
        recordRepo.updateRecordsFromServer(PAGE_SIZE, p)
        recordRepo.updateRecordExtrasFromServer(PAGE_SIZE, p1)
        // The third callback has no fetch of its own; runOnce is called on it after both record
        // steps finish.
        p2.runOnce()
    }

    suspend fun updateTranscriptsFromServer(isFirstSync: Boolean, progress: suspend (ProgressState) -> Unit) {
        transRepo.updateTranscriptsFromRemote2(isFirstSync)
        progress.runOnce()
    }

    companion object {
        /**
         * Page size passed to the partner, record and record-extras fetches.
         */
        private const val PAGE_SIZE = 500
    }
}
