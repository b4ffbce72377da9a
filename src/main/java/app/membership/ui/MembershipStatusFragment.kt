/*
 * Shows the user's current paid membership and lets them extend it. The shared membership LiveData
 * drives the screen: a null or free plan closes it, otherwise it fills in the plan name with a
 * month count, a status badge, bulleted features and the validity range. The extend button opens
 * MembershipExtendDialog, whose onExtend callback loads the selected item with its payment options
 * and shows a PaySelectDialog. Billing state emissions toggle the host activity's progress dialog
 * and show error toasts. A successful membership purchase refetches the membership, and a
 * membershipFlow emission reopens MyMembershipActivity with a success toast.
 */
package app.membership.ui

import ai.telvabex.vito.data.model.InAppItem
import ai.telvabex.vito.ui.membership.MyMembershipActivity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.auth.observeFlow
import app.controller.ChinaBillingClient
import app.ui.BaseActivity
import app.ui.BindingFragment
import app.ui.binding.DialogBinding3
import app.ui.dialog.PaySelectDialog
import app.auth.logEvent
import app.util.dpToPx
import com.mingchuangyi.sujibao.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Date

class MembershipStatusFragment : BindingFragment<DialogBinding3>() ,MembershipExtendDialog.ExtendListener{
    private val viewModel: MembershipViewModel by sharedViewModel()
    /**
     * Koin's inject returns a Lazy, so the billing client is resolved on the first read of this
     * field, here when state is observed.
     */
    @JvmField val billingViewModel = inject<ChinaBillingClient>()

    override fun getLayoutRes(): Int = R.layout.fragment_membership_status

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarInclude?.apply {
            title.text = getString(R.string.my_membership)
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }
        }

        viewModel.membership.observe(viewLifecycleOwner) {
            // Backing out on a null or free membership means the rest of this block only ever
            // renders a paid plan.
            if (it == null || it.membershipSpec.isFree()) {
                activity?.onBackPressed()
                return@observe
            }

            // The subscription period wins, then the in-app product period, then 0; with neither
            // item the label reads "(0" followed by the month unit and ")".
            val monthCount = if (it.subscriptionItem != null) {
                it.getMonthCount(it.subscriptionItem.period)
            } else {
                it.inAppItem?.let { item -> it.getMonthCount(item.product.period) } ?: 0
            }
            val monmth = "(${monthCount}${getString(R.string.month_unit)})"

            binding.currentMembership.text = it.getDisplayName(requireContext()) + " $monmth"

            // Coupon use takes priority over an in-app item and hides extend. If neither applies,
            // the badge and extend button keep whatever state the layout or a previous emission
            // left.
            if (it.isUsingCoupon()) {
                binding.inUseStatus.apply {
                    text = getString(R.string.using_coupon)
                    background =
                        requireContext().getDrawable(R.drawable.bg_rectangle_round_11dp_border_primary)
                    setTextColor(requireContext().getColor(R.color.colorPrimary))
                }
                binding.extend.visibility = View.GONE
            }  else if(it.inAppItem != null) {
                binding.inUseStatus.apply {
                    text = getString(R.string.in_use)
                    background =
                        requireContext().getDrawable(R.drawable.bg_rectangle_round_11dp_border_primary)
                    setTextColor(requireContext().getColor(R.color.colorPrimary))
                }
                binding.extend.visibility = View.VISIBLE
            }

            val payDescription = it.membershipSpec.features
            val stringBuilder = SpannableStringBuilder("")
            // Each feature is built as its own spanned string so that one BulletSpan covers
            // exactly one paragraph. The newline is left off only the last entry, so three
            // features give "a\n", "b\n", "c" with no empty trailing bullet.
            payDescription.forEachIndexed { idx, description ->
                val lineBreak = if(idx == payDescription.lastIndex) {""}else{"\n"}
                val message = (description.description + lineBreak)
                val string = SpannableStringBuilder(message).apply {
                    // The bullet gap is 4dp converted to pixels.
                    val lineBreak = BulletSpan(dpToPx(4f), 0xFFD0D0D0.toInt())
                    setSpan(lineBreak, 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                stringBuilder.append(string)
            }
            binding.benefits.text = stringBuilder

            // The start time comes from the subscription's epoch millis wrapped in a Date, else
            // the in-app membership's Date, else the coupon's usedAt, else an empty string.
            val startDate = (it.subscription?.startedAt?.let { Date(it) } ?: it.inAppMembership?.startedAt)?.let { it1 ->
                SimpleDateFormat("yyyy.MM.dd(E) hh:mm:ss").format(it1)
            } ?: (it.usedCoupon?.let {
                SimpleDateFormat("yyyy.MM.dd(E) hh:mm:ss").format(Date(it.usedAt))
            } ?: "")
                // A null end date yields an empty string, so the range then ends with "~ ".
                val endDate = (it.getEndDate())?.let { SimpleDateFormat("yyyy.MM.dd(E) hh:mm:ss").format(it) } ?: ""
            binding.range.text = "$startDate\n~ $endDate"
        }

        binding.extend.setOnClickListener {
            logEvent("mbship_extend")
            // Asks the shared view model to load the membership list as the extend dialog opens.
            viewModel.requestMembershipList()
            val dialog = MembershipExtendDialog().apply {
                listener =  this@MembershipStatusFragment
            }
            dialog.show(childFragmentManager, null)
        }

        viewModel.membershipFlow.observeFlow(this) {
            // SINGLE_TOP reuses an existing MyMembershipActivity at the top of the stack, and the
            // back_to_main extra is passed along to it.
            startActivity(Intent(requireContext(), MyMembershipActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("back_to_main", true)
            })
            Toast.makeText(requireContext(), R.string.membersihp_extend_success, Toast.LENGTH_SHORT)
                .show()
        }

        // Loading shows the progress dialog and Failure dismisses it after a toast. Success
        // dismisses it and refetches the membership only for MEMBERSHIP items, which re-runs the
        // observer above. Any other state is ignored.
        billingViewModel.state.observeFlow(this) {
            when(it) {
                is ChinaBillingClient.BillingState.Failure -> {
                    Toast.makeText(requireContext() , it.messageId , Toast.LENGTH_SHORT).show()
                    (activity as? BaseActivity)?.dismissProgressDialog()
                }
                is ChinaBillingClient.BillingState.Loading -> {
                    (activity as? BaseActivity)?.showProgressDialog()
                }
                is ChinaBillingClient.BillingState.Success -> {
                    if(it.inAppItem.type == InAppItem.ItemType.MEMBERSHIP) {
                        viewModel.fetchUserMembership()
                    }
                    (activity as? BaseActivity)?.dismissProgressDialog()
                }
                else -> { /* Ignore State */ }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onExtend() {
        lifecycleScope.launchWhenCreated {
            // Nothing happens if no item is selected or getInAppItemWithPayment returns null.
            val item = viewModel.selectedItem.value ?: return@launchWhenCreated
            viewModel.getInAppItemWithPayment(item.id)?.let {
                // The item's wxpay and alipay values are passed to the dialog, and its click
                // handler receives the dialog, this fragment and the item.
                val selectDialog = PaySelectDialog.Companion.newInstance(it.wxpay, it.alipay, false).apply {
                    setListener(PayOptionClickHandler(
                        this,
                        this@MembershipStatusFragment,
                        it
                    ) as (String) -> Unit)
                }
                selectDialog.show(childFragmentManager, null)
            }
        }
    }
}
