/*
 * Builds a sample partner from the remote guide and caches it as JSON in local storage. It returns
 * null if the type is not available locally, the guide fetch fails, or the guide is disabled. An
 * existing local partner keeps its type, creation date and id, and its voice URL, transcripts and
 * sample detail are replaced from the guide. Otherwise a new partner with id 0 and the current
 * time is created.
 */
package app.billing.data

import ai.telvabex.vito.data.model.Guide
import ai.telvabex.vito.data.model.SamplePartner
import app.logging.JsonProvider
import kotlinx.serialization.encodeToString
import java.util.Date

class CreateOrUpdatePartnerCoroutine(
    private val type: SamplePartner.Type,
    private val repository: SamplePartnerRepository
) {
    suspend fun run(): SamplePartner? {
        if (!repository.local.isSampleAvailable(type)) {
            return null
        }

        // Any exception from the fetch is caught by runCatching and ends the run with null, the
        // same as a disabled guide.
        val guide = runCatching { repository.apiService.getGuide(type.key).guide }
            .getOrNull()
            ?.takeIf { it.status != Guide.Status.DISABLED }
            ?: return null

        val local = repository.local.getSamplePartner(type)
        val partner = when (local) {
            null -> SamplePartner(
                type = type,
                createdAt = Date(System.currentTimeMillis()),
                voiceUrl = guide.voiceUrl,
                transcripts = guide.transcripts,
                id = 0L,
                sampleDetail = guide.sampleDetail
            )

            else -> SamplePartner(
                type = local.type,
                createdAt = local.createdAt,
                voiceUrl = guide.voiceUrl,
                transcripts = guide.transcripts,
                id = local.id,
                sampleDetail = guide.sampleDetail
            )
        }
        // The storage key is built from the type's key, so a key of "a" is stored under
        // "sample_partner_a".
        repository.local.putString("sample_partner_${partner.type.key}", JsonProvider.json.encodeToString(partner))
        return partner
    }
}
