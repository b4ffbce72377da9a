/*
 * Loads one partner and its memos through the bill repository, then turns search text into memo
 * suggestions. Queries sent to searchQueries are debounced and matched against stored memos. The
 * matches are counted per distinct memo and posted to memoCounts, leaving out memos already in the
 * list. updateMemos writes the list back for the loaded partner.
 */
package app.memo.edit

import ai.telvabex.vito.data.model.Partner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.billing.data.BillRepository
import app.billing.data.PartnerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemoEditViewModel(
        private val partnerId : Long
        , @JvmField val memoLimit : Int
        , val partnerRepo: PartnerRepository
        , val visiblePartnerRepo: BillRepository
) : ViewModel() {

    companion object {
        /** Saves the edited memo list after addMemo or removeMemo changed it. */
        @JvmStatic
        fun notifyMemosChanged(viewModel: MemoEditViewModel) = viewModel.updateMemos()
    }

    var partner = MutableLiveData<Partner>()
    @JvmField val memos = MutableLiveData<List<Partner.Memo>>(listOf())
    /**
     * False once the list holds memoLimit entries; with a limit of 5, four memos still allow
     * adding.
     */
    val canAddMemo = memos.map { it.size < memoLimit }
    val memoCounts = MutableLiveData<List<Pair<Partner.Memo, Int>>>()

    /**
     * Conflated: an unread query is replaced by a newer one, so only the latest waits.
     */
    val searchQueries = Channel<String>(Channel.CONFLATED)

    init {
        viewModelScope.launch {
            val loadedPartner = withContext(Dispatchers.IO) { visiblePartnerRepo.fetchBill(partnerId) }?.partner
            if (loadedPartner != null) {
                partner.value = loadedPartner
                memos.value = loadedPartner.memos ?: listOf()
            }

            // Starts after loading; a query must stay unchanged for 300 ms, and a newer one
            // cancels a running search.
            searchQueries.receiveAsFlow().debounce(300L).collectLatest { search ->
                // SQL LIKE pattern matching the query anywhere in a memo
                val candidates =
                        if (search.isEmpty()) listOf() else partnerRepo.local.findByMemo("%${search}%")
                        val sc = candidates.flatMap { it.memos?.filter { memo -> memo.text.contains(search) } ?: listOf() }
                        // For example, two stored partners each holding an equal "tea" memo under
                        // query "te" give the pair (tea, 2).
                        val memoCounts = sc.groupBy { it }.mapValues { it.value.size }.toList()
                memoCounts.filterNot { (memo, _) -> memos.value!!.contains(memo) }.also { this@MemoEditViewModel.memoCounts.value = it }
            }
        }
    }

    /**
     * Does nothing when no partner was loaded; otherwise writes the full current list under that
     * partner's id.
     */
    fun updateMemos() = viewModelScope.launch {
        partner.let {
            it.value?.also {
                partnerRepo.updateMemos(it.id, memos.value!!)
            }
        }
    }

    fun addMemo(memo: Partner.Memo) = viewModelScope.launch(block = AddMemoContinuation(this, memo, null) as suspend CoroutineScope.() -> Unit)

    fun removeMemo(memo: Partner.Memo) = viewModelScope.launch(block = RemoveMemoContinuation(this, memo, null) as suspend CoroutineScope.() -> Unit)
}
