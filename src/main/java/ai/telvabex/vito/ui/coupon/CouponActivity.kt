/*
 * Lets the user redeem a code, either typed into the input field or supplied through the "code"
 * and "desc" intent extras. The action button and an intent-supplied code both go to
 * viewModel.applyCode, and the outcome comes back through three one-shot events: applyDoneEvent
 * shows a toast, appliedCodeEvent shows a success dialog, and errorEvent picks a message dialog by
 * exception type. The state LiveData separately opens a failure dialog, and
 * viewModel.loadSubscriptionState is called last. Each dialog is shown only if no fragment with
 * its tag is already present, so repeated emissions do not stack copies.
 */
package ai.telvabex.vito.ui.coupon

import ai.telvabex.vito.ui.coinshop.CoinHistoryActivity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.ui.binding.ToolbarBaseBinding as ActivityCouponBinding
import app.api.error.BadRequestException
import app.api.error.CouponAlreadyUsedException
import app.api.error.InvalidCouponException
import app.api.error.PlanAlreadyHeldException
import app.api.error.RewardPayoutException
import app.auth.linkText
import app.logging.AppLogger
import app.logging.SupportMailer
import app.auth.observeUnhandled
import app.ui.BaseActivity
import app.ui.dialog.MessageDialog
import app.ui.dialog.TransPackFailedDialog
import app.invite.tasks.GiftCodeViewModel
import app.auth.runSilently
import app.util.setOnClickListener
import com.mingchuangyi.sujibao.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponActivity : BaseActivity() {

    private val inviteCode: String? by lazy { intent.getStringExtra("code") }
    /**
     * The description is read only when a code extra exists, so without "code" this stays null
     * even if "desc" was passed.
     */
    private val inviteDesc: String? by lazy { inviteCode?.let { intent.getStringExtra("desc") } }

    private lateinit var binding: ActivityCouponBinding
    private val viewModel: GiftCodeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dataBinding = DataBindingUtil.inflate<ActivityCouponBinding>(layoutInflater, R.layout.activity_coupon, null, false)
        dataBinding.lifecycleOwner = this
        // The view model and two of its LiveData fields are handed to the layout, and
        // lifecycleOwner is set first so bound LiveData values update the views.
        dataBinding.setScreenState(viewModel)
        dataBinding.setErrorState(viewModel.canApply)
        dataBinding.setErrorLiveData(viewModel.loading)

        val toolbarBinding = dataBinding.contentBinding
        toolbarBinding.lifecycleOwner = this
        toolbarBinding.titleText.text = getString(R.string.coupon_invite)
        toolbarBinding.backButton.setOnClickListener(true) { onBackPressedDispatcher.onBackPressed() }

        val input = dataBinding.actionButton
        input.setOnClickListener(true) {
            // A code from the intent takes priority, and the field's text is then ignored; typed
            // text is trimmed, so " AB12 " is sent as "AB12".
            viewModel.applyCode(inviteCode ?: dataBinding.inputField.text.toString().trim())
        }

        val entry = dataBinding.inputField
        entry.inputType = InputType.TYPE_CLASS_TEXT
        // With an intent code the field is disabled and only shows the description, falling back
        // to the code itself, as its hint.
        if (inviteCode != null) {
            entry.hint = inviteDesc ?: inviteCode
            entry.isEnabled = false
        }

        // Both links start their target activity inside runSilently, so a failure to launch is
        // handled there rather than in this screen.
        dataBinding.subtitleView.linkText(getString(R.string.coupon_register_contact)) {
            runSilently {
                startActivity(SupportMailer.buildFeedbackIntent())
            }
        }

        dataBinding.countView.linkText(getString(R.string.my_coin_link)) {
            runSilently {
                startActivity(Intent(this, CoinHistoryActivity::class.java))
            }
        }

        entry.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // After every edit, viewModel.loading is set to whether the text is null or blank,
                // so clearing the field sets it to true and typing "a" sets it to false.
                viewModel.loading.value = s == null || s.isBlank()
            }

        })

        binding = dataBinding
        viewModel.state.observe(this) { subscriptionStatus ->
            // Only the states at ordinals 4 and 5 show the membership failure dialog
            if (subscriptionStatus != null && (subscriptionStatus.ordinal == 4 || subscriptionStatus.ordinal == 5)) {
                with(supportFragmentManager) {
                    if (findFragmentByTag("membership_failed_by_last_subs") == null) {
                        TransPackFailedDialog(subscriptionStatus, false) { }
                            .show(this, "membership_failed_by_last_subs")
                    }
                }
            }
        }
        // On success the field is cleared so the same code is not resubmitted; the toast formats
        // settings.hostIncreaseCoin as it is when the event arrives.
        viewModel.applyDoneEvent.observeUnhandled(this) {
            Toast.makeText(
                this,
                getString(R.string.invite_code_is_correct, viewModel.settings.value?.hostIncreaseCoin),
                Toast.LENGTH_SHORT
            ).show()
            binding.inputField.text.clear()
        }

        viewModel.appliedCodeEvent.observeUnhandled(this) {
            with(supportFragmentManager) {
                // When the intent supplied a description, the success message includes it;
                // otherwise the plain message is used.
                val dialog = MessageDialog(
                    message = inviteDesc?.let { getString(R.string.coupon_code_is_correct_with_desc, it) }
                            ?: getString(R.string.coupon_code_is_correct),
                    pos = getString(R.string.OK) to { binding.inputField.text.clear() }
                )
                if (findFragmentByTag("show_coupon_code_is_correct") == null) {
                    dialog.show(this, "show_coupon_code_is_correct")
                }
            }
        }

        viewModel.errorEvent.observeUnhandled(this) {
            // Every error is logged before the branch below picks a dialog.
            AppLogger.INSTANCE.logWarning(tag, it)
            when(it) {
                is BadRequestException -> {
                    with(supportFragmentManager) {
                        val dialog = MessageDialog(message = getString(R.string.invite_code_is_not_correct),
                            pos = getString(R.string.OK) to { binding.inputField.text.clear() })
                        if (findFragmentByTag("show_invite_code_is_not_correct") == null) {
                            dialog.show(this, "show_invite_code_is_not_correct")
                        }
                    }
                }
                is InvalidCouponException -> {
                    with(supportFragmentManager) {
                        val dialog = MessageDialog(message = getString(R.string.coupon_code_is_not_correct),
                            pos = getString(R.string.OK) to { binding.inputField.text.clear() })
                        if (findFragmentByTag("show_coupon_code_is_not_correct") == null) {
                            dialog.show(this, "show_coupon_code_is_not_correct")
                        }
                    }
                }
                is PlanAlreadyHeldException -> {
                    with(supportFragmentManager) {
                        val dialog = MessageDialog(message = getString(R.string.redundant_code_with_membership),
                            pos = getString(R.string.OK) to { binding.inputField.text.clear() })
                        if (findFragmentByTag("show_coupon_code_is_not_correct") == null) {
                            dialog.show(this, "show_coupon_code_is_not_correct")
                        }
                    }
                }
                is CouponAlreadyUsedException -> {
                    with(supportFragmentManager) {
                        val dialog = MessageDialog(message = getString(R.string.already_acquired_code),
                            pos = getString(R.string.OK) to { binding.inputField.text.clear() })
                        if (findFragmentByTag("show_coupon_code_is_not_correct") == null) {
                            dialog.show(this, "show_coupon_code_is_not_correct")
                        }
                    }
                }
                is RewardPayoutException -> {
                    with(supportFragmentManager) {
                        val dialog = MessageDialog(message = getString(R.string.invite_reward_error),
                            pos = getString(R.string.OK) to { binding.inputField.text.clear() })
                        if (findFragmentByTag("show_coupon_code_is_not_correct") == null) {
                            dialog.show(this, "show_coupon_code_is_not_correct")
                        }
                    }
                }
                is GiftCodeViewModel.PausedStateException -> { /* nop */ }
                else -> {
                    with(supportFragmentManager) {
                        // Unrecognised errors get a generic message whose OK action does nothing;
                        // the dialog cannot be dismissed by cancelling and has its own
                        // "server_error" tag.
                        val dialog = MessageDialog(message = getString(R.string.common_error_msg),
                                pos = getString(R.string.OK) to {

                                })
                                .apply { isCancelable = false }
                        if (findFragmentByTag("server_error") == null) {
                            dialog.show(this, "server_error")
                        }
                    }
                }
            }

            // The field is cleared after every error, whichever branch ran, on top of the clear in
            // each dialog's OK action.
            binding.inputField.text.clear()
        }

        // The content view is set only after all bindings, listeners and observers are wired.
        setContentView(dataBinding.root)

        // An intent code is submitted automatically, once, after all the observers above are
        // registered, so they are already in place when the result arrives.
        inviteCode?.also { viewModel.applyCode(it) }

        viewModel.loadSubscriptionState()
    }

    companion object
}
