package app.controller

import app.billing.data.UserRepository
import app.event.ErrorEvent
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import c.a.a.repository.AppRepository
import app.sync.SyncManager
import app.sync.UploadManager
import org.greenrobot.eventbus.EventBus

class UserController(
    val userRepo: UserRepository,
    val syncManager: SyncManager,
    val uploadManager: UploadManager,
    val appDelegate: AppRepository
) {

    /**
     * Uploads and sync are stopped before the repository logs out, so neither keeps running under
     * a signed-out user.
     */
    internal suspend fun logout() {
        uploadManager.stopRecordUpload()
        syncManager.stopSync()

        userRepo.logout()
        // The session ends here: the next start asks for a login again (LaunchStep.REAUTH).
        SecureLocalUserPrefs.token = null
        appDelegate.setCallback(SecureLocalUserPrefs.authType)
        EventBus.getDefault().post(ErrorEvent(true, "logout"))
    }

    internal suspend fun updatePushToken(token: String?) {
        // Without a given token, the app delegate registers with the push service for one
        val pushToken = token ?: appDelegate.registerPush() ?: return
        // The token is cached locally before it is registered, so it stays set even if
        // registration fails.
        AppConfig.INSTANCE.pushToken = pushToken
        userRepo.registerPushToken(pushToken)
    }

    companion object
}
