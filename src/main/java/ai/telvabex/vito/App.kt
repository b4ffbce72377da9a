package ai.telvabex.vito

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.transcribe.model.NetworkStateEvent
import com.mingchuangyi.sujibao.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.io.File

/**
 * The application: starts Koin with the app's modules and keeps the process-wide state that the
 * screens read (the instance, whether the server answered last time, whether the app is in the
 * background).
 */
class App : Application() {

    /** False after a request failed for want of a network, true again after one went through. */
    @JvmField
    var online = true

    /** The folder that the file logs ("FileLog*") are written to and exported from. */
    val logDirectory: File
        get() = File(filesDir, "log").apply { mkdirs() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@App)
            modules(listOf())
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> isInBackground = false
                Lifecycle.Event.ON_STOP -> isInBackground = true
                else -> Unit
            }
        })
        EventBus.getDefault().register(this)
    }

    override fun onTerminate() {
        EventBus.getDefault().unregister(this)
        stopKoin()
        super.onTerminate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkState(event: NetworkStateEvent) {
        online = event.value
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
