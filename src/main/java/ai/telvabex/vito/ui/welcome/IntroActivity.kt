/*
 * Configures a multi-page welcome flow by overriding IntroActivity2's hooks. A serialized scene
 * from the launching intent selects the pages shown and the analytics event logged, and one extra
 * SNS invitation page gets its own animated fragment. On the last page, an optional
 * background-permission dialog can block advancing and finish the intro when it closes. onCreate
 * re-attaches that close callback after the activity is recreated.
 */
package ai.telvabex.vito.ui.welcome

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.binding.ItemIconBinding as FragmentWelcomeSnsInvitationBinding
import c.a.a.repository.AppRepository
import app.ui.dialog.CallCatcherNotWorkingDialog
import app.auth.logEvent
import app.di.IntroActivity2
import app.di.desc
import app.di.illustQq
import app.di.illustWechat
import app.di.IntroActivity2.IntroPage as IntroPage2
import app.di.IntroActivity2.IntroPageType
import ai.telvabex.vito.ui.welcome.IntroScene
import com.mingchuangyi.sujibao.R
import org.koin.android.ext.android.inject

class IntroActivity: IntroActivity2() {
    private val serviceLazy: Lazy<AppRepository> = inject()

    override fun createFragment(page: IntroPage2): Fragment {
        // Only the page added by this class gets a custom fragment; every other page is built by
        // the base class.
        return if (page == IntroPage.SNS_INVITATION) {
            SnsInvitationFragment()
        } else {
            super.createFragment(page)
        }
    }

    /**
     * Each scene carries a key and a flag. Both membership scenes share the key "membership" and
     * set the flag to false, while NEW_USER keeps the default of true.
     */
    enum class Scene(private val key: String, private val loginRequired: Boolean = true) :
            IntroScene {
        NEW_USER("new_user"),
        MEMBERSHIP_BASIC("membership", loginRequired = false),
        MEMBERSHIP_PREMIUM("membership", loginRequired = false);

        override fun getLabel(): String {
            return key
        }

        override fun isChecked(): Boolean {
            return loginRequired
        }
    }

    enum class IntroPage : IntroPage2 {
        SNS_INVITATION,
    }

    class SnsInvitationFragment : IntroActivity2.BaseIntroFragment<FragmentWelcomeSnsInvitationBinding>() {

        override fun createAnimator(): AnimatorSet? {
            return AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(binding.desc, "alpha", 1f).apply {
                            duration = 500
                        },
                        ObjectAnimator.ofFloat(binding.illustQq, "alpha", 1f).apply {
                            duration = 500
                        },
                        ObjectAnimator.ofFloat(binding.illustQq, "translationY", 0f).apply {
                            duration = 500
                        },
                        ObjectAnimator.ofFloat(binding.illustWechat, "alpha", 1f).apply {
                            // The WeChat illustration starts 100 ms after the others, so it
                            // finishes at 600 ms against 500 ms for the rest.
                            startDelay = 100
                            duration = 500
                        },
                        ObjectAnimator.ofFloat(binding.illustWechat, "translationY", 0f).apply {
                            startDelay = 100
                            duration = 500
                        },
                )
            }
        }

        override fun getLayoutRes(): Int = R.layout.fragment_welcome_sns_invitation

        /**
         * These are the starting values createAnimator animates from: fully transparent and
         * shifted 50 down, ending opaque at translation 0.
         */
        override fun setupInitialState() {
            binding.desc.alpha = 0f
            binding.illustQq.alpha = 0f
            binding.illustQq.translationY = 50f
            binding.illustWechat.alpha = 0f
            binding.illustWechat.translationY = 50f
        }

        override fun onResume() {
            super.onResume()
            logEvent("suji_popup_welcome3")
        }
    }

    override fun createScene(): IntroScene {
        // The intent must carry an IntroScene under "scene"; a missing extra or another type makes
        // the cast throw.
        return intent.getSerializableExtra("scene") as IntroScene
    }

    override fun onSceneReady(scene: IntroScene) {
        // NEW_USER matches no branch, so it logs nothing here.
        when (scene) {
            Scene.MEMBERSHIP_BASIC -> {
                logEvent("mbship_welcome_basic")
            }

            Scene.MEMBERSHIP_PREMIUM -> {
                logEvent("mbship_welcome_premium")
            }
        }
    }

    override fun createPages(scene: IntroScene): List<IntroPage2> {
        // REC_SETTING ends every scene's list, and NEW_USER is the only scene that includes
        // SNS_INVITATION.
        return when (scene) {
            Scene.NEW_USER -> {
                listOf(
                        IntroPageType.APP_DESCRIPTION,
                        IntroPageType.CHANGE_FREE,
                        IntroPage.SNS_INVITATION,
                        IntroPageType.REC_SETTING
                )
            }

            Scene.MEMBERSHIP_BASIC -> {
                listOf(
                        IntroPageType.WELCOME_BASIC,
                        IntroPageType.REC_SETTING
                )
            }

            Scene.MEMBERSHIP_PREMIUM -> {
                listOf(
                        IntroPageType.WELCOME_PREMIUM,
                        IntroPageType.CLOUD,
                        IntroPageType.REC_SETTING
                )
            }

            else -> {
                // Any IntroScene other than the three values of Scene stops here with an
                // IllegalStateException.
                error("IllegalState")
            }
        }
    }

    override fun canGoNext(position: Int): Boolean {
        // Every page except the last may always advance.
        if (position != pageList.size - 1) return true

        // On the last page, show the background permission dialog instead of advancing when it is available
        return if (intent.getBooleanExtra("show_bg_permission_popup", false)) {
            (serviceLazy.value.getNavigationEvents() as? CallCatcherNotWorkingDialog)?.apply {
                onClose = { finishIntro() }
                show(supportFragmentManager, "bg_permission")
            } == null
        } else true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored by the fragment manager after recreation has lost its onClose lambda,
        // so it is set again here so that closing it still finishes the intro.
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag("bg_permission") as? CallCatcherNotWorkingDialog)?.apply {
                onClose = { finishIntro() }
            }
        }
    }

    companion object {
    }
}
