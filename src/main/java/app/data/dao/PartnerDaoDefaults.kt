/*
 * Write logic for partners, run by PartnerDaoImpl inside withTransaction with itself as the dao.
 * Server data goes through savePartner, a uid-keyed update of status and memos with an insert only
 * when no row changed. Phone data goes through registerPartner, a uid-keyed overwrite of name,
 * number and photo, or else a new partner under a fresh negative id.
 */
package app.data.dao

import ai.telvabex.vito.data.model.Partner
import java.util.Date
import java.util.concurrent.atomic.AtomicLong

/**
 * The bodies of PartnerDao's default methods; PartnerDaoImpl runs them inside withTransaction.
 */
object PartnerDaoDefaults {
    /**
     * Partners only known on the phone get negative ids until the server gives them theirs, so
     * they never collide with a server id.
     */
    private val lastLocalId = AtomicLong(System.currentTimeMillis())

    /**
     * Writes the server's id, status and memos to the stored partner with the same uid, or adds
     * the partner when none has it. A stored row updated later than the partner is kept. A partner
     * the server reports deleted is removed: kept as DELETED it would read as one still to delete
     * (getAll), and sending that delete again puts the row back to NORMAL (deleteLocalByIds).
     */
    @JvmStatic
    suspend fun savePartner(dao: PartnerDao, partner: Partner) {
        if (partner.status == Partner.PartnerStatus.DELETED) {
            dao.deleteById(partner.id)
            return
        }
        val updated = dao.updateStatusAndMemos(partner.uid, partner.id, partner.status, partner.memos, partner.updatedAt)
        // Zero also results when the stored row is newer than partner.updatedAt; the insert is
        // then tried anyway, and the adapter's OR IGNORE leaves any row it conflicts with
        // unchanged.
        if (updated == 0) {
            dao.insert(partner)
        }
    }

    @JvmStatic
    suspend fun updatePartners(dao: PartnerDao, partners: List<Partner>) {
        partners.forEach { savePartner(dao, it) }
    }

    /**
     * Writes the phone's name, number and photo to the stored partner with this uid, or adds a
     * new local partner.
     */
    @JvmStatic
    suspend fun registerPartner(dao: PartnerDao, uid: String, name: String?, number: String?, photo: String?) {
        val updated = dao.updateWithLocalInfo(uid, number, name, photo, number)
        if (updated == 0) {
            // Example: with the counter at 1000 the new partner gets id -1001, and updatedAt of
            // Date(0) lets any later server write for this uid pass the updatedAt guard.
            val partner = Partner(
                id = -lastLocalId.incrementAndGet(),
                uid = uid,
                name = name,
                status = Partner.PartnerStatus.NORMAL,
                updatedAt = Date(0L),
                localNumber = number,
                number = number,
                photo = photo,
            )
            dao.insert(partner)
        }
    }

    @JvmStatic
    suspend fun syncPartners(dao: PartnerDao, partners: List<Partner>) {
        // The server number wins when present, with the local number as fallback.
        partners.forEach { registerPartner(dao, it.uid, it.name, it.number ?: it.localNumber, it.photo) }
    }
}
