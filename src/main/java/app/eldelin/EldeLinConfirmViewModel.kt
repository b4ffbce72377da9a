/*
 * Loads an in-app pack and a set of record ids, then lets the UI place an order for those records.
 * The init coroutine runs loadItem before loadRecords because loadRecords reads the item that
 * loadItem stores. requestTransPackOrder later reads the recordIds that loadRecords published, and
 * shows progress around the order call.
 */
package app.eldelin

import ai.telvabex.vito.data.model.InAppItem
import ai.telvabex.vito.data.model.Record
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.data.BillingRepository
import app.billing.data.RecordRepository
import app.auth.runSilently
import app.auth.setEvent
import app.local.prefs.AppConfig
import app.ui.Event
import app.ui.ProgressViewModel
import kotlinx.coroutines.launch

class EldeLinConfirmViewModel(
    val packId: Int,
    val billingRepo: BillingRepository,
    val recordRepo: RecordRepository
): ProgressViewModel() {
    companion object
    val item = MutableLiveData<InAppItem>()
    val recordIds = MutableLiveData<List<Long>>()
    val records = MutableLiveData<Pair<Record, Record>>()
    val orderResult = MutableLiveData<Event<BillingRepository.BillingResult>>()
    val errorEvent = MutableLiveData<Event<Unit>>()

    init {
        viewModelScope.launch {
            loadItem()
            loadRecords()
        }
    }

    suspend fun loadItem() {
        try {
            // On failure the item stays unset, so loadRecords then returns early without querying
            // records.
            item.value = billingRepo.getInAppItem(packId)
        }
        catch (t: Throwable) {
            errorEvent.setEvent(Unit)
            return
        }
    }

    suspend fun loadRecords() {
        val item = this.item.value ?: return
        runSilently {
            // Record ids are selected using the item's call count and the configured maximum
            // record duration.
            val recordIds = recordRepo.recordDao.findRecordIdsByStatus(item.property.callCount, AppConfig.INSTANCE.settings2.maxRecordDuration)
            // Both the first and the last record must exist, otherwise nothing is published
            val records = (recordRepo.getRecord(recordIds.first()) ?: return) to
                (recordRepo.getRecord(recordIds.last()) ?: return)
            this.recordIds.value = recordIds
            this.records.value = records
        }
    }

    fun requestTransPackOrder(product: Int) {
        viewModelScope.launch {
            showProgress()
            runSilently {
                // Falls back to an empty list when records were never loaded, so the order request
                // is still sent.
                val recordIds = this@EldeLinConfirmViewModel.recordIds.value ?: emptyList()
                val result = billingRepo.applyTransPackOrder(recordIds, product)
                orderResult.postValue(Event(result))
            }
            hideProgress()
        }
    }
}
