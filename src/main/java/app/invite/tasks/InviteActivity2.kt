/*
 * Binds GiftCodeViewModel to the invite layout and renders its state. Tapping the container copies
 * the invite code to the clipboard. Observers on the reward count, the settings and the invite
 * code redraw the progress bar, the descriptive text and the code label. The view model comes from
 * Koin, and the observers are tied to this activity's lifecycle.
 */
package app.invite.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.auth.logWarning
import app.local.prefs.AppConfig
import app.logging.AppLogger
import app.ui.BindingActivity
import app.ui.binding.MemberListBinding
import app.util.ViewUtils
import app.util.setClickListener
import com.mingchuangyi.sujibao.R
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class InviteActivity2 : BindingActivity<MemberListBinding>() {

    val viewModel: GiftCodeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.INSTANCE.logWarning(tag, AppConfig.INSTANCE.settings.toString())

        // A lifecycle owner is needed for binding expressions on the view model's LiveData to
        // refresh by themselves.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        binding.toolbar.apply {
            lifecycleOwner = this@InviteActivity2
            titleText.text = getString(R.string.invite, AppConfig.INSTANCE.settings.inviteCount)
            backButton.setClickListener(true) {
                onBackPressed()
            }
        }
        binding.container.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The code is read when the container is tapped, so the latest inviteCode value is the
            // one copied.
            val clip = ClipData.newPlainText("vito_invite_code", viewModel.inviteCode.value)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, this.getString(R.string.copy_done), Toast.LENGTH_SHORT).show()
        }

        viewModel.rewardCount.observe(this, Observer { current ->
            binding.progressBar.apply {
                // The range comes from the progress bar's existing min and max, not from the
                // reward count.
                val min = this.min
                val max = this.max
                progressBar.apply {
                    this.max = max
                    // ProgressBar.setMin exists only from API 26, so older devices keep their
                    // default minimum.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) this.min = min
                    this.progress = current
                    this.secondaryProgress = current
                }

                minTextView.text = min.toString()
                maxTextView.text = context.getString(R.string.count_with_unit, max.toString())
                progressTextView.text =
                    if (current > 0) current.toString() else ""
                // The max label is hidden only when the count equals the maximum exactly, for
                // example current 10 with max 10.
                ViewUtils.setVisible(maxTextView, max != current, false)
                progressTextView.apply {
                    val p = layoutParams as ConstraintLayout.LayoutParams
                    p.horizontalBias =
                        (current.toFloat() / max - min)
                    layoutParams = p
                }
            }
            binding.titleText.text =
                getString(
                    R.string.invite_cur_reward_coin,
                    current
                )
        })
        viewModel.settings.observe(this, Observer { settings ->
            binding.nameText.text = settings.inviteCount.let {
                // A zero inviteCount yields empty text, which also avoids dividing by zero. For
                // example, maxServiceCoin 300 with inviteCount 3 gives a per-invite amount of 100.
                if (it == 0) "" else getString(
                    R.string.invite_code_desc,
                    it,
                    settings.maxServiceCoin / settings.inviteCount,
                    settings.maxServiceCoin
                )
            }
        })
        viewModel.inviteCode.observe(this, Observer { code ->
            binding.countText.text = code
        })
    }

    override fun getLayoutRes(): Int = R.layout.activity_invite
}
