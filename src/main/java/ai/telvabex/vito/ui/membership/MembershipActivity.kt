/*
 * Runs the plan list screen. It binds offers from MembershipViewModel to a RecyclerView, enables
 * buying once an offer is selected, and follows payment through ChinaBillingClient's state flow. A
 * purchase goes from the click, to a fetch of the item with its payment options, to
 * PaySelectDialog and PurchaseClickHandler, then through the billing states. A successful
 * membership purchase refetches the membership, and the next membershipFlow value opens My
 * membership and closes this screen. loadItems runs last, after every observer is in place.
 */
package ai.telvabex.vito.ui.membership

import ai.telvabex.vito.data.model.InAppItem
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.auth.observeFlow
import app.controller.ChinaBillingClient
import app.membership.ui.MembershipAdapter
import app.membership.ui.MembershipViewModel
import app.membership.ui.PurchaseClickHandler
import app.membership.ui.messageId
import app.ui.BindingActivity
import app.ui.binding.MembershipBinding2
import app.ui.dialog.PaySelectDialog
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The plan list: the basic plan's benefits and its offers. The buy button pays the chosen offer
 * with the channel picked in PaySelectDialog (PurchaseClickHandler); once the membership is read
 * again as a paid one, My membership shows it.
 */
class MembershipActivity : BindingActivity<MembershipBinding2>() {
    /**
     * Obtained through Koin's viewModel delegate, so it survives configuration changes of this
     * activity.
     */
    private val viewModel: MembershipViewModel by viewModel()
    /**
     * A lazy injection; .value resolves the ChinaBillingClient when the billing state is first
     * observed.
     */
    @JvmField val billingViewModel = inject<ChinaBillingClient>()

    override fun getLayoutRes(): Int = R.layout.activity_membership

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.headerBinding?.apply {
            // toolbar_membership's title view
            badgeText.text = getString(R.string.membership)
            actionButton.setOnClickListener { onBackPressed() }
        }
        val adapter = MembershipAdapter(viewModel, this)
        binding.recyclerView.adapter = adapter
        viewModel.items.observe(this) { adapter.submitList(it) }
        // Keeps the buy button off while no offer is selected; the click handler still checks for
        // null itself.
        viewModel.selectedItem.observe(this) { binding.actionButton.isEnabled = it != null }

        binding.actionButton.setOnClickListener {
            val item = viewModel.selectedItem.value ?: return@setOnClickListener
            logEvent("mbship_purchase")
            lifecycleScope.launch {
                // A null result opens no dialog and shows no message.
                viewModel.getInAppItemWithPayment(item.id)?.let {
                    // Passes the item's two payment options to the dialog; the chosen channel goes
                    // to PurchaseClickHandler along with the item.
                    PaySelectDialog.Companion.newInstance(it.wxpay, it.alipay, false).apply {
                        setListener(PurchaseClickHandler(this@MembershipActivity, it) as (String) -> Unit)
                    }.show(supportFragmentManager, null)
                }
            }
        }

        billingViewModel.value.state.observeFlow(this) {
            when (it) {
                is ChinaBillingClient.BillingState.Failure -> {
                    Toast.makeText(this, it.messageId, Toast.LENGTH_SHORT).show()
                    // Failure and Success both dismiss the progress dialog that Loading showed.
                    dismissProgressDialog()
                }
                is ChinaBillingClient.BillingState.Loading -> showProgressDialog()
                is ChinaBillingClient.BillingState.Success -> {
                    // Only membership items trigger a refetch; for other item types Success just
                    // closes the progress dialog.
                    if (it.inAppItem.type == InAppItem.ItemType.MEMBERSHIP) {
                        viewModel.fetchUserMembership()
                    }
                    dismissProgressDialog()
                }
                else -> { /* Ignore State */ }
            }
        }

        // A paid membership read again: My membership shows it, and back leads to the main screen.
        viewModel.membershipFlow.observeFlow(this) {
            // back_to_main makes back from My membership lead to the main screen, and finish
            // removes this screen so back does not return here.
            startActivity(Intent(this, MyMembershipActivity::class.java).putExtra("back_to_main", true))
            finish()
        }

        // Runs after every observer is registered, so the first items and states reach them.
        viewModel.loadItems()
    }
}
