/*
 * Loads two paged coin-history lists, charges and usages, into LiveData, starting both on
 * construction. Each load either replaces its list (refresh) or appends a page older than the last
 * entry's date. A per-list flag stops further appends once a page comes back empty. Usage entries
 * are each paired with their first record, fetched concurrently, and entries that cannot be paired
 * are dropped.
 */
package app.eldelin

import ai.telvabex.vito.data.model.CoinHistory
import ai.telvabex.vito.data.model.Record
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.data.BillingRepository
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.ui.ProgressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class CoinHistoryViewModel
constructor(
        private val userRepository: UserRepository,
        private val recordRepository: RecordRepository,
        private val billingRepository: BillingRepository
) : ProgressViewModel() {
    internal companion object {
    }

    private var chargeListEmpty = false
    private var usageListEmpty = false

    private var chargeJob: Job? = null
    private var usageJob: Job? = null

    val coins: LiveData<Int> = userRepository.remainingBudget

    @JvmField val chargeItems = MutableLiveData<List<ChargeItem>>()
    @JvmField val usageItems = MutableLiveData<List<UsageItem>>()

    init {
        loadChargeItems(true)
        loadUsageItems(true)
    }

    fun loadChargeItems(refresh: Boolean) {
        // Drops the call, even a refresh, while the previous charge load is still running.
        if (chargeJob?.isActive == true) return

        chargeJob = viewModelScope.launch {
            // A refresh ignores this flag and later resets it from its own result.
            if (!refresh && chargeListEmpty) return@launch

            // Page from the date of the last loaded entry
            val before = if (!refresh) chargeItems.value?.lastOrNull()?.history?.date?.time else null
            val histories = kotlin.runCatching {
                billingRepository.remoteDataSource.getHistory("charged", before).histories
            }.getOrElse {
                emptyList()
            }
            val appendItems = histories.map(::ChargeItem)
            chargeListEmpty = appendItems.isEmpty()

            // Example: 20 loaded items plus a page of 10 gives 30, while a refresh returning 10
            // gives 10.
            chargeItems.value = (if (refresh) emptyList() else chargeItems.value.orEmpty()) + appendItems
        }
    }

    fun loadUsageItems(refresh: Boolean) {
        if (usageJob?.isActive == true) return

        usageJob = viewModelScope.launch {
            if (!refresh && usageListEmpty) return@launch

            // Page from the date of the last loaded entry
            val before = if (!refresh) usageItems.value?.lastOrNull()?.history?.date?.time else null
            val histories = kotlin.runCatching {
                billingRepository.remoteDataSource.getHistory("used", before).histories
            }.getOrElse {
                emptyList()
            }
            val appendItems = histories.map {
                // Each history gets its own coroutine on the IO dispatcher, and awaitAll returns
                // results in input order.
                CoroutineScope(Dispatchers.IO).async {
                    loadUsageRecord(it)
                }
            }.awaitAll().filterNotNull()
            // Counts only items that survived filtering, so a page where no history yields a
            // record also ends paging.
            usageListEmpty = appendItems.isEmpty()

            usageItems.value = (if (refresh) emptyList() else usageItems.value.orEmpty()) + appendItems
        }
    }

    // Returns null if the bill summary, its record ids or the first record is missing. Only the
    // first id is fetched, but the count covers all ids.
    private suspend fun loadUsageRecord(history: CoinHistory): UsageItem? {
        val billSummary = history.billSummary ?: return null
        val recordIds = billSummary.recordIds ?: return null
        val firstRecord = recordIds.firstOrNull()?.let {
            recordRepository.getRecord(it)
        } ?: return null
        return UsageItem(history, firstRecord, recordIds.size)
    }

    data class ChargeItem(@JvmField val history: CoinHistory)

    data class UsageItem(@JvmField val history: CoinHistory, @JvmField val firstRecord: Record, @JvmField val totalRecordCount: Int)
}
