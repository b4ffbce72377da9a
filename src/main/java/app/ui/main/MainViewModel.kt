package app.ui.main

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.User
import ai.telvabex.vito.data.model.UserCloudInfo
import ai.telvabex.vito.data.model.UserMembership
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import app.auth.combineLatest
import app.billing.data.RecordRepository
import app.billing.data.UserRepository
import app.controller.UserController
import app.local.prefs.SecureLocalUserPrefs
import app.sync.SyncManager
import app.sync.UploadManager
import c.a.a.repository.AppRepository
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

    @JvmField
    val user: LiveData<User?> = SecureLocalUserPrefs.userLiveData

    /** Coins left to spend; the drawer's coin menu shows it. */
    val userCloudInfo: LiveData<Int> = userRepo.remainingBudget

    val isConnected: LiveData<UserMembership?> = userRepo.membershipData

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

    /** Uploads waiting for Wi-Fi show the Uploading banner unless the user closed it. */
    val bannerState: LiveData<BannerState> =
        combineLatest(uploadManager.isMeteredBlocked, isBannerDismissed).map { (blocked, dismissed) ->
            if (blocked == true && dismissed != true) BannerState.Uploading else BannerState.Idle
        }

    /** The app's version, name over code, for the two version lines of the toolbar. */
    val statusMessage: LiveData<String> = MutableLiveData(
        App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).let {
            "${it.versionName}\n${it.longVersionCode}"
        }
    )

    fun updateRecordExtra() {
        viewModelScope.launch { UpdateRecordExtraCoroutine(this@MainViewModel)(this) }
    }

    sealed class BannerState {
        object Idle : BannerState()
        object Offline : BannerState()
        object Uploading : BannerState()
        object Syncing : BannerState()
        class TransPackProgress(@JvmField val remainedCount: Int) : BannerState()
    }
}
