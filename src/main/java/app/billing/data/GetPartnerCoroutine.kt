package app.billing.data

import ai.telvabex.vito.data.model.SamplePartner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 데모화자 조회
 * @param type 데모화자 타입
 * @param useRemote 항상 원격에서 데모화자를 가져옵니다.
 * 그렇지 않으면 로컬에 데모화자가 없을 때만 원격에서 가져옵니다.
 */
class GetPartnerCoroutine(
    private val type: SamplePartner.Type,
    private val repository: SamplePartnerRepository,
    private val useRemote: Boolean
) {
    suspend fun run(): SamplePartner? {
        if (!repository.local.isSampleAvailable(type)) {
            return null
        }
        if (useRemote) {
            return withContext(Dispatchers.IO) {
                CreateOrUpdatePartnerCoroutine(type, repository).run()
            }
        }
        // Without useRemote, the remote fetch runs only when there is no local sample. It may
        // still return null if the guide is unavailable.
        return repository.local.getSamplePartner(type) ?: withContext(Dispatchers.IO) {
            CreateOrUpdatePartnerCoroutine(type, repository).run()
        }
    }
}
