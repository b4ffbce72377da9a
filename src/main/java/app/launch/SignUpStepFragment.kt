/*
 * Shows one post-sign-in step per fragment instance, chosen by the step stored in its arguments.
 * The terms step inflates a data-bound consent layout, and every other step reuses one generic
 * layout whose title, input and buttons are set up per step. Each button hands the user's answer
 * to the activity-scoped LaunchViewModel, which decides the next step, and show() puts a new
 * instance in the container.
 */
package app.launch

import ai.telvabex.vito.data.model.Term
import ai.telvabex.vito.ui.activity.MarkDownActivity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.auth.replaceFragmentInActivity
import app.launch.LaunchViewModel.LaunchStep
import app.ui.BaseFragment
import app.ui.binding.ConsentBinding
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.launch

/**
 * The sign-up steps after the first sign-in (TERM_AGREE, USER_EXTRA_AGREE, USER_EXTRA_FILL,
 * INVITE_CODE, MIGRATION), one screen each in the launch screen's container; each answer goes to
 * LaunchViewModel, whose next step replaces this screen.
 */
class SignUpStepFragment : BaseFragment() {
    private lateinit var viewModel: LaunchViewModel

    /**
     * Read on every access, so the arguments must hold a LaunchStep under "step" before
     * onCreateView runs; show() sets it.
     */
    private val step get() = requireArguments().getSerializable("step") as LaunchStep

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so every step screen shares the same LaunchViewModel and its
        // state.
        viewModel = ViewModelProvider(requireActivity())[LaunchViewModel::class.java]
        return if (step == LaunchStep.TERM_AGREE) {
            createTermAgreeView(inflater, container)
        } else {
            createStepView(inflater, container)
        }
    }

    private fun createTermAgreeView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding: ConsentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_term_agree, container, false)
        // The binding's first pass puts its own listeners on the boxes: it runs now, before ours.
        binding.executePendingBindings()
        // Submitting needs both required terms; marketing is optional.
        val update = { binding.submitButton.isEnabled = binding.serviceTermCheck.isChecked && binding.privacyTermCheck.isChecked }
        binding.serviceTermCheck.setOnCheckedChangeListener { _, _ -> update() }
        binding.privacyTermCheck.setOnCheckedChangeListener { _, _ -> update() }
        update()
        binding.root.findViewById<View>(R.id.showServiceTermBtn).setOnClickListener { showTerm { viewModel.loadServiceTerm() } }
        binding.root.findViewById<View>(R.id.showPrivacyTermBtn).setOnClickListener { showTerm { viewModel.loadPrivacyTerm() } }
        binding.root.findViewById<View>(R.id.btn_close).setOnClickListener { requireActivity().onBackPressed() }
        // Only the marketing choice is passed. The button can be enabled only while both required
        // boxes are checked.
        binding.submitButton.setOnClickListener { viewModel.agreeTerms(binding.marketingCheck.isChecked) }
        return binding.root
    }

    private fun createStepView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_sign_up_step, container, false)
        val title = view.findViewById<TextView>(R.id.step_title)
        val input = view.findViewById<EditText>(R.id.step_input)
        val next = view.findViewById<Button>(R.id.step_next)
        val skip = view.findViewById<Button>(R.id.step_skip)
        // Every other step gets the migration screen. onCreateView has already sent TERM_AGREE to
        // its own view.
        when (step) {
            LaunchStep.USER_EXTRA_AGREE -> {
                title.setText(R.string.sign_up_extra_agree)
                input.visibility = View.GONE
                // Agreeing saves nothing yet: it moves straight to the fill step by setting the
                // step event, and the extras are passed from there.
                next.setOnClickListener { viewModel.stepEvent.value = LaunchStep.USER_EXTRA_FILL }
                skip.setOnClickListener { viewModel.saveUserExtras(false, null) }
            }
            LaunchStep.USER_EXTRA_FILL -> {
                title.setText(R.string.sign_up_extra_fill)
                input.inputType = InputType.TYPE_CLASS_NUMBER
                input.setHint(R.string.sign_up_birth_hint)
                skip.visibility = View.GONE
                // The typed text becomes an Int or null. For example, 1990 gives 1990, while an
                // empty field or 19a0 gives null, which is still passed with true.
                next.setOnClickListener { viewModel.saveUserExtras(true, input.text.toString().toIntOrNull()) }
            }
            LaunchStep.INVITE_CODE -> {
                title.setText(R.string.sign_up_invite_code)
                input.setHint(R.string.sign_up_invite_code_hint)
                // The code is trimmed, so an input of only spaces is passed as an empty string,
                // not null. Only skip sends null.
                next.setOnClickListener { viewModel.applyInviteCode(input.text.toString().trim()) }
                skip.setOnClickListener { viewModel.applyInviteCode(null) }
            }
            else -> {
                title.setText(R.string.sign_up_migration)
                input.visibility = View.GONE
                skip.visibility = View.GONE
                next.setOnClickListener { viewModel.finishMigration() }
            }
        }
        return view
    }

    private fun showTerm(load: suspend () -> Term?) {
        // Launched in the fragment's lifecycle scope, so a load still running when the fragment is
        // destroyed is cancelled. A null term opens nothing.
        lifecycleScope.launch {
            val term = load() ?: return@launch
            startActivity(Intent(context, MarkDownActivity::class.java)
                .putExtra("title", term.title ?: term.type)
                .putExtra("markdown_txt", term.markdown))
        }
    }

    companion object {
        /** Shows [step]'s screen in [activity]; false for a step that has none. */
        @JvmStatic
        fun show(activity: LaunchActivity2, step: LaunchStep): Boolean {
            // This relies on LaunchStep's declaration order: only steps from TERM_AGREE to
            // MIGRATION inclusive get a screen. A step declared outside that range returns false
            // and leaves the container as it was.
            if (step < LaunchStep.TERM_AGREE || step > LaunchStep.MIGRATION) return false
            val fragment = SignUpStepFragment().apply { arguments = bundleOf("step" to step) }
            // Replaces whatever is in content_container, so each step's screen takes the place of
            // the previous one.
            activity.replaceFragmentInActivity(fragment, R.id.content_container)
            return true
        }
    }
}
