/*
 * Turns a batch of scanned records into stored partners and records, then pushes pending local
 * changes to the server. doWork splits one progress callback into four stages: partner extraction,
 * partner processing, record filling and record processing. Records from blocked partners are
 * dropped before saving. After saving, doWork may store a one-time unlock set, then sends ready
 * bills, local deletions and transcript edits, and finally calls buyMembershipRewardRecords.
 */
package app.scan.processor

import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.data.source.InvalidUserException
import app.auth.TrackerHolder
import app.auth.logDebug
import app.auth.logInfo
import app.auth.logWarning
import app.auth.runSilently
import app.auth.toTimeString
import app.billing.data.PartnerRepository
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import app.controller.BillRequestController
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.ProgressState
import app.logging.invokeWith
import app.logging.named
import app.logging.split
import app.partner.RecordFiller
import app.util.makePartnerUID
import app.util.transLoggingBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import java.util.Date

class ScanSyncProcessor(val recordRepo: RecordRepository, val transRepo: TranscriptRepository,
                        val partnerRepo: PartnerRepository, private val billRequestController: BillRequestController
) {

    /**
     * Local transcript edits are pushed before the remote refresh, so the refresh runs after the
     * server has the edits.
     */
    suspend fun applyEditedTranscriptsAndUpdate(){
        runSilently {
            val appliedOps = transRepo.applyEditedToRemote()
            val updated = transRepo.updateTranscriptsFromRemote2(false)
            if (appliedOps.isNotEmpty() && updated != true) {
                // 동기화 결과가 반영되지 않았으면 적용된 편집 작업 기록을 제거한다.
                AppLogger.logWarning(TAG, "remove applied transcript operations")
                // The applied operations are split by type because removeAppliedOperations takes
                // modified ids and deleted ids as separate lists.
                val modifiedOpTranscriptIds = appliedOps.filter { it.operation == Transcript.Type.MODIFIED }.map { it.id }
                val deletedOpTranscriptIds = appliedOps.filter { it.operation == Transcript.Type.DELETED }.map { it.id }
                transRepo.removeAppliedOperations(modifiedOpTranscriptIds, deletedOpTranscriptIds)
            }
        }
    }

    /**
     * Partner deletions are sent first. The ids they return exclude those partners' records from
     * the per-partner deleteRecords calls. Each remaining partner gets one call with all of its
     * deleted record ids, and each call is wrapped in its own runSilently.
     */
    suspend fun applyLocallyDeletedToServer() {
        runSilently {
            val deletedPartnerIds = partnerRepo.applyLocallyDeletedPartnerToServer()
            recordRepo.localDao.getDeletedRecords().groupBy { it.partnerId }.filterKeys { it !in deletedPartnerIds }.forEach { (partnerId, records) ->
                runSilently { recordRepo.remoteApi.deleteRecords(partnerId, records.map { it.id }) }
            }
        }
    }

    /**
     * Returns the ids of newly created records, paired with a flag that is true when at least one
     * input record was dropped because its partner is blocked.
     */
    suspend fun doWork(
        tag: String,
        validFromTime: Long,
        validToTime: Long?,
        inputRecords: List<Record>,
        progress: suspend (ProgressState) -> Unit
    ): Pair<List<Long>, Boolean> {
        val (schedProgress1, schedProgress2, schedProgress3, schedProgress4) = progress.split(4)
        val scannedPartners = extractPartners(inputRecords, schedProgress1)
        val newPartners = partnerRepo.processPartners(scannedPartners, schedProgress2)
        val blackList = partnerRepo.getBlockedPartnerIds()

        val mappedRecords = fillRecordInfo(inputRecords, schedProgress3)
        val filteredRecords = mappedRecords.filterNot { it.partnerId in blackList }
        // fillRecordInfo keeps the list size, so only the blacklist filter can change the count.
        // For example, 10 inputs with 2 from blocked partners leaves 8, which gives true.
        val applyBillReady = inputRecords.size != filteredRecords.size

        // This is counted before processRecords, so it reflects the state before this batch was
        // saved.
        val hadRecords = recordRepo.localDao.countVisibleRecords() > 0
        AppLogger.logDebug(TAG, "hadRecords = $hadRecords")

        val createdRecords = recordRepo.processRecords(filteredRecords, schedProgress4)
        val currentTimeMillis = System.currentTimeMillis()
        createdRecords.forEach { TrackerHolder.getTracker().logEvent("trans_scanned", it.transLoggingBundle(currentTimeMillis)) }
        AppLogger.logDebug(TAG, "createdRecords: ${createdRecords.map { it.id }}")

        // The unlock set is stored only once, when none is stored yet, no visible records existed
        // before, and this batch created some.
        if (SecureLocalUserPrefs.oneTimeUnlockRecordIds == null && hadRecords.not() && createdRecords.isNotEmpty()) { // 첫번째 스캔만
            val takeLast = AppConfig.INSTANCE.settings.defaultServiceCall
            // Only the last defaultServiceCall created records are kept. For example, with 5
            // created and a setting of 3, only the last 3 ids are stored.
            SecureLocalUserPrefs.oneTimeUnlockRecordIds = createdRecords.takeLast(takeLast).map { it.id }.toSet()
        }
        AppLogger.logDebug(TAG, "oneTimeUnlockRecordIds = ${SecureLocalUserPrefs.oneTimeUnlockRecordIds}")
        billRequestController.applyAllReadyToBillsToServer()
        applyLocallyDeletedToServer()
        applyEditedTranscriptsAndUpdate()

        recordRepo.buyMembershipRewardRecords()

        // A missing or zero end time is logged as null.
        val endTimeString = if (validToTime == null || validToTime == 0L) null else Date(validToTime).toTimeString()
        AppLogger.logInfo(TAG, "스캔 프로세싱 ($tag)\n" +
                "from = ${Date(validFromTime).toTimeString()}, to = $endTimeString\n" +
                "input records size = ${inputRecords.size}\n" +
                "스캔된 파트너 ${scannedPartners.size}개 / 새롭게 발견된 파트너 ${newPartners.size}개\n" +
                "스캔된 레코드 ${inputRecords.size}개 / 새롭게 발견된 레코드 ${createdRecords.size}개")

        return Pair(createdRecords.map { r -> r.id } , applyBillReady)
    }

    /**
     * Records are handled in chunks of CHUNK_SIZE. Within a chunk, each record's partner lookup
     * runs concurrently on Dispatchers.IO, and the whole chunk is awaited before the next one
     * starts. A record with a null phoneNumber throws at the !! operator.
     */
    suspend fun extractPartners(list: List<Record>, progress: suspend (ProgressState) -> Unit): List<Partner> {
        val p2 = progress.named("partner_extract")
        return list.withIndex().chunked(CHUNK_SIZE).fold(mutableListOf<Partner>()){ acc, listChunk ->
            val partners = listChunk.map { (index, record) ->
                p2.invokeWith(index + 1, list.size)
                CoroutineScope(Dispatchers.IO).async {
                    val phoneNumber = record.phoneNumber
                    val partnerId = makePartnerUID(phoneNumber!!)
                    val foundPartner = partnerRepo.getPartnerByCode(partnerId)
                    val recordType = record.recordType
                    if (foundPartner != null) {
                        // A known partner keeps its stored fields, but recordType and number are
                        // taken from this record.
                        foundPartner.copy(recordType = recordType, number = phoneNumber)
                    } else {
                        Partner(
                            uid = partnerId,
                            recordType = recordType,
                            number = phoneNumber
                        )
                    }
                }
            }.awaitAll()
            // There is a short pause between chunks.
            delay(10)
            acc.addAll(partners)
            // distinctBy keeps the first partner for each uid, so when records repeat a number,
            // the earliest record's type and number win.
            acc
        }.distinctBy { it.uid }
    }

    /**
     * 실패한 레코드는 원래 레코드를 그대로 사용한다. InvalidUserException은 다시 던진다.
     */
    suspend fun fillRecordInfo(list: List<Record>, progress: suspend (ProgressState) -> Unit): List<Record> {
        val filler = RecordFiller(partnerRepo)
        val p2 = progress.named("record_fill")
        // Records are filled one at a time, in order, so the output lines up index by index with
        // the input.
        return list.mapIndexed { i, record ->
            val result = runCatching { filler.fill(record) }
            result.exceptionOrNull()?.let { if (it is InvalidUserException) throw it }
            val filled = result.getOrDefault(record)
            // Progress is reported after each record, whether its fill succeeded or not.
            p2.invokeWith(i + 1, list.size)
            filled
        }
    }

    companion object {
        /**
         * This is the number of records whose partner lookups run concurrently in extractPartners.
         */
        const val CHUNK_SIZE = 1000
        private const val TAG = "ScanSyncProcessor"
    }
}
