package ai.telvabex.vito

import app.transcribe.model.NetworkStateEvent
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
        assertTrue(App.instance.online)
        EventBus.getDefault().post(NetworkStateEvent(false))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.instance.online)
        EventBus.getDefault().post(NetworkStateEvent(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(App.instance.online)
    }
}
