/*
 * Coin shop screen built on BaseEldeLinActivity. A tap on an item logs an analytics event for that
 * item's kind, looks up the item's payment options and, if any are found, shows a pay-selection
 * dialog that hands the purchase to PurchaseCoinAction. onCreate joins the billing client's state
 * with the view model's progress flag to drive one progress dialog. It also reacts to each billing
 * result: coin purchases show a success message, purchases that include trans request a trans pack
 * order with the paid order's id, and failures show a toast.
 */
package ai.telvabex.vito.ui.coinshop

import ai.telvabex.vito.data.model.InAppItem
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.auth.combine
import app.auth.logWarning
import app.auth.observe
import app.auth.observeFlow
import app.controller.ChinaBillingClient
import app.logging.AppLogger
import app.eldelin.BaseEldeLinActivity
import app.eldelin.EldeLinViewModel
import app.eldelin.requestTransPackOrder
import app.eldelin.showBuySuccess
import app.eldelin.PurchaseCoinAction
import app.ui.dialog.PaySelectDialog
import org.koin.android.ext.android.inject

/**
 * Activity to show coin shop items.
 */
class EldeLinActivity : BaseEldeLinActivity() {

    /**
     * Injected by Koin; its state feeds both the progress dialog and the purchase-result handling
     * in onCreate.
     */
    val billingViewModel: ChinaBillingClient by inject()

    override fun onItemClick(item: InAppItem) {
        // Buy-once items log only this event, so a buy-once TRANS or COIN item skips the
        // positional events below.
        if (item.property.buyOnce) {
            logEvent("pack_firstonly_buy")
        } else if (item.type == InAppItem.ItemType.TRANS) {
            // The position counts only product items of the TRANS type, ignoring other entries. It
            // is logged one-based: the third TRANS product logs item=3, and an id that is not
            // found gives -1, which logs nothing.
            val pos = viewModel.itemStates.value
                .orEmpty()
                .filterIsInstance<EldeLinViewModel.EldeLinItem.ProductItem>()
                .filter { it.item.type == InAppItem.ItemType.TRANS }
                .indexOfFirst { it.item.id == item.id }
            if (pos >= 0) {
                val params = Bundle().apply {
                    putInt("item", pos + 1)
                }
                logEvent("pack_trans_buy", params)
            }
        } else if (item.type == InAppItem.ItemType.COIN) {
            val pos = viewModel.itemStates.value
                .orEmpty()
                .filterIsInstance<EldeLinViewModel.EldeLinItem.ProductItem>()
                .filter { it.item.type == InAppItem.ItemType.COIN }
                .indexOfFirst { it.item.id == item.id }
            if (pos >= 0) {
                val params = Bundle().apply {
                    putInt("item", pos + 1)
                }
                logEvent("pack_coin_buy", params)
            }

        }

        // Waits until the activity is at least CREATED. If no item with payment data comes back,
        // no dialog is shown.
        lifecycleScope.launchWhenCreated {
            viewModel.getInAppItemWithPayment(item.id)?.let {
                PaySelectDialog.Companion.newInstance(
                    it.wxpay,
                    it.alipay,
                    true
                ).apply {
                    setListener(PurchaseCoinAction(this@EldeLinActivity, it))
                }.show(supportFragmentManager, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The progress dialog stays up while either the view model's progress flag is true or
        // billing is Loading, and it is dismissed only when both have cleared.
        combine(
            billingViewModel.state,
            viewModel.progress.map { it.first }.asFlow()
        ).observeFlow(this) { (billingState, inProgress) ->
            if (inProgress || billingState is ChinaBillingClient.BillingState.Loading) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }

        billingViewModel.state.observe(this) { state ->
            AppLogger.INSTANCE.logWarning(tag, "receive billing result $state")
            when (state) {
                is ChinaBillingClient.BillingState.Success -> {
                    val payedItem = state.inAppItem
                    // Purchases of any other item type need no follow-up here.
                    when (payedItem.type) {
                        InAppItem.ItemType.COIN -> {
                            lifecycleScope.launchWhenCreated {
                                showBuySuccess(state)
                            }
                        }
                        InAppItem.ItemType.COIN_AND_TRANS, InAppItem.ItemType.TRANS -> {
                            viewModel.requestTransPackOrder(
                                payedItem,
                                state.order.id
                            )
                        }
                        else -> {
                        }
                    }
                }
                is ChinaBillingClient.BillingState.Failure -> {
                    // msgId is a string resource id carried by the failure state.
                    Toast.makeText(this, state.msgId, Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        }
    }

    companion object

}
