/*
 * Counts the blocked partner ids that the repository returns.
 */
package app.settings.menu

class BlockSummaryAction(private val viewModel: SettingsMenuViewModel) {

    suspend fun count(): Int {
        return viewModel.partnerRepo.getBlockedPartnerIds().size
    }
}
