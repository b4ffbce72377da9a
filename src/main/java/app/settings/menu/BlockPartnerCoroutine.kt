package app.settings.menu

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import app.logging.AppLogger
import com.mingchuangyi.sujibao.R

/**
 * 파트너를 차단하거나 차단을 해제한다
 */
suspend fun ManageBlockViewModel.blockPartnerCoroutine (partner: Partner, block: Boolean) {
  try {
    // With block true the partner is blocked; otherwise its block memo is cleared.
    repo.blockPartner(partner, block)
  } catch (e: Throwable) {
    val message = App.configuration.getString(R.string.cannot_block_partner)
    errorMessage.setValue(message)
    AppLogger.INSTANCE.logWarning("MBViewModel", e)
    // On failure the list is left as it was and only the error message is posted.
    return
  }

  // Reruns the current search so the list shows the new block state.
  searchPartners(searchQuery.get())
}
