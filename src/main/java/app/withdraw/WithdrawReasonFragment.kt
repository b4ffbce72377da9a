/*
 * Reason step of the withdrawal flow: the checked radio button is mapped to a WithdrawReason and
 * stored on the activity-shared WithdrawViewModel. Continue is enabled only while a known reason
 * is checked and signals the next step by writing "confirm" to errorMessage.
 */
package app.withdraw

import app.ui.binding.RadioGroupBinding2 as FragmentWithdrawReasonBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.BindingFragment
import com.mingchuangyi.sujibao.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WithdrawReasonFragment : BindingFragment<FragmentWithdrawReasonBinding>() {
    private val viewModel: WithdrawViewModel by sharedViewModel()

    override fun getLayoutRes(): Int = R.layout.fragment_withdraw_reason

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentWithdrawReasonBinding>(inflater, R.layout.fragment_withdraw_reason, container, false)
        binding.lifecycleOwner = this

        binding.continueButton.setOnClickListener {

            viewModel.errorMessage.value = "confirm"
        }

        binding.reasonGroup.setOnCheckedChangeListener { _, checkedId ->
            val reason = WithdrawViewModel.WithdrawReason.values().find {
                // Radio button view ids are matched against each entry's labelRes. An unknown id,
                // or -1 when the check is cleared, gives null.
                checkedId == it.labelRes
            }
            binding.continueButton.isEnabled = reason != null
            // Null is stored too, so the view model never keeps a reason whose button is no longer
            // checked.
            viewModel.reason = reason
        }
        return binding.root
    }

    companion object
}
