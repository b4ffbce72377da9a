/*
 * Robolectric tests of App's start-up and of how it reacts to app-wide events: Koin, WorkManager,
 * network state, server notices and errors, moves of legacy storage, and the lock on a return to
 * the foreground. Each test gets its own App built from the manifest. Activity starts are read
 * from the shadow application's queue of started intents.
 */
package ai.telvabex.vito

import android.util.Base64
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.auth.StorageSetup
import app.event.ErrorEvent
import app.local.prefs.AppConfig
import app.local.prefs.LocalUserPrefs
import app.logging.AesCipher
import app.transcribe.model.NetworkStateEvent
import app.transcribe.model.ServerNoticeEvent
import org.junit.Assert.assertNull
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import ai.telvabex.vito.ui.settings.LockActivity
import app.local.prefs.SecureLocalUserPrefs

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun manifestAppStartsWithKoin() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("application class from the manifest", app is App)
        assertSame(app, App.instance)
        assertEquals("com.mingchuangyi.sujibao", app.packageName)
        // startKoin ran in onCreate: the global Koin answers
        GlobalContext.get()
    }

    @Test
    fun networkStateEventsSetOnline() {
        // online starts true, and each NetworkStateEvent sets it to the event's value.
        assertTrue(App.instance.online)
        // posted on the main thread, the event reaches App at once (before any queued answer of a call)
        EventBus.getDefault().post(NetworkStateEvent(false))
        assertFalse(App.instance.online)
        EventBus.getDefault().post(NetworkStateEvent(true))
        assertTrue(App.instance.online)
    }

    @Test
    fun workManagerStartsWithKoinWorkers() {
        // The cast to WorkManagerImpl exposes the configuration App set WorkManager up with.
        val workManager = WorkManager.getInstance(App.instance) as WorkManagerImpl
        assertTrue(workManager.configuration.workerFactory is KoinWorkerFactory)
    }

    @Test
    fun serverNoticeAndEndedSessionReopenTheLaunchScreen() {
        val app = shadowOf(App.instance)
        EventBus.getDefault().post(ServerNoticeEvent("under_maintenance"))
        // Idling runs what App posted to the main thread, so the activity start is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so the later checks only see starts
        // made after this one.
        val notice = app.nextStartedActivity
        assertEquals("ai.telvabex.vito.ui.launch.LaunchActivity", notice.component!!.className)
        assertEquals("under_maintenance", notice.getStringExtra("action"))
        // a failed request only logs; a session that ended goes back to sign-in
        EventBus.getDefault().post(ErrorEvent(false, "uploader", 1))
        shadowOf(Looper.getMainLooper()).idle()
        // Null means the uploader error started no activity.
        assertNull(app.nextStartedActivity)
        EventBus.getDefault().post(ErrorEvent(true, "logout"))
        shadowOf(Looper.getMainLooper()).idle()
        // An activity start is required here, because a null intent would throw. Unlike the
        // notice, it carries no action extra.
        assertNull(app.nextStartedActivity.getStringExtra("action"))
    }

    @Test
    fun storageSetupMovesLegacyPrefsAndClampsTheRecordsTime() {
        // Writes host_url into the legacy AppConfig file in encrypted, Base64 form (flags 0) for
        // StorageSetup to move.
        val cipher = AesCipher("AES/CBC/PKCS5Padding", AesCipher.KEY_A)
        val url = Base64.encodeToString(cipher.encryptCipher.doFinal("http://127.0.0.1:1".toByteArray()), 0)
        App.instance.getSharedPreferences("AppConfig", 0).edit().putString("host_url", url).commit()
        // A stored records time of 1700000000000 is above what StorageSetup allows and comes back
        // as 1617109393791.
        App.instance.getSharedPreferences("LocalUser", 0).edit().putLong("last_records_updated_at", 1700000000000L).commit()
        StorageSetup(App.instance).invoke()
        assertEquals("http://127.0.0.1:1", AppConfig.INSTANCE.hostUrl)
        val prefs = LocalUserPrefs.instance
        // properties[5] is the property handed to the delegate's getValue, so the stored value is
        // read directly.
        assertEquals(1617109393791L, LocalUserPrefs.lastRecordsUpdatedAt.getValue(prefs, LocalUserPrefs.properties[5]))
        shadowOf(Looper.getMainLooper()).idle()
        // The legacy file is checked only after idle(), so any main-looper work StorageSetup
        // queued has run.
        assertTrue(App.instance.getSharedPreferences("AppConfig", 0).all.isEmpty())
    }

    @Test
    fun returnToForegroundWithALockOpensTheLockScreen() {
        // Both the flag and a PIN are set before any lifecycle event arrives.
        SecureLocalUserPrefs.useLock = true
        SecureLocalUserPrefs.lockPin = "1234"
        val app = shadowOf(App.instance)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // the first start is the app coming up, not a return
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertNull(app.nextStartedActivity)
        // A stop followed by a new start counts as a return to the foreground, which starts
        // LockActivity in LOCK mode.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val lock = app.nextStartedActivity
        assertEquals("ai.telvabex.vito.ui.settings.LockActivity", lock.component!!.className)
        assertEquals(LockActivity.Mode.LOCK, lock.getSerializableExtra("mode"))
    }
}
