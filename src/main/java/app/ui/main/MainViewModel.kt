/*
 * Shared view model of the main screen. It exposes the user, the remaining budget, membership and
 * cloud info from the repositories as LiveData, and derives one banner state from the network,
 * metered-upload, scan-progress and trans-pack sources. It registers with the default EventBus
 * when built and unregisters in onCleared, so network events reach isOnline only while the view
 * model lives. bannerState emits only when its value changes, and closing the banner through
 * isBannerDismissed overrides every other state.
 */
package app.ui.main

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.User
import ai.telvabex.vito.data.model.UserCloudInfo
import ai.telvabex.vito.data.model.UserMembership
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import app.auth.combineLatest
import app.billing.data.BillingRepository
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.controller.UserController
import app.local.prefs.SecureLocalUserPrefs
import app.sync.SyncManager
import app.sync.UploadManager
import app.transcribe.model.NetworkStateEvent
import c.a.a.repository.AppRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.launch

/**
 * The main screen's shared view model: the signed-in user, coins, membership and cloud info for
 * the drawer, and the state of the banner above the list.
 */
class MainViewModel(
    val appDelegate: AppRepository,
    val userController: UserController,
    val userRepo: UserRepository,
    val recordRepo: RecordRepository,
    val syncManager: SyncManager,
    val uploadManager: UploadManager
) : ViewModel() {

    /**
     * Read directly from the stored user prefs, not through a repository.
     */
    @JvmField
    val user: LiveData<User?> = SecureLocalUserPrefs.userLiveData

    /** Coins left to spend; the drawer's coin menu shows it. */
    val userCloudInfo: LiveData<Int> = userRepo.remainingBudget

    /**
     * Carries the repository's membership data.
     */
    val isConnected: LiveData<UserMembership?> = userRepo.membershipData

    /**
     * Carries the repository's cloud info.
     */
    val userMembership: LiveData<UserCloudInfo?> = userRepo.cloudInfo

    /** (progress, max) of the running scan, as the scan worker publishes it (WorkProgressNotifier's keys); null when none runs. */
    val syncProgress: LiveData<Pair<Int, Int>?> = syncManager.scanWorkInfos.map { infos ->
        infos.firstOrNull { it.state == WorkInfo.State.RUNNING }?.progress
            ?.takeIf { it.getStringArray("progress_steps") != null }
            ?.let { it.getInt("progress_progress", 0) to it.getInt("progress_max", 0) }
    }

    /** Set when the user closes the banner; it stays closed until the screen is made again. */
    @JvmField
    val isBannerDismissed = MutableLiveData(false)

    /** Whether the phone is online, as App's NetworkStateEvent tells it (App.online). */
    val isOnline = MutableLiveData(App.instance.online)

    /** Records of a trans-pack order still waiting for their transcripts (bill requests not yet bought). */
    private val transPackRemaining: LiveData<Int> =
        KoinJavaComponent.get<BillingRepository>(BillingRepository::class.java).billRequestDao.observeReadyRecordIds().map { it.size }

    /**
     * Offline first, then uploads waiting for Wi-Fi, a running sync and a trans-pack order in
     * progress; once the user closes the banner it stays closed until the screen is made again.
     */
    val bannerState: LiveData<BannerState> =
        combineLatest(combineLatest(isOnline, uploadManager.isMeteredBlocked), combineLatest(syncProgress, transPackRemaining), isBannerDismissed)
            .map { (network, work, dismissed) ->
                when {
                    // Cases are checked in order: a closed banner stays Idle even when offline,
                    // and offline wins over uploads, sync and trans-pack progress. Example:
                    // online, no metered block, no scan and 2 records waiting gives
                    // TransPackProgress(2).
                    dismissed == true -> BannerState.Idle
                    // network is the pair (isOnline, isMeteredBlocked); only an explicit false
                    // counts as offline, so a missing value falls through to the next case.
                    network?.first == false -> BannerState.Offline
                    // Uploads held back on a metered network show as Uploading.
                    network?.second == true -> BannerState.Uploading
                    // work.first is the scan's (progress, max) pair, which is non-null only while
                    // a scan runs and publishes its steps. Example: progress 3 of 10 gives
                    // Syncing.
                    work?.first != null -> BannerState.Syncing
                    (work?.second ?: 0) > 0 -> BannerState.TransPackProgress(work!!.second!!)
                    else -> BannerState.Idle
                }
            }.distinctUntilChanged()

    init {
        // Registration here pairs with the unregister in onCleared; without it, NetworkStateEvent
        // never reaches onNetworkState.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so setting value directly is allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkState(event: NetworkStateEvent) {
        isOnline.value = event.value
    }

    override fun onCleared() {
        // Unregistering drops the bus's reference to this view model once it is cleared.
        EventBus.getDefault().unregister(this)
    }

    /** The app's version, name over code, for the two version lines of the toolbar. */
    val statusMessage: LiveData<String> = MutableLiveData(
        App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).let {
            "${it.versionName}\n${it.longVersionCode}"
        }
    )

    fun updateRecordExtra() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared; the
        // coroutine receives this view model and the launching scope.
        viewModelScope.launch { UpdateRecordExtraCoroutine(this@MainViewModel)(this) }
    }

    /**
     * The banner's states; only TransPackProgress carries data, the count of records still
     * waiting.
     */
    sealed class BannerState {
        object Idle : BannerState()
        object Offline : BannerState()
        object Uploading : BannerState()
        object Syncing : BannerState()
        class TransPackProgress(@JvmField val remainedCount: Int) : BannerState()
    }
}
