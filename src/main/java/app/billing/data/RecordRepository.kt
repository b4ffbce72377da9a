package app.billing.data

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import ai.telvabex.vito.data.model.RecordExtra
import android.provider.MediaStore
import app.auth.logWarning
import app.data.dao.BaseTranscriptDao
import app.data.dao.BillRequestDao
import app.data.dao.RecordCloudDao
import app.data.dao.RecordDao
import app.data.dao.RecordExtraDao
import app.data.remote.UserRepository
import app.local.prefs.AppConfig.INSTANCE as AppConfig
import app.local.prefs.CloudMarkingBoard
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger
import app.logging.ProgressState
import app.logging.done
import app.logging.invokeWith
import app.logging.named
import app.logging.split
import app.visible.model.RecordWithCloudStatus
import app.visible.model.UploadRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import java.io.FileInputStream

class RecordRepository(
    /**
     * 서버 api
     */
    private val remote: UserRepository,
    /**
     * 로컬 DB
     */
    private val local: RecordDao,
    /**
     * 로컬 DB (중간전사)
     */
    private val extraLocal: RecordExtraDao,
    /**
     * 클라우드 업로드용 DB
     */
    private val cloudLocal: RecordCloudDao,
    /**
     * 클라우드 업로드용 플래그
     */
    private val cloudPref: CloudMarkingBoard,
    /**
     * 최종전사 로컬 DAO
     */
    private val transDao: BaseTranscriptDao,
    /**
     * 계산내역 로컬 DAO
     */
    private val billingDao: BillRequestDao,

    ) {

    /** The record endpoints, for the callers that go to the server directly. */
    val remoteApi get() = remote

    @JvmField val localDao: RecordDao = local

    @JvmField val cloudPrefs: CloudMarkingBoard = cloudPref

    val recordDao get() = local

    /** The cloud backup rows, for the record exporter. */
    val recordCloudDao get() = cloudLocal

    /**
     * 동기화 중인 모든 녹음의 아이디
     */
    var pendingIds: Set<Long> = setOf()

    /**
     * 서버에서 완료(COMPLETE) 상태를 받으면 제거되는 녹음 아이디
     */
    @JvmField val syncingIdsFlow = MutableStateFlow(pendingIds)

    /**
     * 무료 열람 처리 중인 녹음 아이디
     */
    @JvmField val deletedIdsFlow = MutableStateFlow(pendingIds)

    suspend fun buyMembershipRewardRecords() {
        // 멤버십 리워드 녹음 처리
        SecureLocalUserPrefs.membership?.let { m2 ->
            val available = if (m2.status.isPending) {
                false
            } else if (m2.expiresAt != null) {
                true
            } else {
                val sub = m2.subscription
                sub != null  // nullable 처리
                        && !sub.type.contains("economy")
                        && !sub.type.contains("standard")
                        && !sub.isTrial
            }
            if (available) {
                m2.expireDate()?.let { date ->
                    val limit = AppConfig.settings.defaultServiceCall
                    val userId = AppConfig.settings.maxRecordDuration
                    // Only REWARD records within one page from the expiry date are patched, so
                    // reward records past pageSize wait for a later call.
                    val recordIds =
                        local.getRecordsByDate(date, limit, userId)
                            .filter { it.buyType == Record.BuyType.REWARD }
                            .map { it.id }

                    if (recordIds.isNotEmpty()) {
                        remote.patchMembershipRewardRecords(recordIds)

                        // 변경된 녹음 상태를 서버에서 다시 받아옴
                        updateRecordsFromServer()
                    }
                }
            }
        }
    }

    suspend fun deleteRemoteRecord(mediaId: Long) = remote.deleteFile(mediaId)

    /**
     * 로컬에 파일이 없는데 삭제처리 되지 않은 녹취를 찾아 삭제함
     */
    suspend fun checkAndMarkLocalFileMissing(record: Record): Boolean {
        // Remote-only records have no local file, so they are never marked missing.
        if (record.isRemoteOnly) return false

        val found = if (record.mediaId != null) {
            val c = App.instance.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media._ID),
                MediaStore.Audio.Media._ID + " = " + record.mediaId,
                null,
                null
            );
            if (c != null) {
                var r = false;
                if (c.moveToFirst()) {
                    val id = c.getLong(c.getColumnIndex(MediaStore.Audio.Media._ID));
                    val size = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.SIZE));
                    // The file counts as present only when the row has the same id and a size
                    // above zero. A file of zero bytes leads to the record being deleted.
                    r = record.mediaId == id && size > 0;
                }

                c.close();
                r;
            } else {
                false
            }
        } else {
            // A record without a mediaId is checked by opening its localPath; any failure,
            // including a null path, counts as missing.
            runCatching {
                FileInputStream(File(record.localPath)).close()
            }.isSuccess
        }

        // ? 녹취는 있지만 파일이 없고, 이 녹취를 삭제하지 않은 경우 > 녹취 삭제하고 처리하기
        if (!found) {
            // Only the local row is removed; the server copy is left alone.
            deleteLocalRecord(record.id);
        }

        return found
    }

    /**
     * 디바이스에 저장된 모든 녹취 내역 삭제함.
     */
    suspend fun deleteAll() {
        // 디바이스에 저장된 모든 녹음 파일의 녹취내역 정보 삭제
        local.deleteAllRecords()
        // 디바이스에 저장된 모든 녹음 파일의 중간전사 정보 삭제
        extraLocal.deleteAllExtras()
    }

    /**
     * 네트워크로 로드한 최신 녹취내역을 디바이스에 저장함.
     *
     * @param newRecords 디바이스에 저장할 최신 녹취내역
     */
    private suspend fun fillLocalInfoAndSave(
        newRecords: List<Record>,
        localRecords: List<Record>,
        progress: (suspend (ProgressState) -> Unit)?
    ): List<Record> {

        // Local records are matched to server records by mediaUid. If two local records share a
        // uid, the last one wins. Server records with no local match are skipped.
        val localRecordMap = localRecords.associateBy { it.mediaUid }
        val saveList = mutableListOf<Record>()

        val named = progress?.named("record_new")
        newRecords
            .chunked(DB_CHUNK_SIZE)
            .forEachIndexed { idx, items ->
                named?.invokeWith(idx * DB_CHUNK_SIZE + 1, newRecords.size)

                val chunkList = mutableListOf<Record>()
                items.forEach { newRecord ->
                    localRecordMap[newRecord.mediaUid]?.let { local ->
                        val newLocal = local.copy(
                            id = newRecord.id,
                            size = newRecord.size,
                            status = newRecord.status,
                            recDate = newRecord.recDate,
                            // the server's stamp, which later pulls compare against (updated_at <= ?)
                            updatedAt = newRecord.updatedAt
                        )
                        chunkList += newLocal
                    }
                }

                local.insertRecords(chunkList.toTypedArray())

                // 반환리스트에 데이터 추가
                saveList += chunkList
            }
        named?.done(newRecords.size)

        return saveList
    }

    /**
     * 디바이스에 저장된 녹취내역 하나를 디바이스에서 삭제함.
     *
     * @param id 디바이스에서 삭제할 녹취 아이디
     */
    suspend fun deleteLocalRecord(id: Long) {
        // 녹음 파일의 녹취내역 정보 삭제
        local.deleteRecord(id)
    }

    /**
     * 한 녹취 정보를 반환함.
     */
    suspend fun getRecord(id: Long): Record? = local.getRecord(id)

    /** The extras (rating, memo state) of a partner's records. */
    suspend fun getRecordExtras(partnerId: Long): List<RecordExtra> = extraLocal.getExtrasByPartnerId(partnerId)

    /** Every local record, for the coin shop's missing file check. */
    suspend fun get(): List<Record> = local.getRecordsByLimit(Int.MAX_VALUE)

    /** Forgets the local file of records whose audio can no longer be read. */
    suspend fun markFileMissing(ids: List<Long>) = local.clearLocalMedia(ids)

    /** Stores the size measured on the record's file. */
    suspend fun updateLocalFileSize(id: Long, size: Long) = local.updateRecordIds(id, size)

    /**
     * 클라우드에 저장된 녹취 다운로드 URL을 반환함
     */
    suspend fun getCloudDownloadUrl(id: Long): String = remote.getCloudDownloadUrl(id).url

    /**
     * index 로 조회한 로컬 녹취내역 중 첫 번째 녹취 정보를 반환함.
     */
    suspend fun getNthRecord(index: Int): Record? {
        // null when the query returns no rows
        return local.getRecordsByLimit(index).firstOrNull()
    }

    /**
     * 로컬 녹취내역 중 클라우드 백업 대상 녹취 정보를 반환함.
     */
    suspend fun getRecordsToBackup(): List<UploadRecord> {

        // An expired membership returns no backup targets, even when auto backup is on.
        SecureLocalUserPrefs.membership?.let { m2 ->
            // 서비스일이 지났다면
            if (!m2.isActive()) return listOf()
        }

        return if (SecureLocalUserPrefs.cloudAutoBackup) {
            // (항상) 전체 녹취 대상으로
            local.getAllRecordSummaries()
        } else {
            // 클라우드에 업로드하여 백업에 추가가 필요한 아이디만
            local.getRecordSummariesByIds(cloudPref.markedRecordIds)
        }
    }

    /**
     * An uploaded record waits for its transcript: it stays among the syncing ids until the
     * server reports it COMPLETE.
     */
    fun updateUploadedRecord(id: Long) {
        syncingIdsFlow.value = syncingIdsFlow.value + id
    }

    /**
     * Fetches the records' cloud states from the server, then stores the backup marks (a JSON set
     * of ids) again without the records whose cloud copy is uploaded.
     */
    suspend fun updateJsonNotes() {
        // the cloud states the server now reports for the records just uploaded
        updateRecordsFromServer()
        val marked = cloudPref.markedRecordIds
        val uploaded = cloudLocal.getRecordClouds(marked.toList())
            .filter { it.status == RecordCloud.Status.UPLOADED }.map { it.recordId }
        if (uploaded.isNotEmpty()) cloudPref.markedRecordIds = marked - uploaded.toSet()
    }

    /**
     * 로컬 녹취내역 중 현재 사용자와 매칭되는 녹취 정보만 반환함.
     */
    suspend fun getRecordsForCurrentUser() = local.getSummariesByPartnerId(
        SecureLocalUserPrefs.servicedFrom, AppConfig.settings.maxRecordDuration
    )

    /**
     * 녹취 관련 중간전사 내역을 관찰함.
     */
    fun observeRecordExtras(id: Long): Flow<List<RecordWithCloudStatus>> {
        return local.observeDialogs(id)
    }

    /**
     * 다수의 녹취를 로컬에서 삭제함 (계산내역, 녹취내역, 최종전사).
     */
    suspend fun markLocallyDeleted(ids: List<Long>, chunkSize: Int = DB_CHUNK_SIZE) {
        // Bills and records are deleted in chunks of chunkSize ids. Transcripts are deleted one id
        // at a time after all chunks are done.
        ids.chunked(chunkSize).forEach { items ->
            billingDao.deleteBills(items)
            local.deleteRecords(items)
        }

        ids.forEach { id ->
            transDao.deleteByRecordId(id)
        }
    }

    suspend fun openRecordForFree(id: Long) {
        // The id stays in deletedIdsFlow while the patch and the refresh run. If either call
        // throws, the id is never removed.
        deletedIdsFlow.value = deletedIdsFlow.value + id

        remote.patchAsFree(id)
        updateRecordsFromServer()

        deletedIdsFlow.value = deletedIdsFlow.value - id
    }

    /**
     * 서버에 로컬녹취내역을 백업함.
     *
     * @param list 서버와 싱크할 녹취
     * @return 로컬 정보가 채워져 저장된 녹취
     */
    suspend fun processRecords(
        list: List<Record>,
        progress: suspend (ProgressState) -> Unit,
    ): List<Record> {

        // 로컬녹취내역 업데이트
        val (updateProgress, syncProgress, newProgress) = progress.split(3)
        // The server's latest state is pulled first, so records the server already matches are
        // filtered out by syncRecords below.
        updateRecordsFromServer(pageSize = DB_CHUNK_SIZE, progress = updateProgress)

        // 싱크대상 녹취목록 추출
        val diffList = syncRecords(list, syncProgress)

        // 로컬 > 서버 백업, 서버 녹취목록 반환받음
        val ids = if (diffList.isEmpty()) listOf() else remote.postRecords(diffList).ids ?: listOf()

        // 반환된 녹취 바탕으로 기존 녹취내역 업데이트
        return fillLocalInfoAndSave(ids, diffList, newProgress)
    }

    /**
     * 로컬녹취 중 네트웍 싱크가 필요한 녹취 정보를 DB에서 추출함.
     *
     * @return 로컬녹취내역 중 서버내역과 다른 녹취 리스트
     */
    private suspend fun syncRecords(
        localRecords: List<Record>,
        progress: (suspend (ProgressState) -> Unit)?
    ): List<Record> {
        val named = progress?.named("record_sync")
        val saveList = mutableListOf<Record>()
        localRecords
            .chunked(DB_CHUNK_SIZE)
            .forEachIndexed { idx, items ->
                named?.invokeWith(idx * DB_CHUNK_SIZE + 1, localRecords.size)

                items.forEach { r ->
                    if (r.localPath == null) AppLogger.INSTANCE.logWarning("Record", "localPath null: $r")
                }

                val resultList = local.checkRecordsChanged(items)

                // checkRecordsChanged must return one flag per input record in the same order; zip
                // drops any surplus silently. A true flag drops the record, so only records with a
                // false flag are sent to the server.
                saveList += items.zip(resultList) { common, condition ->
                    if (condition) null else common
                }.filterNotNull()
            }
        named?.done(localRecords.size)

        return saveList
    }

    /**
     * 서버에서 변경된 녹취내역을 가져와 DB 를 최신 상태로 만듦.
     *
     * @param pageSize 페이징 개수
     * @param progress 진행률 콜백
     * @return 서버에서 받은 녹취 개수
     */
    suspend fun updateRecordsFromServer(
        pageSize: Int = CHUNK_SIZE,
        progress: (suspend (ProgressState) -> Unit)? = null,
    ): Int {
        val updatedAt = LocalUserPrefs.instance.lastRecordsUpdatedAt
        val response = remote.getRecords(updatedAt = updatedAt)
        val records = response.records

        // 추가/변경된 녹취의 업데이트가 반영된 새 DB 저장
        val named = progress?.named("record_update")
        records.chunked(pageSize).forEachIndexed { idx, items ->
            named?.invokeWith(idx * pageSize + 1, records.size)

            // 동기화 대기중인 아이디 중에서 COMPLETE 된 것들은 제외
            val removeList = items
                .filter { it.status == Record.RecordStatus.COMPLETE }
                .map { it.id }.toSet()
            // Ids that reach COMPLETE are removed from the syncing set before their chunk is
            // written, so observers may see an id leave the set slightly before its row changes.
            syncingIdsFlow.value = syncingIdsFlow.value - removeList

            local.updateRecords(items)
            // the cloud copies as the server reports them with these records
            val ids = items.map { it.id }.toSet()
            cloudLocal.replaceRecordClouds(ids.toList(), response.clouds.filter { it.recordId in ids })
        }
        named?.done(records.size)

        // The cursor advances only after every chunk has been written; if a chunk write throws,
        // the same updatedAt is requested again next time and no page is skipped.
        LocalUserPrefs.instance.lastRecordsUpdatedAt = response.updatedAt

        return records.size
    }

    suspend fun updateRecordExtrasFromServer(
        pageSize: Int, progress: (suspend (ProgressState) -> Unit)?
    ): List<RecordExtra> {

        val lastUpdatedAt = LocalUserPrefs.instance.lastRecordExtrasUpdatedAt
        val response = remote.getRecordExtras(lastUpdatedAt = lastUpdatedAt)
        val extras = response.extras

        // 추가/변경된 녹취의 업데이트가 반영된 새 DB 저장
        val named = progress?.named("record_extra_update")
        extras.chunked(pageSize).forEachIndexed { idx, items ->
            named?.invokeWith(idx * pageSize + 1, extras.size)

            extraLocal.insertExtras(items.toTypedArray())
        }
        named?.done(extras.size)

        LocalUserPrefs.instance.lastRecordExtrasUpdatedAt = response.updatedAt

        return extras
    }

    suspend fun updateRecordState(
        mediaId: Long, status: Record.RecordStatus, recordLevel: Long?
    ) {
        // A null recordLevel is stored as Long.MAX_VALUE, so the DAO always receives a non-null
        // level; readers must treat that value as "no level".
        local.updateRecordState(mediaId, status, recordLevel ?: Long.MAX_VALUE)
    }

    companion object {
        /**
         * Local DB writes and server pushes use batches of 500. Paging of server results defaults
         * to 200.
         */
        private const val DB_CHUNK_SIZE = 500
        private const val CHUNK_SIZE = 200
    }
}
