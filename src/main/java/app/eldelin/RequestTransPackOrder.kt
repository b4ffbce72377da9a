/*
 * Looks up record ids by the item's callCount and the configured maxRecordDuration, then sends
 * them with transCount to billingRepo and posts the result wrapped in an Event.
 */
package app.eldelin

import ai.telvabex.vito.data.model.InAppItem
import androidx.lifecycle.viewModelScope
import app.local.prefs.AppConfig
import app.logging.AppLogger
import app.ui.Event
import kotlinx.coroutines.launch

fun EldeLinViewModel.requestTransPackOrder(item: InAppItem, transCount: Int) {
    viewModelScope.launch {
        showProgress()
        try {
            val productIds = recordRepo.localDao.findRecordIdsByStatus(
                item.property.callCount, AppConfig.INSTANCE.settings2.maxRecordDuration
            )

            val result = billingRepo.applyTransPackOrder(productIds, transCount)
            purchaseResult.setValue(Event(result))
        } catch (e: Throwable) {
            // On any throw, purchaseResult is not set and the error is only logged; hideProgress
            // still runs after the catch.
            AppLogger.INSTANCE.logWarning("runSilently", e)
        }
        hideProgress()
    }
}
