package app.billing.data

import ai.telvabex.vito.data.model.Partner
import app.data.dao.PartnerDao
import app.data.remote.PartnerRemoteDataSource
import app.logging.ProgressState
import app.logging.done
import app.logging.invokeWith
import app.logging.named
import app.logging.split
import app.local.prefs.LocalUserPrefs

/**
 * Keeps the local partner table in step with the server: status, memo and name changes go to the
 * remote source first, and the partner it returns replaces the local row, while lookups and
 * searches read only the DAO.
 */
class PartnerRepository(
    private val remote: PartnerRemoteDataSource,
    val local: PartnerDao,
) {

    /**
     * Sends every id that local.getAll() returns to the server, drops those ids locally, then
     * pulls all partners in chunks of 500 without progress; an empty list returns at once with no
     * server call.
     */
    suspend fun applyLocallyDeletedPartnerToServer(): List<Long> {
        val localDeletedPartners = local.getAll()
        val deletedIds = localDeletedPartners.map { it.id }

        if (deletedIds.isEmpty()) {
            return deletedIds
        }

        // 서버에 반영 성공 시 로컬 DB에서 해당 파트너를 영구 삭제
        remote.deletePartners(deletedIds)
        local.deleteLocalByIds(deletedIds)
        // deleteLocalByIds shows the rows again; the pull that follows hears of the delete and removes them
        updatePartnersFromServer(500, null)
        return deletedIds
    }

    /**
     * Ensures a server id first, so a partner known only locally is posted before its status is
     * patched. Blocking puts Blocked at the head of the memos once, never twice, and sends the
     * partner number as the note; with block false, memos and note are sent empty. Status 0 is
     * sent in both cases.
     */
    suspend fun blockPartner(partner: Partner, block: Boolean) {
        val partnerId = checkAndMakePartnerIfNeeded(partner)

        val newMemos = (partner.memos ?: emptyList()).toMutableList()
        if (block) {
            if (newMemos.none { it is Partner.Memo.Blocked }) {
                newMemos.add(0, Partner.Memo.Blocked)
            }
        }
        val updatedPartner = remote.patchPartnerStatus(
            partnerId = partnerId,
            status = 0,
            memos = if (block) newMemos else emptyList(),
            note = if (block) partner.number.orEmpty() else "",
        )
        local.updatePartner(updatedPartner)
    }

    /**
     * A stored row with a positive id counts as already on the server; otherwise the partner is
     * posted alone, and the first partner in the response is stored and its id returned.
     */
    suspend fun checkAndMakePartnerIfNeeded(partner: Partner): Long {
        val oldPartner = local.getByKey(partner.key)
        if (oldPartner != null && oldPartner.id > 0) {
            return oldPartner.id
        }

        val postResult = remote.postPartners(listOf(partner))
        val newPartner = postResult.partners.getOrNull(0)
            ?: throw IllegalStateException("응답에 partner 가 없음")
        local.updatePartner(newPartner)
        return newPartner.id
    }

    suspend fun getBlockedPartnerIds(): Set<Long> {
        return local.getAllIds().toSet()
    }

    suspend fun getPartnerByCode(code: String): Partner? {
        return local.getByKey(code)
    }

    /**
     * Ids of zero or less mark partners not yet on the server, so they return null without a
     * lookup.
     */
    suspend fun getPartnerById(id: Long): Partner? {
        if (id <= 0) {
            return null
        }
        return local.getById(id)
    }

    /**
     * Progress is split three ways, one part for each stage: pull, upsert and filter, then local
     * save. Pulling first stores server ids, so syncPartners picks only partners that still lack
     * one. Example: of 3 partners, 1 has no positive local id, so one partner is posted and its
     * new id is returned.
     */
    suspend fun processPartners(partners: List<Partner>, progress: suspend (ProgressState) -> Unit): List<Long> {
        val (progress1, progress2, progress3) = progress.split(3)

        updatePartnersFromServer(500, progress1)

        val partnersToSync = syncPartners(partners, progress2)

        val savedPartners = if (partnersToSync.isEmpty()) {
            emptyList()
        } else {
            // A null partners list in the response counts as none created.
            remote.postPartners(partnersToSync).partners ?: emptyList()
        }
        saveCreatedPartners(savedPartners, progress3)


        return savedPartners.map { partner -> partner.id }
    }

    /**
     * Progress reports the 1-based first index of each chunk against the total: 1200 partners
     * report 1, 501 and 1001 of 1200, then done with 1200.
     */
    suspend fun saveCreatedPartners(partners: List<Partner>, progress: (suspend (ProgressState) -> Unit)?) {
        val chunkSize = 500
        val namedProgress = progress?.named("partner_new")
        partners.chunked(chunkSize).forEachIndexed { index, partnersChunk ->
            namedProgress?.invokeWith(index * chunkSize + 1, partners.size)
            local.upsertLocalPartners(partnersChunk)
        }
        namedProgress?.done(partners.size)
    }

    suspend fun searchPartners(filterByName: String?): List<Partner> {
        // A non-null filter is wrapped in % for a substring match; with null, only active partners
        // are listed.
        val result = filterByName?.let {
            local.getAllByQuery("%$it%")
        } ?: local.getAllActive()
        return result
    }

    /**
     * Each chunk of up to 500 is upserted, then read back by its keys, and partners whose stored
     * row is missing or has an id of 0 or less are collected for posting.
     */
    suspend fun syncPartners(
        partners: List<Partner>,
        progress: (suspend (ProgressState) -> Unit)?,
    ): List<Partner> {
        val chunkSize = 500
        val namedProgress = progress?.named("partner_sync")
        val partnersToCreate = ArrayList<Partner>()
        partners.chunked(chunkSize).forEachIndexed { index, partnersChunk ->
            namedProgress?.invokeWith(index * chunkSize + 1, partners.size)
            local.upsertServerPartners(partnersChunk)

            // Partners in the chunk that share a key are all judged by the one row mapped to that
            // key.
            val currentKeys = partnersChunk.map { it.key }.toSet()
            val localPartners = local.getAllByIds(currentKeys)
                .map { it.key to it }
                .toMap()
            // Keep the partners that have no server id stored locally yet
            partnersToCreate += partnersChunk.filter { partner ->
                val localPartner = localPartners[partner.key]
                localPartner == null || localPartner.id <= 0L
            }
        }
        namedProgress?.done(partners.size)
        return partnersToCreate
    }

    /**
     * Only a partner with a positive id can be unblocked: it is patched with status 1, no memos
     * and its number as the note. Any other id throws.
     */
    suspend fun unblockPartner(partner: Partner) {
        val partnerId = partner.id
        if (partnerId > 0L) {
            val updatedPartner = remote.patchPartnerStatus(
                partnerId = partnerId,
                status = 1,
                memos = emptyList(),
                note = partner.number.orEmpty(),
            )
            local.updatePartner(updatedPartner)
        } else {
            throw IllegalStateException("차단 풀어줄 파트너를 못찾음?")
        }
    }

    /**
     * An id of 0 or less means the partner is not on the server, so this throws before any remote
     * call.
     */
    suspend fun updateMemos(partnerId: Long, memos: List<Partner.Memo>) {
        if (partnerId <= 0L) {
            throw IllegalStateException("메모 업데이트할 파트너를 못찾음?")
        }
        val newMemoPartner = remote.patchPartnerMemos(partnerId, memos)
        local.updatePartner(newMemoPartner)
    }

    suspend fun updateName(partnerId: Long, name: String) {
        if (partnerId <= 0L) {
            throw IllegalStateException("이름 업데이트할 파트너를 못찾음?")
        }
        val newPartner = remote.patchPartnerName(partnerId, name)
        local.updatePartner(newPartner)
    }

    /**
     * Fetches the whole list in one call and stores it in chunks. updatedAt is saved to prefs only
     * after every chunk is stored, so a failure before that keeps the old timestamp.
     */
    suspend fun updatePartnersFromServer(chunkSize: Int, progress: (suspend (ProgressState) -> Unit)?): List<Partner> {
        val result = remote.getPartners()
        val partners = result.partners
        val namedProgress = progress?.named("partner_update")

        partners.chunked(chunkSize).forEachIndexed { index, partnersChunk ->
            namedProgress?.invokeWith(index * chunkSize + 1, partners.size)
            local.upsertLocalPartners(partnersChunk)
        }
        namedProgress?.done(partners.size)

        LocalUserPrefs.instance.lastPartnersUpdatedAt = result.updatedAt

        return result.partners
    }

    companion object {
    }
}
