/*
 * Hosts the main screen: a drawer layout with a toolbar, an edit toolbar, a drawer header and a
 * list area that shows either a partner list or a record timeline. Its two view models and the
 * sync manager come lazily from Koin through the provider classes. onCreate wires their LiveData
 * to observer and listener objects that take this activity and reach its bindings through
 * bindingOf and navBindingOf. Those bindings are lateinit and assigned in onCreate, so nothing may
 * read them before then. New intents apply a drawer state and are then routed through the
 * LinkHandler, and onResume re-checks permissions before requesting a sync.
 */
package ai.telvabex.vito.ui.main

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.ui.welcome.IntroScene
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.work.ExistingWorkPolicy
import app.billing.data.RecordRepository
import app.auth.combineLatest
import app.auth.debug
import app.auth.info
import app.auth.observeUnhandled
import app.auth.replaceFragmentInActivity
import app.auth.timerLiveData
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.logging.ActionForwarder
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.BooleanCallbackAdapter
import app.logging.NoOpActionEight
import app.logging.RequiredPermissions
import app.ui.BaseActivity
import app.ui.binding.DrawerMainBinding
import app.ui.binding.CloudDrawerBaseBinding
import app.ui.dialog.BlockPartnerDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.PermissionDialog
import app.ui.main.ActiveBannerFilter
import app.ui.main.BannerListObserver
import app.ui.main.BannerStateObserver
import app.ui.main.BlockCancelLambda
import app.ui.main.BlockConfirmLambda
import app.ui.main.CloudInfoObserver
import app.ui.main.CloudMenuClickListener
import app.ui.main.CoinCountObserver
import app.ui.main.EditBackClickListener
import app.ui.main.ListConcatFunction
import app.ui.main.LoadingObserver
import app.ui.main.MembershipObserver
import app.ui.main.NavigationItemListener
import app.ui.main.PairSelector
import app.ui.main.PartnerListFragment
import app.ui.main.PartnerListObserver
import app.ui.main.PartnerProfileObserver
import app.ui.main.ProgressObserver
import app.ui.main.RecordTimelineFragment
import app.ui.main.ScanProgressObserver
import app.ui.main.ShowPopupCoroutine
import app.ui.main.SwipeRefreshListener
import app.ui.main.VersionInfoObserver
import app.ui.main.ViewModeCheckListener
import app.util.setClickListener
import app.util.setViewVisibility
import com.mingchuangyi.sujibao.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import unnamed.BindingObserver
import unnamed.MainMenuClickListener
import unnamed.MainMenuSearchHandler
import unnamed.MainToolbarObserver
import java.util.Date

