/*
 * Shows a returning user's saved name, account id and provider icon, and lets them sign in again
 * with the provider saved on the device. The view model is taken from the activity, so the login
 * request goes out through it and its message event comes back to end the button's progress state.
 * The binding is inflated and stored in onCreateView, and onActivityCreated's observers and every
 * click handler read that stored binding. The other-login link and the delete confirmation both
 * send the user back to authentication through the view model.
 */
package app.launch

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AuthResult
import app.auth.AuthType
import app.local.prefs.SecureLocalUserPrefs
import app.ui.BaseFragment
import app.ui.binding.SignInBinding
import app.ui.dialog.MessageDialog
import app.logging.NoOpActionFour
import app.util.ViewUtils
import app.util.setOnClick
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import com.mingchuangyi.sujibao.R

class LoginFragment2 : BaseFragment() {
    private lateinit var binding: SignInBinding
    private lateinit var viewModel: LaunchViewModel

    override fun onStart() {
        super.onStart()
        // Logged on every start, so coming back to this screen is counted again.
        logEvent("suji_page_login")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the instance outlives this fragment and is shared with
        // anything else that asks the activity for it.
        val vm = ViewModelProvider(requireActivity())[LaunchViewModel::class.java]
        viewModel = vm

        vm.messageEvent.observe(viewLifecycleOwner) {
            // A cancelled result leaves the spinner running and the button disabled; any other
            // message restores the label and re-enables login.
            if (it != AuthResult.Cancelled.instance) {
                binding.loginButton.hideProgress("로그인")
                setLoginEnabled(true)
            }
        }
        viewModel.reauthRequiredEvent.observe(viewLifecycleOwner) {
            // A false value does nothing, so once reauthentication is required the button stays
            // disabled.
            if (it) {
                binding.loginButton.isEnabled = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: SignInBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_login_2, container, false
        )
        binding.lifecycleOwner = this
        val user = SecureLocalUserPrefs
        val localUser = user.user
        // Without a saved user, the name, email and image keep whatever the layout supplies.
        if (localUser != null) {
            binding.nameText.text = localUser.name
            binding.emailText.text = localUser.getAccountId(user.authType)
            binding.profileImage.setImageResource(
                when (user.authType) {
                    AuthType.QQ     -> R.drawable.ic_circle_qq
                    AuthType.WECHAT -> R.drawable.ic_circle_wechat
                    else            -> 0
                }
            )
        }

        binding.loginTypeText.setOnClickListener {
            logEvent("login_other")
            viewModel.goBackToAuth()
        }

        binding.moreButton.setOnClickListener { v: View ->
            val popupMenu = PopupMenu(requireContext(), v, Gravity.END)
            popupMenu.menuInflater.inflate(R.menu.login, popupMenu.menu)
            // The listener ignores which item was chosen, so any item is handled as the
            // delete-local-user action.
            popupMenu.setOnMenuItemClickListener {
                logEvent("login_delete")
                val context = requireContext()
                val fm = requireActivity().supportFragmentManager
                // Confirming only calls goBackToAuth; cancelling runs NoOpActionFour.INSTANCE.
                val dialog = MessageDialog(
                    null,
                    null,
                    context.getString(R.string.delete_local_user_desc),
                    null,
                    context.getString(R.string.delete_local_user_ok) to { viewModel.goBackToAuth() },
                    context.getString(R.string.cancel) to NoOpActionFour.INSTANCE
                )
                // The tag check keeps repeated taps from stacking a second dialog while one is
                // still attached.
                if (fm.findFragmentByTag("delete_local_user") == null) {
                    dialog.show(fm, "delete_local_user")
                }

                // Returning true marks the item click as consumed.
                true
            }
            popupMenu.show()
        }

        // Registers the button with this fragment's lifecycle before showProgress or hideProgress
        // are used on it.
        bindProgressButton(binding.loginButton)
        binding.loginButton.setOnClick(true) {
            logEvent("login_again")
            // Disabling first blocks repeat taps until a message event that is not a cancellation
            // re-enables the button.
            setLoginEnabled(false)
            binding.loginButton.showProgress { progressColor = Color.GRAY }
            // Only QQ and WeChat start a login, each with the provider saved on this device.
            when (SecureLocalUserPrefs.authType) {
                AuthType.QQ     -> viewModel.loginWith(AuthType.QQ)
                AuthType.WECHAT -> viewModel.loginWith(AuthType.WECHAT)
                else            -> {}
            }
        }

        // Stored only after every listener is set up; setLoginEnabled, onPause and the observers
        // all read this field.
        this.binding = binding

        return binding.root
    }

    private fun setLoginEnabled(enabled: Boolean) {
        binding.loginButton.isEnabled = enabled
    }

    override fun onPause() {
        // Clears any spinner left from a login attempt whenever the fragment pauses.
        binding.loginButton.hideProgress(null)
        super.onPause()
    }

    companion object
}
