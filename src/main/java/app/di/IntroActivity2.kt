/*
 * Runs an onboarding pager in which a subclass supplies a scene and the list of pages for it. Each
 * page is a fragment that resets its views to a starting state and plays a fade or pulse animation
 * while it is resumed. onCreate builds the scene and pages first, then attaches a ViewPager2
 * adapter that maps each IntroPage to a fragment through createFragment. The next button either
 * advances the pager or, on the last page, records that the scene was shown and finishes with
 * RESULT_OK. The cloud page writes its switch state back to the activity, and onDestroy persists
 * that state.
 */
package app.di

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.auth.bulletText
import app.auth.toTimeString
import app.local.prefs.SecureLocalUserPrefs
import app.ui.BindingActivity
import app.ui.BindingFragment
import app.auth.logEvent
import app.ui.binding.IllustBinding
import app.ui.binding.IllustBindingBase
import app.ui.binding.OnboardingBindingBase
import app.ui.binding.OnboardingPagerBinding
import app.ui.binding.SettingsSwitchBinding
import app.ui.binding.DetailBaseBinding
import app.ui.binding.SimpleItemBinding
import app.ui.binding.TitleBinding2
import app.ui.binding.TitleTextBinding
import com.bumptech.glide.Glide
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class IntroActivity2: BindingActivity<OnboardingPagerBinding>() {

    /**
     * Base for every intro page. After the view exists, onViewCreated builds the animator and then
     * puts the views into their starting state. onResume starts the animator, and onPause resets
     * the views and cancels it, so each visit replays the animation from the start.
     */
    abstract class BaseIntroFragment<T: ViewDataBinding>: BindingFragment<T>() {

        /**
         * Null when a subclass does not override createAnimator. In that case the start and cancel
         * calls in onResume and onPause do nothing.
         */
        var animator: AnimatorSet? = null

        /**
         * Subclasses set starting property values here, usually alpha 0. An ObjectAnimator built
         * with a single target value reads its start value from the property when it starts, so
         * this reset is what makes a fade run from 0 to 1 again.
         */
        @CallSuper
        open fun setupInitialState() {}

        /**
         * Called only from onViewCreated, after super, so a subclass can safely read binding views
         * here.
         */
        open fun createAnimator(): AnimatorSet? = null

        override fun onPause() {
            // Resets the views before the animation is cancelled. A cancelled ObjectAnimator
            // leaves the property where it stopped, so without this reset a later resume would
            // fade from a half-visible value.
            setupInitialState()
            animator?.cancel()
            super.onPause()
        }

        override fun onResume() {
            animator?.start()
            super.onResume()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The order matters: the animator must exist before setupInitialState runs, and both
            // must run before the first onResume starts it.
            animator = createAnimator()
            setupInitialState()
        }
    }

    class CoinFragment: BaseIntroFragment<TitleTextBinding>() {
        /**
         * A duration set on the AnimatorSet applies to every child, so desc goes from its reset
         * alpha of 0 to 1 in 500 ms.
         */
        override fun createAnimator() = AnimatorSet()
            .apply {
                play(ObjectAnimator.ofFloat(binding.desc, "alpha", 1f))
                duration = 500
            }

        override fun setupInitialState() {
            super.setupInitialState()
            binding.desc.alpha = 0f
        }

        override fun getLayoutRes(): Int { return R.layout.fragment_welcome_about_coin }
    }

    class AboutMembershipFragment: BaseIntroFragment<TitleBinding2>() {
        /**
         * The same single 500 ms fade-in of desc as CoinFragment.
         */
        override fun createAnimator() = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(binding.desc, "alpha", 1f))
            duration = 500
        }

        override fun setupInitialState() {
            super.setupInitialState()
            binding.desc.alpha = 0f
        }

        override fun getLayoutRes() = R.layout.fragment_welcome_about_membership
    }

    class ExportFragment: BaseIntroFragment<SimpleItemBinding>() {
        /**
         * The same single 500 ms fade-in of desc as CoinFragment.
         */
        override fun createAnimator() = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(binding.desc, "alpha", 1f))
            duration = 500
        }

        override fun setupInitialState() {
            super.setupInitialState()
            binding.desc.alpha = 0f
        }

        override fun getLayoutRes() = R.layout.fragment_welcome_about_export
    }

    class CloudFragment: BaseIntroFragment<SettingsSwitchBinding>() {
        /**
         * Adds bullet spans to desc3, wires the auto-backup switch to the activity, and picks the
         * storage icon from the stored membership.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val ctx = view.context
            val textColor = ctx.getColor(R.color.font_999)
            binding.desc3.let {
                val spannable = SpannableStringBuilder(it.text)

                // bulletText is applied to a copy of the current text, and the copy is then set
                // back so the spans are shown.
                spannable.bulletText(8f, textColor)
                it.text = spannable
            }

            // Every check change goes through the activity's cloudSwitchOn setter, which also
            // marks the value as set so onDestroy will persist it.
            binding.cloudSwitch.setOnCheckedChangeListener { _, isChecked ->
                (activity as? IntroActivity2)?.let {
                    it.cloudSwitchOn = isChecked
                }
            }

            // The listener is attached before this call, so if the switch starts unchecked,
            // checking it here fires the listener and records true. If the switch is already
            // checked, CompoundButton does not notify and nothing is recorded.
            binding.cloudSwitch.isChecked = true

            // Shows ic_infinite only when a membership exists, it has a subscription item, and
            // that item is unlimited. A null membership, a null item or a limited item all fall
            // back to ic_300gb.
            binding.iconImage.setImageResource(
                SecureLocalUserPrefs.membership?.subscriptionItem
                    ?.takeIf {
                        it.isUnlimited
                    }
                    ?.let { R.drawable.ic_infinite }
                    ?: R.drawable.ic_300gb
            )
        }

        override fun createAnimator() = AnimatorSet()
            .apply {
                // The four views fade in one after another, 500 ms each, so desc3 is fully visible
                // about 2000 ms after resume.
                playSequentially(
                    ObjectAnimator.ofFloat(binding.desc1, "alpha", 1f)
                        .apply { duration = 500 },
                    ObjectAnimator.ofFloat(binding.desc2, "alpha", 1f)
                        .apply { duration = 500 },
                    ObjectAnimator.ofFloat(binding.cloudSwitch, "alpha", 1f)
                        .apply { duration = 500 },
                    ObjectAnimator.ofFloat(binding.desc3, "alpha", 1f)
                        .apply { duration = 500 }
                )
            }

        override fun setupInitialState() {
            super.setupInitialState()
            binding.desc1.alpha = 0f
            binding.desc2.alpha = 0f
            binding.cloudSwitch.alpha = 0f
            binding.desc3.alpha = 0f
        }

        override fun getLayoutRes() = R.layout.fragment_welcome_cloud
    }

    class ChangeFreeFragment: BaseIntroFragment<IllustBindingBase>() {
        /**
         * The event is logged on every resume, including when the user returns to this page.
         */
        override fun onResume() {
            super.onResume()
            logEvent("suji_popup_welcome2")
        }

        /**
         * desc fades in over 500 ms while the icon grows to 1.2x in both axes over 600 ms and
         * shrinks back forever. Because of the infinite repeat, the set never ends on its own and
         * runs until onPause cancels it.
         */
        override fun createAnimator() = AnimatorSet()
            .apply {
                val descAnimator = ObjectAnimator.ofFloat(binding.desc, "alpha", 1f)
                    .apply {
                        duration = 500
                    }
                val scaleXAnimator = ObjectAnimator.ofFloat(binding.iconView, "scaleX", 1.2f)
                    .apply {
                        duration = 600
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                    }
                val scaleYAnimator = ObjectAnimator.ofFloat(binding.iconView, "scaleY", 1.2f)
                    .apply {
                        duration = 600
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                    }
                play(descAnimator).with(scaleXAnimator).with(scaleYAnimator)
            }

        /**
         * Only desc is reset here; the icon's scale is left as the animator last set it.
         */
        override fun setupInitialState() {
            super.setupInitialState()
            binding.desc.alpha = 0f
        }

        override fun getLayoutRes() = R.layout.fragment_welcome_change_free
    }

    class AppDescriptionFragment: BaseIntroFragment<IllustBinding>() {
        override fun onResume() {
            super.onResume()
            logEvent("suji_popup_welcome1")
        }

        /**
         * The ggotgaru view slides up from 50 px to 0 while fading in over 500 ms. desc fades in
         * only after that pair ends, so the whole sequence takes about 1000 ms.
         */
        override fun createAnimator() = AnimatorSet()
            .apply {
                val descAnimator = ObjectAnimator.ofFloat(binding.desc, "alpha", 1f)
                    .apply {
                        duration = 500
                    }
                val ggotgaruAlphaAnimator = ObjectAnimator.ofFloat(binding.ggotgaru, "alpha", 1f)
                    .apply {
                        duration = 500
                    }
                val ggotgaruTranslationAnimator = ObjectAnimator.ofFloat(binding.ggotgaru, "translationY", 0f)
                    .apply {
                        duration = 500
                    }
                play(ggotgaruTranslationAnimator).with(ggotgaruAlphaAnimator).before(descAnimator)
            }

        /**
         * The drawable cast throws unless scrollAnimImage holds an AnimatedVectorDrawable. Because
         * this runs from onViewCreated and from onPause, the vector animation is started again on
         * each of those calls.
         */
        override fun setupInitialState() {
            super.setupInitialState()
            binding.desc.alpha = 0f
            binding.ggotgaru.alpha = 0f
            binding.ggotgaru.translationY = 50f
            (binding.scrollAnimImage.drawable as AnimatedVectorDrawable)
                .start()
        }

        override fun getLayoutRes() = R.layout.fragment_welcome_app_description
    }

    class MembershipFragment: BaseIntroFragment<DetailBaseBinding>() {
        /**
         * Fills the texts only when a membership is stored; otherwise the layout's own texts stay.
         * This fragment serves both WELCOME_BASIC and WELCOME_PREMIUM, so the tag below comes from
         * the stored product rather than from the page type.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            SecureLocalUserPrefs.membership?.let { membership ->
                val ctx = view.context
                // When this resource flag is false, an empty string takes the user's name in the
                // formatted title and desc1.
                val showUserName = ctx.resources.getBoolean(R.bool.show_membership_user_name)
                binding.title.text = ctx.getString(
                    R.string.intro_membership_title,
                    if (showUserName) SecureLocalUserPrefs.user?.name else "",
                    membership.planName(ctx)
                )
                binding.joinedAt.text = ctx.getString(
                    R.string.intro_membership_joined_at,
                    membership.joinedAt()?.toTimeString()
                )
                binding.desc1.text = ctx.getString(
                    R.string.intro_welcome_membership_desc1,
                    if (showUserName) SecureLocalUserPrefs.user?.name else "",
                )
                // The comparison with true treats a missing subscription item like a non-matching
                // one. For example, a product id of "subs.premium.year" or any id containing
                // "standard" gives PREMIUM, and a null item gives BASIC.
                binding.tag.text = if (
                    membership.subscriptionItem?.let {
                        it.productId.startsWith("subs.premium") ||
                                it.productId.contains("standard") ||
                                it.productId.contains("premium.ob")
                    } == true
                ) {
                    "PREMIUM"
                } else {
                    "BASIC"
                }
            }
        }

        /**
         * desc1 fades in over 500 ms, then desc2 fades in over the next 500 ms.
         */
        override fun createAnimator() = AnimatorSet()
            .apply {
                val desc1Animator = ObjectAnimator.ofFloat(binding.desc1, "alpha", 1f)
                    .apply { duration = 500 }
                val desc2Animator = ObjectAnimator.ofFloat(binding.desc2, "alpha", 1f)
                    .apply { duration = 500 }
                play(desc1Animator).before(desc2Animator)
            }

        override fun setupInitialState() {
            super.setupInitialState()
            binding.desc1.alpha = 0f
            binding.desc2.alpha = 0f
        }

        override fun getLayoutRes() = R.layout.fragment_welcome_membership

        companion object
    }

    class RecSettingFragment: BaseIntroFragment<OnboardingBindingBase>() {
        override fun onResume() {
            super.onResume()
            logEvent("suji_popup_welcome4")
        }

        /**
         * The two play chains are separate, so the glow pulses and the desc1-then-desc2 fade all
         * begin together on start.
         */
        override fun createAnimator() = AnimatorSet()
            .apply {
                val desc1Animator = ObjectAnimator.ofFloat(binding.desc1, "alpha", 1f)
                    .apply { duration = 500 }
                val desc2Animator = ObjectAnimator.ofFloat(binding.desc2, "alpha", 1f)
                    .apply { duration = 500 }
                // Each glow moves from its reset alpha of 0 up to 0.1 (or 0.3 for the x2 glows)
                // over 1000 ms and back, repeating until cancelled.
                val glow11Animator = ObjectAnimator.ofFloat(binding.iconGlow11, "alpha", 0.1f)
                    .apply {
                        repeatMode = ValueAnimator.REVERSE
                        duration = 1000
                        repeatCount = ValueAnimator.INFINITE
                    }
                val glow21Animator = ObjectAnimator.ofFloat(binding.iconGlow21, "alpha", 0.1f)
                    .apply {
                        repeatMode = ValueAnimator.REVERSE
                        duration = 1000
                        repeatCount = ValueAnimator.INFINITE
                    }
                val glow12Animator = ObjectAnimator.ofFloat(binding.iconGlow12, "alpha", 0.3f)
                    .apply {
                        repeatMode = ValueAnimator.REVERSE
                        duration = 1000
                        repeatCount = ValueAnimator.INFINITE
                    }
                val glow22Animator = ObjectAnimator.ofFloat(binding.iconGlow22, "alpha", 0.3f)
                    .apply {
                        repeatMode = ValueAnimator.REVERSE
                        duration = 1000
                        repeatCount = ValueAnimator.INFINITE
                    }
                play(glow11Animator).with(glow21Animator).with(glow12Animator).with(glow22Animator)
                play(desc1Animator).before(desc2Animator)
            }

        override fun setupInitialState() {
            super.setupInitialState()
            // The GIF is loaded into glow2A through Glide every time the state is reset, that is
            // on view creation and on each pause.
            binding.glow2A.let {
                Glide.with(it.context)
                    .asGif()
                    .load(R.drawable.star_3x)
                    .into(it)
            }

            binding.desc1.alpha = 0f
            binding.desc2.alpha = 0f
            binding.iconGlow11.alpha = 0f
            binding.iconGlow12.alpha = 0f
            binding.iconGlow21.alpha = 0f
            binding.iconGlow22.alpha = 0f
        }

        override fun getLayoutRes() = R.layout.fragment_welcome_rec_setting
    }

    /**
     * Uses the activity's fragment manager and lifecycle, so pages are kept and restored with the
     * activity. It reads pageList when called, so pages must be assigned before the adapter is
     * attached, which onCreate does.
     */
    inner class IntroPagerAdapter: FragmentStateAdapter(
        this@IntroActivity2.supportFragmentManager,
        this@IntroActivity2.lifecycle
    ) {
        override fun getItemCount(): Int {
            return pageList.size
        }

        override fun createFragment(position: Int): Fragment {
            return this@IntroActivity2.createFragment(pageList[position])
        }
    }

    /**
     * Assigned in onCreate from createScene. Its isChecked and label are read in finishIntro.
     */
    lateinit var scene: SelectableItem

    lateinit var pages: List<IntroPage>

    val pageList: List<IntroPage> get() = pages

    /**
     * Any write, including the one triggered by the cloud page's initial check, sets
     * cloudSwitchSet.
     */
    var cloudSwitchOn = false
        set(value) {
            field = value
            cloudSwitchSet = true
        }

    private var cloudSwitchSet = false

    /**
     * Maps each IntroPageType to its fragment, and both welcome types map to MembershipFragment.
     * Any other IntroPage throws unless a subclass overrides this method.
     */
    open fun createFragment(page: IntroPage): Fragment = when (page) {
        IntroPageType.APP_DESCRIPTION -> AppDescriptionFragment()
        IntroPageType.CHANGE_FREE -> ChangeFreeFragment()
        IntroPageType.ABOUT_COIN -> CoinFragment()
        IntroPageType.ABOUT_MEMBERSHIP -> AboutMembershipFragment()
        IntroPageType.ABOUT_EXPORT -> ExportFragment()
        IntroPageType.WELCOME_BASIC -> MembershipFragment()
        IntroPageType.WELCOME_PREMIUM -> MembershipFragment()
        IntroPageType.CLOUD -> CloudFragment()
        IntroPageType.REC_SETTING -> RecSettingFragment()
        else -> throw IllegalStateException("IllegalState")
    }

    override fun getLayoutRes() = R.layout.activity_welcome

    @CallSuper
    open fun onSceneReady(scene: SelectableItem) {

    }

    abstract fun createPages(scene: SelectableItem): List<IntroPage>
    abstract fun createScene(): SelectableItem

    /**
     * The next button does nothing while this returns false for the current position.
     */
    open fun canGoNext(position: Int) = true

    fun finishIntro() {

        // The update runs on MainScope, which is not tied to this activity, so the finish() below
        // does not cancel it.
        if (scene.isChecked) {
            // inject() resolves the updater's dependency from Koin.
            val userSeenIntroUpdater = UserSeenIntroUpdater(inject())
            MainScope().launch {
                userSeenIntroUpdater.updateUserSeenIntro()
            }
        }

        // Adds this scene's label to the stored collection of shown scenes, whether or not the
        // scene is checked.
        SecureLocalUserPrefs.shownIntroScenes = SecureLocalUserPrefs.shownIntroScenes.plus(scene.label)

        // The result intent carries a copy of the launching intent's extras.
        setResult(Activity.RESULT_OK, Intent().also { it.putExtras(intent) })

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order is needed: createPages takes the scene, and both must be assigned before
        // onSceneReady and before the adapter reads pageList.
        scene = createScene()
        pages = createPages(scene)
        onSceneReady(scene)

        binding.viewPager.adapter = IntroPagerAdapter()
        // The indicator gets one dot per page, drawn with the off and on drawables.
        binding.pageIndicator.setup(
            pages.size,
            R.drawable.page_indicator_off,
            R.drawable.page_indicator_on,
            0,
            8f,
            16f,
            6f,
            true
        )
        binding.viewPager.registerOnPageChangeCallback(
            object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.pageIndicator.highlight(position, true)
                    // On the last page, the label depends on its page type. For example, with
                    // three pages whose last is REC_SETTING, position 2 shows
                    // intro_rec_setting_next_btn and positions 0 and 1 show btn_next.
                    binding.nextBtn.text = if (position == pages.size - 1) {
                        if (pages[position] == IntroPageType.REC_SETTING) {
                            getString(R.string.intro_rec_setting_next_btn)
                        } else {
                            getString(R.string.finish_intro)
                        }
                    } else {
                        getString(R.string.btn_next)
                    }
                }
            }
        )

        binding.nextBtn.setOnClickListener {
            val currentPosition = binding.viewPager.currentItem
            if (canGoNext(currentPosition)) {
                // With three pages, pressing at position 2 finishes the intro, and pressing at 0
                // or 1 moves to the next page.
                if (currentPosition == pageList.size - 1) {
                    finishIntro()
                } else {
                    binding.viewPager.setCurrentItem(currentPosition + 1)
                }
            }
        }
    }

    /**
     * This writes the flag on destroy. If the cloud page never set it, the stored value is kept.
     */
    override fun onDestroy() {
        if (cloudSwitchSet) {
            // Writes nothing if the cloud page never changed the switch.
            SecureLocalUserPrefs.cloudAutoBackup = cloudSwitchOn
        }
        super.onDestroy()
    }

    companion object

    /**
     * Marker type for pages. The enum below implements it, and createFragment handles only those
     * values unless overridden.
     */
    interface IntroPage

    enum class IntroPageType: IntroPage {
        APP_DESCRIPTION,
        CHANGE_FREE,
        ABOUT_COIN,
        ABOUT_MEMBERSHIP,
        ABOUT_EXPORT,
        WELCOME_BASIC,
        WELCOME_PREMIUM,
        CLOUD,
        REC_SETTING
    }


    /**
     * Back is ignored, so the user leaves this screen through the next button on the last page,
     * which calls finishIntro.
     */
    override fun onBackPressed() {
        //Prevent back pressed
    }
}