class MainActivity : BaseActivity() {
    /**
     * Built on first access via Koin; SYNCHRONIZED makes concurrent first reads share one
     * initialization, and the instance comes from this activity's ViewModelStore.
     */
    val mainViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, MainViewModelProvider(this))
    /**
     * A second view model from the same store; besides the onCreate observers, onBackPressed and
     * onStart read it.
     */
    val drawerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DrawerViewModelProvider(this))
    /**
     * Public, like the view models, so the helper observers and listeners constructed with this
     * activity can reach it.
     */
    val workScheduler by lazy(LazyThreadSafetyMode.SYNCHRONIZED, WorkSchedulerProvider(this))
    private val intentRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, IntentRouterProvider(this))
    private val introFlow by lazy(LazyThreadSafetyMode.SYNCHRONIZED, IntroFlowProvider(this))

    /**
     * Assigned at the start of onCreate; reading it earlier, including through bindingOf, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DrawerMainBinding
    /**
     * Bound from the drawer's first header view during onCreate.
     */
    private lateinit var navBinding: CloudDrawerBaseBinding
    /**
     * Stays false until the last line of onCreate, where it becomes true only for a fresh start
     * without saved state.
     */
    var firstLaunch: Boolean = false
    @JvmField var toast: Toast? = null

    /**
     * These static accessors let the helper classes read the private lateinit bindings; both throw
     * if called before onCreate assigns them.
     */
    companion object {
        /** The activity's binding, for the Java listeners and observers of this screen. */
        @JvmStatic
        fun bindingOf(activity: MainActivity): DrawerMainBinding = activity.binding

        /** The drawer header's binding. */
        @JvmStatic
        fun navBindingOf(activity: MainActivity): CloudDrawerBaseBinding = activity.navBinding
    }

    /**
     * When online, logs a block event tagged with referer and shows a confirmation whose block and
     * cancel callbacks both receive the same bundle and this activity. Offline, it shows a
     * non-cancelable notice instead. Each branch looks up its tag first and skips show when a
     * dialog with that tag is already attached.
     */
    fun showBlockPartnerDialog(partner: Partner, referer: String) {
        if (App.instance.online) {
            val bundle = Bundle().apply {
                putString("referer", referer)
            }
            // This bundle is logged here and also handed to both dialog callbacks, so they carry
            // the same referer.
            logEvent("block", bundle)

            val fragMgr = supportFragmentManager
            val name = partner.displayName()

            BlockPartnerDialog(
                name,
                getString(R.string.block) to BooleanCallbackAdapter(BlockConfirmLambda(this, bundle, partner)),
                getString(R.string.cancel) to ActionForwarder(BlockCancelLambda(this, bundle)),
            ).also {
                if (fragMgr.findFragmentByTag("block_partner_confirm") == null) {
                    it.show(fragMgr, "block_partner_confirm")
                }
            }
        } else {
            val fragMgr = supportFragmentManager
            val msg = getString(R.string.not_connected)
            val buttonName = getString(R.string.OK)
            MessageDialog(
                message = msg,
                positive = buttonName to NoOpActionEight.INSTANCE,
            ).apply {
                // The user must press OK; back presses and outside taps do not dismiss it.
                setCancelable(false)
                if (fragMgr.findFragmentByTag("not_connected") == null) {
                    show(fragMgr, "not_connected")
                }
            }
        }
    }


    /**
     * Inflates the layout and wires the toolbar, edit toolbar, drawer header and list controls. It
     * registers all observers on this lifecycle, which delivers values only once the activity is
     * started. It then picks the list fragment from the saved grouping preference and finally
     * checks permissions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<DrawerMainBinding>(
            this, R.layout.activity_main
        ).apply {
            // toolbar is an included binding, so its root is cast to Toolbar to serve as the
            // action bar.
            setSupportActionBar(toolbar.root as Toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            setViewModel(mainViewModel)
            // Lets LiveData used in the layout's binding expressions update the views under this
            // activity's lifecycle.
            lifecycleOwner = this@MainActivity

            /*-----------------------------------
            * Setup content layout
            *----------------------------------*/
            with(content) {
                lifecycleOwner = this@MainActivity
            }
        }

        /*-----------------------------------
        * Setup toolbar
        *----------------------------------*/
        with(binding.toolbar) {

            lifecycleOwner = this@MainActivity

            // One handler class serves both the search and hamburger buttons, told apart by the
            // first argument: 0 here and 1 below.
            searchBtn.setClickListener(
                true, MainMenuSearchHandler(0, this@MainActivity)
            )

            // The toggle starts checked when the list is not grouped by partner, and unchecked
            // when it is.
            val checked: Boolean = !AppConfig.INSTANCE.isMainListGroupedByPartner
            toggleBtn.isChecked = checked

            // The person icon uses color_333 when the toggle is unchecked and font_disable when it
            // is checked; the time icon below uses the opposite pairing.
            ivPerson.imageTintList = getColorStateList(
                if (!toggleBtn.isChecked) R.color.color_333 else R.color.font_disable
            )

            ivTime.imageTintList = getColorStateList(
                when (toggleBtn.isChecked) {
                    true -> R.color.color_333
                    else -> R.color.font_disable
                }
            )

            // The listener is attached only after isChecked was set above, so that initial
            // assignment does not fire it.
            toggleBtn.setOnCheckedChangeListener(
                ViewModeCheckListener(
                    this@with,
                    this@MainActivity
                )
            )

            hamburgerBtn.setClickListener(
                true, MainMenuSearchHandler(1, this@MainActivity)
            )
        }

        // distinctUntilChanged keeps the toolbar observer from running again for repeated equal
        // values.
        drawerViewModel.isInitialEmptyState.distinctUntilChanged()
            .observe(
                this@MainActivity, MainToolbarObserver<Any>(0, this@MainActivity)
            )


        /*-----------------------------------
        * Setup edit layout
        *----------------------------------*/
        with(binding.editToolbar) {
            lifecycleOwner = this@MainActivity
            titleText.text = getString(R.string.delete)
            backButton.setOnClickListener(EditBackClickListener(this@MainActivity))
        }

        // onBackPressed also reads editMode: while it is true, back leaves edit mode instead of
        // closing the drawer or the activity.
        drawerViewModel.editMode.observe(
            this@MainActivity, MainToolbarObserver<Any>(1, this@MainActivity)
        )

        /*-----------------------------------
        * Setup Drawer layout
        *----------------------------------*/
        with(DataBindingUtil.bind<CloudDrawerBaseBinding>(binding.navView.getHeaderView(0))!!) {
            // Header view 0 is bound once here and kept so that navBindingOf can return it.
            navBinding = this

            viewmodel = mainViewModel
            lifecycleOwner = this@MainActivity

            // One listener class serves five drawer entries, told apart by the index 0 to 4 that
            // is passed with this activity.
            rootServiceButton.setOnClickListener(
                MainMenuClickListener(0, this@MainActivity)
            )

            inviteButton.setOnClickListener(
                MainMenuClickListener(1, this@MainActivity)
            )

            accountWrap.root.setOnClickListener(
                MainMenuClickListener(2, this@MainActivity)
            )
            accountWrap.also {
                it.viewmodel = mainViewModel
                // Maps the stored auth type's ordinal to a label: 1 google, 2 kakao, 3 QQ, 4
                // WECHAT, and any other ordinal gives an empty label. Reordering that enum's
                // constants would therefore change the labels shown.
                it.loginMethod.text = when (SecureLocalUserPrefs.authType.ordinal) {
                    1 -> "google"
                    2 -> "kakao"
                    3 -> "QQ"
                    4 -> "WECHAT"
                    else -> ""
                }
            }

            // Unlike the other entries, this listener also receives the header binding itself.
            cloudMenuContainer.setOnClickListener(CloudMenuClickListener(this, this@MainActivity))

            membershipMenuContainer.also {
                it.iconImage.setImageResource(R.drawable.ic_member_20_dp)
                it.title.text = getString(R.string.more_menu_membership_title)
                it.root.setOnClickListener(MainMenuClickListener(3, this@MainActivity))
            }

            cloudCoinMenuContainer.also {
                it.iconImage.setImageResource(R.drawable.ic_coin_20_dp)
                it.title.text = getString(R.string.my_coin)
                it.root.setOnClickListener(MainMenuClickListener(4, this@MainActivity))
            }
        }

        mainViewModel.userCloudInfo.observe(this@MainActivity, CoinCountObserver<Any>(this@MainActivity))

        // The invite count is read once at creation, so the title does not change until the
        // activity is created again.
        binding.navView.menu.findItem(R.id.invite_code).apply {
            title =
                getString(R.string.invite, AppConfig.INSTANCE.settings.inviteCount)
        }
        binding.navView.setNavigationItemSelectedListener(
            NavigationItemListener(this@MainActivity)
        )

        /*---------------------------------------------------
        * Notice data
        *--------------------------------------------------*/
        val currentBannerId = Ref.IntRef().apply { element = -1 }
        // Every 5000 ms the timer emits, ActiveBannerFilter maps the value, and the observer
        // receives the result. The observer also gets currentBannerId, a mutable int starting at
        // -1 that persists across ticks.
        timerLiveData(5000L, true)
            .map(ActiveBannerFilter<Any, Any>()::apply)
            .observe(this@MainActivity,
                BannerListObserver(this@MainActivity, currentBannerId)
            )

        mainViewModel.isConnected.observe(this@MainActivity, MembershipObserver(this@MainActivity))
        mainViewModel.userMembership.observe(this@MainActivity, CloudInfoObserver(this@MainActivity))
        // Shows the initial list from the saved grouping preference; this also starts the
        // page-view logging inside setupListFragment.
        setupListFragment(AppConfig.INSTANCE.isMainListGroupedByPartner)
        mainViewModel.statusMessage.observe(this@MainActivity, VersionInfoObserver(this@MainActivity))

        /*---------------------------------------------------
        * Banner message
        *--------------------------------------------------*/
        mainViewModel.bannerState.observe(this@MainActivity, BannerStateObserver(this@MainActivity))

        /*---------------------------------------------------
        * Sync progress
        *--------------------------------------------------*/
        combineLatest(mainViewModel.syncProgress, drawerViewModel.showEmptyState)
            .map(PairSelector<Any, Any>()::apply).observe(this@MainActivity, ProgressObserver(this@MainActivity))

        drawerViewModel.partnerListState.observeUnhandled(
            this@MainActivity, PartnerListObserver(this@MainActivity)
        )

        drawerViewModel.partnerState.observeUnhandled(
            this@MainActivity, PartnerProfileObserver(this@MainActivity)
        )

        /*-----------------------------------
        * Swipe layout
        *----------------------------------*/
        with(binding.content) {
            swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark)
            swipeRefresh.setOnRefreshListener(
                SwipeRefreshListener(swipeRefresh, this@MainActivity)
            )
        }

        // The same observer class is used twice with different first arguments and targets: 0 with
        // the content binding here, and 1 with the activity below.
        workScheduler.syncStateData.observe(
            this@MainActivity, BindingObserver(0, binding.content)
        )

        // Emits only when the combined value changes, so an update to either source that leaves it
        // equal reaches no observer.
        combineLatest(drawerViewModel.showEmptyState, drawerViewModel.samplePartner)
            .distinctUntilChanged()
            .observe(this@MainActivity, BindingObserver(1, this@MainActivity))


        drawerViewModel.observableSyncStageState.observe(
            this@MainActivity, LoadingObserver(this@MainActivity, binding.content)
        )

        /*---------------------------------------------------
        * 로컬 / 클라우드 데이터 복구 상태
        *--------------------------------------------------*/
        combineLatest(
            workScheduler.initialSyncWorkInfos, workScheduler.scanWorkInfos
        ).map(ListConcatFunction<Any, Any>()::apply)
            .observe(this@MainActivity, ScanProgressObserver<Any>(this@MainActivity))

        // Runs only when some required permission is not granted. The first time, PermissionDialog
        // is shown and the flag is set, so later launches call the system request directly with
        // code 100. onResume re-checks the grants each time, so the guide view reflects the
        // outcome.
        if (!RequiredPermissions.PERMISSIONS.all {
                ContextCompat.checkSelfPermission(
                    App.instance.applicationContext, it
                ) == PackageManager.PERMISSION_GRANTED
            }) {
            if (AppConfig.INSTANCE.didShowPermissionDialog) {
                requestPermissions(RequiredPermissions.PERMISSIONS, 100)
            } else {
                PermissionDialog().apply {
                    setCancelable(false)
                    show(supportFragmentManager, "PermissionFragment")
                }
                AppConfig.INSTANCE.didShowPermissionDialog = true
            }
        }

        // True only when the activity is created fresh, not when it is restored from saved state.
        firstLaunch = savedInstanceState == null
    }

    /**
     * Only request 101 with RESULT_OK is handled here; every other pair, including 101 with a
     * non-OK result, goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode to resultCode) {
            101 to RESULT_OK -> {
                // The non-null cast requires the result to carry a scene extra; the save then runs
                // in a coroutine once the activity is created, with the fragment manager passed
                // along.
                val selectItem = data?.getSerializableExtra("scene") as IntroScene
                lifecycleScope.launchWhenCreated {
                    introFlow.saveRecord(selectItem, supportFragmentManager)
                }

            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Launches two coroutines that launchWhenCreated defers until the activity is at least
     * created. The first opens or closes the end drawer from the drawer_state extra, closing it
     * when the extra is absent; any other value leaves the drawer as it is. The second hands the
     * intent to handleIntent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            lifecycleScope.launchWhenCreated {
                when (getStringExtra("drawer_state") ?: "drawer_close") {
                    "drawer_open" -> {
                        binding.drawerLayout.openDrawer(Gravity.END)
                    }

                    "drawer_close" -> {
                        binding.drawerLayout.closeDrawer(Gravity.END)
                    }
                }
            }
            lifecycleScope.launchWhenCreated { handleIntent(this@run) }
        }
    }

    /**
     * Returns early for intents relaunched from recents, so old extras are not logged or routed
     * again. Otherwise it logs noti_open when a from extra exists, then routes the intent. For
     * example, an intent with from=push and a click_uri logs once and calls only openUri.
     */
    suspend fun handleIntent(intent: Intent) {
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            AppLogger.debug(tag, "launched from history. so return!!")
            return
        }

        intent.getStringExtra("from")?.let {
            AppLogger.info(tag, "notification open\nfrom = $it")
            val bundle = Bundle().apply {
                putString("from", it)
            }
            logEvent("noti_open", bundle)
        }

        // When click_uri is present, openUri handles it and the return skips handleLink; when it
        // is absent, the whole intent goes to handleLink.
        intent.extras?.getString("click_uri")
            ?.let(Uri::parse)?.run {
                intentRouter.openUri(this@MainActivity, this)
                return
            }

        intentRouter.handleLink(this, intent)
    }

    /**
     * Runs on every return to the foreground: it refreshes record extras, shows the permission
     * guide while any permission is missing, and requests a sync only when all are granted.
     */
    override fun onResume() {
        super.onResume()

        mainViewModel.updateRecordExtra()

        val allGranted = RequiredPermissions.PERMISSIONS.all {
            ContextCompat.checkSelfPermission(
                App.instance.applicationContext, it
            ) == PackageManager.PERMISSION_GRANTED
        }

        binding.content.permissionGuideBinding.root.setViewVisibility(!allGranted)

        if (allGranted) {
            lifecycleScope.launch {
                // In WorkManager, KEEP does nothing when unfinished work with the same unique name
                // exists, so repeated resumes do not replace a pending sync.
                workScheduler.requestSync("MainActivity resume", policy = ExistingWorkPolicy.KEEP)
            }
        }
        // Launched on every resume; since the lifecycle is already past created, it starts right
        // away.
        lifecycleScope.launchWhenCreated { ShowPopupCoroutine(this@MainActivity).run() }
    }

    /**
     * true selects PartnerListFragment and the partner-list screen name, and false selects the
     * timeline. Logging runs in a fresh IO scope rather than lifecycleScope, so the activity's
     * destruction does not cancel it.
     */
    fun setupListFragment(partnerList: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val screen = when (partnerList) {
                true -> "suji_page_partner_list"
                else -> "suji_page_record_list"
            }

            val repository = get<RecordRepository>()
            val bundle = Bundle().apply {
                // visible_records uses servicedFrom as the cutoff, while all_records uses Date(0),
                // the epoch, as the widest cutoff.
                val visibleRecordCount =
                    repository.localDao.countRecordsAfter(SecureLocalUserPrefs.servicedFrom)
                val allRecordCount = repository.localDao.countRecordsAfter(Date(0))

                putInt("visible_records", visibleRecordCount)
                putInt("all_records", allRecordCount)
            }
            logEvent(screen, bundle)
        }

        // The fragment swap runs at once on the caller's thread, without waiting for the logging
        // coroutine.
        val fragment = when (partnerList) {
            true -> PartnerListFragment()
            else -> RecordTimelineFragment()
        }

        replaceFragmentInActivity(fragment, R.id.list_fragment)
    }

    /**
     * Back works in three steps: leave edit mode if it is on, with null counted as off; else close
     * an open end drawer; else use the default behaviour. For example, in edit mode with the
     * drawer open, the first press only ends edit mode.
     */
    override fun onBackPressed() {
        val recordSelectMode = drawerViewModel.editMode.value ?: false

        if (recordSelectMode) {
            drawerViewModel.setEditMode(false)
        } else {
            with(binding.drawerLayout) {
                if (isDrawerOpen(Gravity.END)) {
                    closeDrawer(Gravity.END)
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Every start launches a new IO-scope coroutine not tied to lifecycleScope, so one still
     * waiting keeps waiting after the activity stops, and repeated starts can each log once.
     */
    override fun onStart() {
        super.onStart()
        CoroutineScope(Dispatchers.IO).launch {
            // Waits for the first sample partner before logging the page
            drawerViewModel.samplePartner.asFlow().filterNotNull().first()
            logEvent("suji_page_guide_list")
        }
    }
}
