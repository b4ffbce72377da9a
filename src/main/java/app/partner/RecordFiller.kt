/*
 * Links a Record to a partner by phone number and derives its uid from user id, partner id and
 * call time.
 */
package app.partner

import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.InvalidUserException
import app.billing.data.PartnerRepository
import app.local.prefs.SecureLocalUserPrefs
import app.util.makePartnerUID
import app.util.sha256

class RecordFiller(
    private val partnerRepo: PartnerRepository
) {
    private val partnerIdMap = HashMap<String, Long>()

    suspend fun fill(record: Record): Record {
        val phoneNumber = record.phoneNumber ?: return record
        // Only found partners are cached. A number with no partner hits the repository on every
        // call and returns the record unchanged.
        val partnerId = partnerIdMap[phoneNumber]
            ?: partnerRepo.getPartnerByCode(phoneNumber.makePartnerUID())?.let {
                partnerIdMap[phoneNumber] = it.id
                it.id
            } ?: return record

        val userId = SecureLocalUserPrefs.getUser2()?.id ?: 0
        if(userId == 0){
            throw InvalidUserException()
        }


        // Identical user, partner and call time always produce the same uid.
        val callTime = record.recDate
        return record.copy(
            uid = (userId.toString() + partnerId + callTime.time + "EOQKRSKWK").sha256(),
            partnerId = partnerId
        )
    }
}
