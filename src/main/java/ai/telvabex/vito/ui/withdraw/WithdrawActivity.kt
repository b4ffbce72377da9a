/*
 * Hosts the account deletion steps in one container and moves between them by watching string
 * values on the shared view model; success texts from that view model appear as toasts.
 */
package ai.telvabex.vito.ui.withdraw

import android.os.Bundle
import android.widget.Toast
import app.auth.replaceFragmentInActivity
import app.ui.BindingActivity
import app.ui.binding.AppBarBinding
import app.withdraw.WithdrawConfirmFragment
import app.withdraw.WithdrawReasonFragment
import app.withdraw.WithdrawViewModel
import com.mingchuangyi.sujibao.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Deleting the account: the reason step, then the typed confirmation, then the withdrawal. The
 * fragments share this screen's WithdrawViewModel and signal their step through its errorMessage.
 */
class WithdrawActivity : BindingActivity<AppBarBinding>() {

    /**
     * Created by Koin and kept in this activity's ViewModelStore, so the same instance survives
     * rotation.
     */
    private val viewModel: WithdrawViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.activity_withdraw

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbarBinding?.titleText?.text = getString(R.string.withdraw)
        binding.toolbarBinding?.backButton?.setOnClickListener { onBackPressed() }

        // After recreation the fragment manager restores the step that was showing, and adding the
        // reason step again would reset it.
        if (savedInstanceState == null) {
            replaceFragmentInActivity(WithdrawReasonFragment(), R.id.content_container)
        }
        viewModel.errorMessage.observe(this) {
            // Only "confirm" and "bye" act; any other value is ignored here.
            when (it) {
                "confirm" -> replaceFragmentInActivity(WithdrawConfirmFragment(), R.id.content_container)
                "bye" -> viewModel.withdraw()
            }
        }
        // The view model posts the done event (ErrorEvent) itself, which ends the session.
        viewModel.successMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }
}
