/*
 * Wraps the billing server requests and a local table of pending bill requests. Remote reads and
 * the bulk order post go through remote.makeRequest with a request object, and applyTransPackOrder
 * turns the outcome into a BillingResult. createBill and getAvailableCoin share the DAO rows: the
 * coin spent in those rows is taken from the user's stored coin before new rows are allowed.
 */
package app.billing.data

import ai.telvabex.vito.data.model.InAppItem
import ai.telvabex.vito.data.model.MembershipSpec
import ai.telvabex.vito.data.source.NotEnoughLocalBudgetException
import app.api.error.RecordAlreadyPurchasedException
import app.visible.model.BillRequest
import app.data.dao.BillRequestDao
import app.data.remote.BulkTransPackOrderContinuation
import app.data.remote.HistoryRepository
import app.data.remote.MembershipSpecsSuspendFunction
import app.data.remote.QueryInAppItemRequest
import app.data.remote.InAppItemsSuspendFunction
import app.logging.AppLogger
import app.auth.logWarning
import app.local.prefs.AppConfig.INSTANCE as AppSettings
import app.local.prefs.SecureLocalUserPrefs
import androidx.lifecycle.MutableLiveData

class BillingRepository(
    private val remote: HistoryRepository,
    private val billRequestDAO: BillRequestDao,
) {

    init {
        // Built from an empty list and not kept.
        MutableLiveData(emptyList<Any>())
    }

    suspend fun applyTransPackOrder(
        recordIds: List<Long>,
        orderId: Int,
    ): BillingResult {
        return runCatching {
            remote.makeRequest(
                BulkTransPackOrderContinuation(
                    repository = remote,
                    orderId = orderId,
                    recordIds = recordIds
                )
            )
            BillingResult.SUCCESS
        }.recoverCatching { e ->
            AppLogger.INSTANCE.logWarning(TAG, "post bulk record ids failed. orderId = $orderId", e)
            // An already-purchased record yields FAILED_WITH_REFUND and any other error yields
            // FAILED; getOrDefault also gives FAILED if this recovery block itself throws.
            if (e is RecordAlreadyPurchasedException) BillingResult.FAILED_WITH_REFUND else BillingResult.FAILED
        }.getOrDefault(BillingResult.FAILED)
    }

    suspend fun getInAppItem(orderId: Int): InAppItem? =
        remote.makeRequest(QueryInAppItemRequest(remote, orderId)).item

    /** The billing endpoints, for the callers that go to the server directly. */
    val remoteDataSource get() = remote

    val billRequestDao get() = billRequestDAO

    suspend fun getInAppItemWithPayment(inAppItemId: Int) = remote.getInAppItemWithPayment(inAppItemId)

    suspend fun getInAppItems(): List<InAppItem>? =
        remote.makeRequest(InAppItemsSuspendFunction(remote)).items

    suspend fun getMembershipSpecs(showAll: Boolean): List<MembershipSpec>? =
        remote.makeRequest(MembershipSpecsSuspendFunction(remote, showAll)).specs

    /**
     * throws NotEnoughLocalBudgetException
     * */
    suspend fun createBill(recordIds: List<Long>): Long {
        // An empty list is rejected before any budget check or insert.
        if (recordIds.isEmpty()) {
            throw IllegalArgumentException("recordIds can not be empty")
        }

        val availableCoin = getAvailableCoin()
        val coinPerRecord = AppSettings.settings.coinPerRecord
        // For example, 3 records at 10 coin each need 30, so with 25 available this throws and
        // nothing is inserted.
        if (availableCoin < recordIds.size * coinPerRecord) {
            throw NotEnoughLocalBudgetException(recordIds.size, availableCoin)
        }

        // One timestamp is stored on every row of this batch and returned, so the caller holds the
        // value shared by all rows just inserted.
        val currentTimeMillis = System.currentTimeMillis()

        val requests = arrayListOf<BillRequest>()
        recordIds.forEach { recordId ->
            requests.add(
                BillRequest(
                    recordId,
                    currentTimeMillis,
                    coinPerRecord
                )
            )
        }

        billRequestDAO.insertAll(requests)
        return currentTimeMillis
    }

    suspend fun getAvailableCoin(): Int {
        // No stored user or budget counts as 0 coin.
        val remainLocalCoin = SecureLocalUserPrefs.user?.budget?.coin ?: 0
        val used = billRequestDAO.getUsedCoin() ?: 0
        val result = remainLocalCoin.minus(used)
        // Clamped at zero, so 5 stored coin with 8 already used gives 0, not -3.
        return if (result < 0) {
            0
        } else {
            result
        }
    }

    companion object {

        private const val TAG = "BillingRepository"
    }

    /**
     * Outcome of applyTransPackOrder.
     */
    enum class BillingResult {
        SUCCESS,
        FAILED,
        FAILED_WITH_REFUND,
    }
}
