/*
 * Backs a coin shop screen and checks whether stored records still have their audio files. The
 * ViewModel exposes the coin balance from the user repository, plus LiveData for list rows, the
 * pending purchase and one-shot purchase results. updateFileMissing loads every record and runs
 * two checks at the same time on the IO dispatcher. Records with a mediaId are looked up in
 * MediaStore, and records with only a local path are opened from disk. The ids that fail either
 * check are then marked missing in the record repository, in batches.
 */
package app.eldelin

import ai.telvabex.vito.App
import ai.telvabex.vito.api.model.InAppItemWithPayment
import ai.telvabex.vito.data.model.InAppItem
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.billing.data.BillingRepository
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.auth.runSilently
import app.ui.Event
import app.ui.ProgressViewModel
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class EldeLinViewModel(
    val isPackEnabled: Boolean,
    val isFirstPurchase: Boolean,
    val userRepo: UserRepository,
    val recordRepo: RecordRepository,
    val billingRepo: BillingRepository
) : ProgressViewModel() {

    val coins: LiveData<Int> = userRepo.remainingBudget
    val itemStates = MutableLiveData<List<EldeLinItem>>()
    val purchasedItem = MutableLiveData<InAppItem?>()
    val purchaseResult = MutableLiveData<Event<BillingRepository.BillingResult>>()

    /**
     * Any exception from the remote call becomes null, so callers cannot tell a failed request
     * apart from a missing item.
     */
    suspend fun getInAppItemWithPayment(paymentId: Int): InAppItemWithPayment? = runCatching {
        billingRepo.remoteDataSource.getInAppItemWithPayment(paymentId)
    }.getOrNull()

    /**
     * The pending purchase is cleared before user info is refreshed. Setting LiveData.value
     * directly must happen on the main thread.
     */
    suspend fun onSuccessCoinBuy() = runSilently {
        purchasedItem.value = null
        userRepo.getUserInfo(null)
    }

    suspend fun updateFileMissing() {
        val records = recordRepo.get()
        // Both async checks run at the same time. The result puts the MediaStore misses first,
        // followed by the file system misses.
        val missingRecordIds = withContext(Dispatchers.IO) {
            // Search from MediaStore
            val failedInMediaStoreJob = async {
                // The ids in each chunk are joined into one IN clause. For example, 1200 records
                // with a mediaId give three queries of 500, 500 and 200 ids.
                records.filter { it.mediaId != null }
                    .chunked(MEDIA_STORE_SCAN_CHUNK)
                    .flatMap { mediaStoreIdChunk ->
                        App.instance.contentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            arrayOf(MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media._ID),
                            "${MediaStore.Audio.Media._ID} IN (${
                                mediaStoreIdChunk.joinToString {
                                    it.mediaId.toString()
                                }
                            })",
                            null,
                            null
                        )?.use {
                            // Every record in the chunk starts out as missing and is removed only
                            // when the cursor returns its id with a size above zero. For example,
                            // for chunk ids 1, 2 and 3, where the cursor returns 1 with size 100
                            // and 3 with size 0, ids 2 and 3 stay missing.
                            val remainingIds = mediaStoreIdChunk.toMutableList()
                            while (it.moveToNext()) {
                                val id = it.getLong(it.getColumnIndex(MediaStore.Audio.Media._ID))
                                val size = it.getLong(it.getColumnIndex(MediaStore.Audio.Media.SIZE))
                                // Only entries with a positive size count as found
                                remainingIds.indexOfFirst { it.mediaId == id }.takeIf { it >= 0 }
                                    ?.run {
                                        if (size > 0) remainingIds.removeAt(this)
                                    }
                            }
                            // If the query returns a null cursor, the elvis branch counts the
                            // whole chunk as missing.
                            remainingIds
                        } ?: mediaStoreIdChunk.toMutableList()
                    }.map { it.id }
            }
            // Search from file system
            val failedInFileSystemJob = async {
                // Records that have neither a mediaId nor a localPath are never checked and never
                // marked.
                records.filter { it.mediaId == null && it.localPath != null }
                    .map {
                        // Each file gets its own child coroutine. Opening and closing the file is
                        // the whole test, so any exception (file absent, access denied) counts the
                        // record as missing.
                        async {
                            runCatching {
                                FileInputStream(File(it.localPath!!)).close()
                            }.fold(
                                onSuccess = {
                                    null
                                },
                                onFailure = { _ ->
                                    it.id
                                }
                            )
                        }
                    }.awaitAll().filterNotNull()
            }
            failedInMediaStoreJob.await() + failedInFileSystemJob.await()
        }
        // Missing ids are marked in batches of the same chunk size. An empty result makes no
        // repository calls.
        missingRecordIds.chunked(MEDIA_STORE_SCAN_CHUNK)
            .forEach { recordRepo.markFileMissing(it) }
    }

    /**
     * Screen states. Progress, PackItem and FirstOnly carry data, and the others are singletons.
     */
    sealed class ViewState {
        object Empty : ViewState()
        object Finished : ViewState()
        object Retry : ViewState()
        object Error : ViewState()
        object Cancelled : ViewState()
        object Loading : ViewState()
        object Idle : ViewState()
        data class Progress(val progress: Int, val total: Int, val remained: Int) : ViewState()
        data class PackItem(
            val item: InAppItem,
            val enabled: Boolean = true,
            val hasTooltip: Boolean = false
        ) : ViewState()

        data class FirstOnly(val item: InAppItem) : ViewState()
    }

    /** The rows of the shop list, in the order LoadItems adds them. */
    sealed class EldeLinItem {
        /**
         * total and remained are read-only aliases for allCount and remainCount.
         */
        data class CoinSummaryState(val progress: Int, val allCount: Int, val remainCount: Int) : EldeLinItem() {
            val total: Int get() = allCount
            val remained: Int get() = remainCount
        }
        object EmptyItem : EldeLinItem()
        object CompleteItem : EldeLinItem()
        data class FirstOnlyItem(val item: InAppItem?) : EldeLinItem()
        object TransPackItem : EldeLinItem()
        object CoinsPackItem : EldeLinItem()
        object SuperDealItem : EldeLinItem()
        /**
         * A product row is enabled and shows no tooltip unless told otherwise.
         */
        data class ProductItem(val item: InAppItem, val enabled: Boolean = true, val hasTooltip: Boolean = false) : EldeLinItem()
        object TransPackFooterItem : EldeLinItem()
        object FixedFooterItem : EldeLinItem()
    }

    companion object {
        /**
         * Caps both the ids per MediaStore IN query and the ids per markFileMissing call.
         */
        private const val MEDIA_STORE_SCAN_CHUNK = 500
    }
}
