/*
 * Sends prepared coin bills for records to the server and keeps local state in step afterward.
 * requestBill creates a bill through BillingRepository, then applyIfReadyToBillToServer finds the
 * pending ready-to-bill entry holding the first record and posts it through postRecordBill.
 * applyAllReadyToBillsToServer does the same for every pending entry. A failed post shows a known
 * coin error to the user, drops the pending entry and refreshes user info. A finished round calls
 * updateAfterBill to reload user info and records from the server.
 */
package app.controller

import ai.telvabex.vito.App
import ai.telvabex.vito.data.source.NotEnoughLocalBudgetException
import ai.telvabex.vito.ui.main.MainActivity
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.billing.data.BillingRepository
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.visible.model.ReadyToBillRecords
import app.api.error.CoinUsageException
import app.api.error.InsufficientCoinException
import app.api.error.PriceChangedException
import app.event.ErrorEvent2
import app.auth.logDebug
import app.auth.logFatal
import app.auth.logInfo
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.notificationManager
import app.sync.UploadManager
import com.mingchuangyi.sujibao.R
import org.greenrobot.eventbus.EventBus

class BillRequestController(
    private val billingRepo: BillingRepository,
    private val userRepo: UserRepository,
    private val recordRepo: RecordRepository,
    private val uploadManager: UploadManager,
) {
    /**
     * distinctUntilChanged stops observers from being notified when the DAO re-emits an equal list
     * of ids.
     */
    val readyRecordIds: LiveData<List<Long>> =
        billingRepo.billRequestDao.observeReadyRecordIds().distinctUntilChanged()

    suspend fun applyAllReadyToBillsToServer() {
        AppLogger.logInfo(TAG, "준비된 레코드 구매 요청")
        // With no ready entries the function returns here, before updateAfterBill, so no server
        // refresh happens.
        billingRepo.billRequestDao.getAllReadyToBill().ifEmpty {
            return
        }.forEach {
            AppLogger.logDebug(TAG, "post record bill : ids=${it.recordIds}, totalCoin=${it.totalCoin}")
            postRecordBill(it)
        }.also {
            // The refresh runs once, after every entry has been posted, however many of those
            // posts failed.
            updateAfterBill()
        }
    }

    /**
     * Returns false when no ready entry holds the record. Otherwise it returns the post's own
     * result.
     */
    suspend fun applyIfReadyToBillToServer(recordId: Long): Boolean {
        AppLogger.logFatal(TAG, "applyReadyToBillIncludeRecord: $recordId")
        return billingRepo.billRequestDao.getReadyToBillForRecord(recordId)?.let {
            AppLogger.logDebug(TAG, "post record bill : ids=${it.recordIds}, totalCoin=${it.totalCoin}")
            postRecordBill(it)
        }?.also {
            updateAfterBill()
        } ?: false
    }

    suspend fun postRecordBill(record: ReadyToBillRecords): Boolean {
        val requestId = record.requestId
        return runCatching {
            // Any exception from the remote call ends up in onFailure, and the function then
            // yields false through getOrDefault.
            billingRepo.remoteDataSource.recordBill(record.totalCoin, record.recordIds)
            true
        }.onFailure { e ->
            val message = when (e) {
                is CoinUsageException -> App.instance.getString(R.string.coin_usage_error_msg)
                is InsufficientCoinException -> App.instance.getString(R.string.coin_not_enough_error_msg)
                is PriceChangedException -> App.instance.getString(R.string.coin_per_record_chagned_error_msg)
                else -> null
            }

            // In background the error goes to a system notification, otherwise to the event bus
            message?.let {
                if (App.isInBackground) {
                    PendingIntent.getActivity(
                        App.instance,
                        0,
                        Intent(App.instance, MainActivity::class.java).apply {
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        },
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    ).let { intent ->
                        NotificationCompat.Builder(App.instance, "noti_default_notification_channel_id").apply {
                            setSmallIcon(R.drawable.ic_stat_onesignal_default)

                            setContentText(message)

                            priority = NotificationCompat.PRIORITY_HIGH
                            setAutoCancel(true)
                            setContentIntent(intent)
                        }.build().also {
                            // Tagging with the request id lets a repeated failure for the same
                            // bill replace its notification, while other bills keep their own.
                            App.instance.notificationManager().notify(requestId.toString(), 0, it)
                        }
                    }
                } else {
                    EventBus.getDefault().post(ErrorEvent2(message))
                }
            }

            // The pending entry is deleted on every failure, including unrecognized errors that
            // showed no message, so it is not posted again from the local table.
            billingRepo.billRequestDao.deleteReadyToBill(requestId)
            userRepo.getUserInfo("postRecordBillFailed")
        }.getOrDefault(false)
    }

    @Throws(NotEnoughLocalBudgetException::class)
    suspend fun requestBill(recordIds: List<Long>) {
        AppLogger.logFatal(TAG, "request bill:$recordIds")
        // An empty list returns before any bill is created, which also keeps recordIds.first()
        // below from throwing.
        if (recordIds.isEmpty()) {
            return
        }
        billingRepo.createBill(recordIds).run {
            // A false result, whether there was no pending bill or the post failed, starts a
            // record upload instead.
            // createBill answers the bill's request id; the ready bill is found by a record it holds.
            if (!applyIfReadyToBillToServer(recordIds.first())) {
                uploadManager.startRecordUpload("use_coin")
            }
        }
    }

    /**
     * Reloads user info before records from the server. Each apply path calls it at most once per
     * call.
     */
    suspend fun updateAfterBill() {
        userRepo.getUserInfo("updateAfterBill")
        recordRepo.updateRecordsFromServer()
    }

    companion object {
        private const val TAG = "BillRequestController"
    }
}
