/*
 * Flips a partner's pinned flag in the repository's local store, writing the opposite of its
 * current value.
 */
package app.ui.search

import app.billing.data.PartnerRepository
import app.visible.model.VisiblePartner

suspend fun togglePinCoroutine(
    partnerRepo: PartnerRepository,
    item: VisiblePartner
) {
    partnerRepo.local.updateFlag(item.partner.id, !item.partner.pinned)
}
