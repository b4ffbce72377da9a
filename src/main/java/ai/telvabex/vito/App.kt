package ai.telvabex.vito

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import ai.telvabex.vito.receiver.IdleStateReceiver
import ai.telvabex.vito.ui.settings.LockActivity
import app.auth.StorageSetup
import app.controller.PushPlanNotifier
import app.event.ErrorEvent
import app.local.prefs.SecureLocalUserPrefs
import app.transcribe.model.NetworkStateEvent
import app.transcribe.model.PlanChangedEvent
import app.transcribe.model.ServerNoticeEvent
import c.a.a.repository.AppRepository
import app.logging.AppLogger.INSTANCE as AppLogger
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.io.File

/**
 * The application: starts Koin with the app's modules and keeps the process-wide state that the
 * screens read (the instance, whether the server answered last time, whether the app is in the
 * background).
 */
class App : Application(), Configuration.Provider {

    /** False after a request failed for want of a network, true again after one went through. */
    @JvmField
    var online = true

    /** Set when the whole app went to the background, so the next return asks for the PIN. */
    private var wasStopped = false

    /** The folder that the file logs ("FileLog*") are written to and exported from. */
    val logDirectory: File
        get() = File(filesDir, "log").apply { mkdirs() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Legacy preference files move into the encrypted stores before anything reads them.
        StorageSetup(this).invoke()
        startKoin {
            androidContext(this@App)
            modules(listOf(app.di2.diModule, app.di2.DatabaseMigrations.databaseModule, app.di2.AppModule.module, app.di2.AppModule2.module, app.auth.AuthModules.authModule, app.logging.reviewHookModule))
        }
        // dismissPopup is ChinaAppDelegate's SDK setup (crash reports, push settings, Flurry, AppsFlyer and its deep links).
        get<AppRepository>().dismissPopup()
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    if (wasStopped && SecureLocalUserPrefs.useLock) showLock()
                    isInBackground = false
                }
                Lifecycle.Event.ON_STOP -> {
                    wasStopped = true
                    isInBackground = true
                }
                else -> Unit
            }
        })
        EventBus.getDefault().register(this)
        // Doze changes reach only receivers registered at runtime: IdleStateReceiver logs them.
        registerReceiver(IdleStateReceiver(), IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED))
    }

    /** WorkManager starts on first use with this (the manifest turns off its own start): Koin builds the workers. */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build()

    override fun onTerminate() {
        EventBus.getDefault().unregister(this)
        stopKoin()
        super.onTerminate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkState(event: NetworkStateEvent) {
        online = event.value
    }

    /** The server asks for an update or is under maintenance: the launch screen shows it (its "action"). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServerNotice(event: ServerNoticeEvent) {
        restartAtLaunch(event.text)
    }

    /** A session that ended (logout, withdrawal) goes back to sign-in; other failures are only logged. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onError(event: ErrorEvent) {
        AppLogger.w("App", event.toString(), null)
        if (event.sessionEnded) restartAtLaunch(null)
    }

    /** A push said the plan changed: uploads stop, the membership is read again and a notification says so. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanChanged(event: PlanChangedEvent) {
        GlobalScope.launch { PushPlanNotifier(get(), event).run() }
    }

    /** A lock is set: the PIN (or biometric) screen comes over whatever screen the app returns to. */
    private fun showLock() {
        startActivity(Intent(this, LockActivity::class.java).putExtra("mode", LockActivity.Mode.LOCK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun restartAtLaunch(action: String?) {
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.putExtra("action", action)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Where exported files of one kind ([Environment.DIRECTORY_MUSIC], ...) go: from Q a path
     * relative to that shared collection, before Q an absolute path.
     */
    fun getStorageDirectory(type: String): String {
        val name = getString(R.string.app_name)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            type + File.separator + name
        } else {
            @Suppress("DEPRECATION")
            File(Environment.getExternalStoragePublicDirectory(type), name).absolutePath
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmStatic
        val configuration: App
            get() = instance

        val context: Context
            get() = instance

        val appContext: Context
            get() = instance

        @JvmStatic
        var isInBackground = true
            private set
    }
}
