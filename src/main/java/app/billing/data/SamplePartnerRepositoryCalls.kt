package app.billing.data

import ai.telvabex.vito.data.model.SamplePartner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The sample partner of this type: with fromCache the stored copy (fetched only when none is
 * stored), otherwise fetched again (see GetPartnerCoroutine).
 */
suspend fun SamplePartnerRepository.getPartner(type: SamplePartner.Type, fromCache: Boolean = false): SamplePartner? =
    GetPartnerCoroutine(type, this, useRemote = !fromCache).run()

/** Hides this type's guide for the snooze window and drops its stored copy. */
@Suppress("UNCHECKED_CAST")
suspend fun SamplePartnerRepository.doNotShowAgain(type: SamplePartner.Type) =
    withContext(Dispatchers.IO, DoNotShowAgainContinuation(this, type, null) as suspend CoroutineScope.() -> Any?)
