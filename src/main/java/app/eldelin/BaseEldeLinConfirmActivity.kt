/*
 * Shows a purchase confirmation screen for one item, whose id comes from the launching intent. The
 * view model's LiveData drives the UI: item data fills the price and title views, records and
 * recordIds fill the range section, and orderResult and errorEvent decide whether to navigate,
 * show a dialog or close. Subclasses supply the buy action through onBuyClicked, which the buy
 * button calls. The binding is used only after super.onCreate has run.
 */
package app.eldelin

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.auth.formatPrice
import app.auth.observeUnhandled
import app.auth.toLocalNumber
import app.billing.data.BillingRepository.BillingResult as PurchaseResult
import app.logging.NoOpActionNine
import app.ui.BindingActivity
import app.ui.binding.HomeBinding
import app.ui.dialog.MessageDialog
import app.ui.dialog.RefundFailedDialog
import app.util.setSafeClickListener
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import ai.telvabex.vito.ui.main.MainActivity

abstract class BaseEldeLinConfirmActivity : BindingActivity<HomeBinding>() {

    /**
     * The view model is created lazily with the intent's item_id as its parameter, or -1 when the
     * extra is missing.
     */
    val viewModel: EldeLinConfirmViewModel by viewModel {
        parametersOf(intent.getIntExtra("item_id", -1))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Log the order page event once for the first loaded item
        lifecycleScope.launchWhenCreated {
            // asFlow emits the current item and then any later ones, so the first collected value
            // is enough to pick the event name.
            viewModel.item.asFlow().collect {
                if (it.property.firstOnly) {
                    trackEvent("suji_page_firstonly_order")
                } else {
                    trackEvent("suji_page_trans_order")
                }
                // This cancels the launched coroutine's scope on the first emission, so later item
                // updates do not log again.
                cancel()
            }
        }


        with(binding.bottomBarBinding) {
            this.lifecycleOwner = this@BaseEldeLinConfirmActivity
            backButton.setOnClickListener { onBackPressed() }

            title.text = getString(R.string.coin_shop_confirm_title)
        }

        // The purchase itself is left to the subclass.
        binding.btnBuy.setSafeClickListener(true) { onBuyClicked() }

        viewModel.orderResult.observeUnhandled(this) {
            when (it) {
                PurchaseResult.SUCCESS -> {
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and clears
                    // the activities above it, this screen included.
                    startActivity(Intent(this, MainActivity::class.java).apply {
                        putExtra("drawer_state", "drawer_close")
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                }
                PurchaseResult.FAILED -> {
                    supportFragmentManager.apply {
                        val dialog = MessageDialog(
                            message = getString(R.string.purchase_failed),
                            primaryAction = getString(R.string.OK) to NoOpActionNine.INSTANCE
                        ).apply {
                            isCancelable = false
                        }
                        // The tag check keeps a repeated FAILED result from stacking a second copy
                        // of the dialog.
                        if (findFragmentByTag("post_bulk_records_error") == null) {
                            dialog.show(
                                this,
                                "post_bulk_records_error"
                            )
                        }
                    }
                }
                PurchaseResult.FAILED_WITH_REFUND -> {
                    supportFragmentManager.apply {
                        // This reads the item's current value at the moment the result arrives, so
                        // the title may be null if no item has loaded yet.
                        val itemDesc = getString(
                            R.string.coin_shop_confirm_failed_with_refund_item_desc,
                            viewModel.item.value?.title
                        )
                        if (findFragmentByTag("trans_pack_failed_with_refund") == null) {
                            // The dialog's callback closes this screen.
                            RefundFailedDialog(
                                itemDesc,
                                { finish() }
                            ).show(this, "trans_pack_failed_with_refund")
                        }
                    }
                }
            }
        }

        // Any error event ends the flow: a generic toast is shown and the screen finishes.
        viewModel.errorEvent.observe(
            this,
            androidx.lifecycle.Observer {
                Toast.makeText(
                    this,
                    R.string.common_error_msg,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        )

        viewModel.records.observe(this, androidx.lifecycle.Observer {
            with(binding.itemInfo) {
                // The display name falls back to the formatted number; when both are null, the
                // label is set to null.
                rangeFromName.text =
                    it.first.name ?: it.first.number?.toLocalNumber()
                // In this pattern, E is the weekday, a is the AM/PM marker and hh is the 12-hour
                // clock.
                rangeFromRecDate.text = SimpleDateFormat("yyyy.MM.dd(E) a hh시 mm분").format(it.first.date)

                rangeToName.text =
                    it.second.name ?: it.second.number?.toLocalNumber()
                rangeToRecDate.text = SimpleDateFormat("yyyy.MM.dd(E) a hh시 mm분").format(it.second.date)
            }
        })

        viewModel.item.observe(this, androidx.lifecycle.Observer {
            binding.priceInfo.originPrice.text = it.originPrice.formatPrice()
            // The discount amount is shown with a leading minus sign.
            binding.priceInfo.discount.text = "-" + it.discount.formatPrice()
            binding.priceInfo.discountedPrice.text = it.discountedPrice.formatPrice()
            val packName =
                if (it.property.firstOnly) {
                    getString(R.string.coin_shop_first_only_pack_title)
                } else {
                    getString(R.string.coin_shop_trans_pack_title)
                }
            binding.priceInfo.discountLabel.text =
                getString(R.string.coin_shop_confirm_payment_info_discount_label, packName)

            // The title combines the pack name with the item title, for example "PackName
            // (Title)".
            binding.itemInfo.itemTitle.text = packName + " (${it.title})"
        })

        viewModel.recordIds.observe(this, androidx.lifecycle.Observer {
            // Both strings are built from the same size, so the count text is expected to appear
            // inside the full sentence.
            val total = getString(R.string.coin_shop_confirm_range_size, it.size)
            val count = getString(R.string.count_with_unit, it.size.toString())
            val sp = SpannableStringBuilder(total)
            // For example, with three ids the count string is searched for inside the sentence,
            // and the span covers start to start plus its length.
            val start = total.indexOf(count)
            // If the count text is not found, rangeSize is left unchanged rather than set without
            // highlighting.
            if (start != -1) {
                sp.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                    start,
                    start + count.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + count.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.itemInfo.rangeSize.text = sp
            }
        })
    }

    override fun getLayoutRes() = R.layout.activity_coin_shop_confirm

    /**
     * Called from the buy button's click listener each time it fires.
     */
    abstract fun onBuyClicked()
}
