/*
 * Confirmation step of a withdrawal flow that shares one WithdrawViewModel with the other withdraw
 * fragments. The confirm button stays disabled until the trimmed input equals the value from
 * config.getSessionToken(), which is also shown as the input's hint. When tapped, an active
 * membership leads to a non-cancelable dialog that points to subscription management. Otherwise
 * "bye" is written to the shared errorMessage as a step signal. The description text gets a bold,
 * clickable span that also opens subscription management.
 */
package app.withdraw

import app.ui.binding.WithdrawConfirmBinding as FragmentWithdrawConfirmBinding
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.auth.boldText
import app.auth.clickableText
import app.auth.gotoSubsManage
import app.auth.logWarning
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger
import c.a.a.repository.AppRepository
import app.ui.BaseFragment
import app.ui.dialog.MessageDialog
import com.mingchuangyi.sujibao.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WithdrawConfirmFragment : BaseFragment() {

    private lateinit var binding: FragmentWithdrawConfirmBinding
    private val config by inject<AppRepository>()
    /**
     * Scoped to the activity, so this is the same instance that WithdrawReasonFragment writes the
     * chosen reason and step signals into.
     */
    private val viewModel: WithdrawViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentWithdrawConfirmBinding>(inflater, R.layout.fragment_withdraw_confirm, container, false)
        binding.lifecycleOwner = this

        binding.confirmButton.setOnClickListener {

            // Membership is read from prefs on every tap, so a change made after managing the
            // subscription counts on the next tap.
            val membership = SecureLocalUserPrefs.getMembership2()
            // With an active subscription the user is asked to manage it before withdrawing
            if (membership?.isActive() == true) {
                // Skipped when the fragment is detached; inside run, getString and
                // supportFragmentManager resolve against the activity.
                activity?.run {
                    val fragmentManager = supportFragmentManager
                    val callback: () -> Unit = {
                        activity?.gotoSubsManage()
                    }
                    val dialog = MessageDialog(
                        subtitle = getString(R.string.haeji_subs_needed),
                        primaryAction = getString(R.string.go_to_haeji) to callback
                    ).apply {
                        isCancelable = false
                    }
                    // The tag check keeps repeated taps from stacking a second copy of the dialog.
                    if (fragmentManager.findFragmentByTag("need_haeji_subs") == null) {
                        dialog.show(fragmentManager, "need_haeji_subs")
                    }
                }
            } else {
                // Same LiveData the reason step sets to "confirm"; its observer tells steps apart
                // by this text.
                viewModel.errorMessage.value = "bye"
            }


        }
        binding.descText.apply {
            val clickText = getString(R.string.withdraw_confirm_desc_click)
            val clickAction: (View) -> Unit = {
                activity?.gotoSubsManage()
            }

            // The layout's existing text is copied into a builder so spans can be added; clickText
            // must occur in it for the span to land.
            text = SpannableStringBuilder(text).also { text ->
                text.clickableText(clickText, isClickable = true, action = clickAction)
                text.boldText(clickText)
            }
            // Without LinkMovementMethod the clickable span would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Read once when the view is created, so the hint and the comparison below both use this
        // one value.
        val token = config.getSessionToken()
        binding.messageInput.setHint(token)
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when the typed text matches the hint
                s.toString().trim().let { value ->
                    with(binding.confirmButton) {
                        // The comparison is exact and case-sensitive after trimming, so "abc "
                        // matches a token "abc" but "ABC" does not.
                        isEnabled = value == token
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.messageInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The 300 ms delay makes the scroll to the bottom happen after the focus change
                // instead of at once.
                binding.scrollView.postDelayed({ binding.scrollView.fullScroll(View.FOCUS_DOWN) }, 300)
            }
        }
        return binding.root
    }

    companion object
}
