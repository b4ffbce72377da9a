/*
 * A coin shop screen. It binds a Koin-provided view model to a toolbar, a list, a retry button and
 * purchase dialogs. Coin count, purchased item, purchase result and item states arrive as LiveData
 * and update the toolbar, the retry button, the dialogs and a one-time analytics event. onResume
 * calls refresh on the view model each time the screen comes back to the foreground.
 */
package app.eldelin

import ai.telvabex.vito.ui.coinshop.CoinHistoryActivity
import ai.telvabex.vito.ui.main.MainActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.auth.formatNumber
import app.auth.observeUnhandled
import app.billing.data.BillingRepository.BillingResult
import app.logging.NoOpActionNine
import app.ui.BindingActivity
import app.ui.binding.AppBarRecyclerBinding
import app.ui.dialog.MessageDialog
import app.ui.dialog.RefundFailedDialog
import app.util.ViewUtils
import app.util.setOnClickListener
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class BaseEldeLinActivity : BindingActivity<AppBarRecyclerBinding>(), EldeLinAdapter.ItemListener {
    companion object {
    }

    override fun getLayoutRes(): Int = R.layout.activity_coin_shop

    /**
     * The boolean intent extra "coin_pack_first" is passed as the view model's parameter and
     * defaults to false when the extra is absent.
     */
    val viewModel: EldeLinViewModel by viewModel {
        parametersOf(getIntent().getBooleanExtra("coin_pack_first", false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar: Toolbar = binding.toolbarBinding.root as Toolbar
        setSupportActionBar(toolbar)

        with(binding.toolbarBinding) {
            lifecycleOwner = this@BaseEldeLinActivity
            backButton.setOnClickListener {
                onBackPressed()
            }
            titleText.text = getString(R.string.coin_shop)

            container.setOnClickListener {
                logEvent("eldelin_my")
                startActivity(Intent(this@BaseEldeLinActivity, CoinHistoryActivity::class.java))
            }
        }

        // The activity is passed as the adapter's item listener, so list taps reach the same
        // onItemClick that the retry button calls.
        binding.listView.adapter = EldeLinAdapter(this, viewModel, this)

        viewModel.coins.observe(this) {
            binding.toolbarBinding.coinCount.text = getString(R.string.count_with_unit).format(it.formatNumber())
        }

        /**
         * 구매 버튼 표시 및 활성화 처리
         */
        viewModel.purchasedItem.observe(this) {
            // Every emission makes the retry button visible, even a null one; null only disables
            // it.
            binding.retryButton.visibility = View.VISIBLE
            binding.retryButton.isEnabled = it != null
        }
        viewModel.purchaseResult.observeUnhandled(this) {
            when (it) {
                BillingResult.SUCCESS -> {
                    // 결제 성공
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra("drawer_state", "drawer_close")
                    // CLEAR_TOP reuses a MainActivity already in the task and closes the
                    // activities above it, including this shop.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    this.startActivity(intent)
                }
                BillingResult.FAILED -> {
                    // 일반 결제 오류
                    val fm = supportFragmentManager
                    val message = getString(R.string.purchase_failed)
                    val ok = getString(R.string.OK) to NoOpActionNine.INSTANCE
                    val dialog = MessageDialog(message = message, primaryAction = ok)
                    dialog.isCancelable = false
                    // The tag check stops a second copy of the dialog from stacking if another
                    // FAILED result arrives while the first is still showing.
                    if (fm.findFragmentByTag("post_bulk_records_error") == null) {
                        dialog.show(fm, "post_bulk_records_error")
                    }
                }
                BillingResult.FAILED_WITH_REFUND -> {
                    // 결제 실패 후 환불 완료
                    val fm = supportFragmentManager
                    // The title is null when purchasedItem holds no value.
                    val itemDesc = getString(R.string.coin_shop_confirm_failed_with_refund_item_desc, viewModel.purchasedItem.value?.title)
                    // Closing the refund dialog closes this shop screen.
                    val closeCallback = { finish() }
                    if (fm.findFragmentByTag("trans_pack_failed_with_refund") == null) {
                        RefundFailedDialog(itemDesc, closeCallback).show(fm, "trans_pack_failed_with_refund")
                    }
                }
            }
        }

        // 코인샵 페이지 이벤트 로깅
        lifecycleScope.launchWhenCreated {
            // Each emitted state list is checked until one holds a CoinSummaryState; lists without
            // one are skipped.
            viewModel.itemStates.asFlow().collect { states ->
                states.filterIsInstance<EldeLinViewModel.EldeLinItem.CoinSummaryState>()
                    .firstOrNull()
                    ?.let { (_, bonus, paid) ->
                        val type = when {
                            // Example: bonus 0 and paid 5 give type 2. Negative counts reach the
                            // else branch, so type is 0 and the event is logged without params.
                            bonus == 0 && paid == 0 -> 1
                            bonus == 0 && paid > 0 -> 2
                            bonus > 0 && paid == 0 -> 3
                            bonus > 0 && paid > 0 -> 4
                            else -> 0
                        }
                        val params = if (type > 0) Bundle().apply {
                            putInt("type", type)
                        } else null
                        logEvent("suji_page_eldelin", params)
                        // Cancelling the launched coroutine stops collection, so the page event is
                        // logged at most once per activity instance.
                        cancel()
                    }
            }
        }

        // A retry runs onItemClick again with the last purchased item and does nothing while it is
        // null.
        binding.retryButton.setOnClickListener(true) {
            viewModel.purchasedItem.value?.let {
                onItemClick(it)
            }
        }

        ViewUtils.bindElevation(binding.appBar, this, binding.listView)
    }

    override fun onResume() {
        super.onResume()

        viewModel.refresh()
    }
}
