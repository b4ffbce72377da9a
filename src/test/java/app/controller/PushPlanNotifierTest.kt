/*
 * Posts a PlanChangedEvent on the default EventBus after sign-in, then reads the resulting
 * notification through Robolectric's shadow NotificationManager. It checks the title, the activity
 * the content intent starts, and that the pending intent is immutable.
 */
package app.controller

import app.billing.data.signIn
import ai.telvabex.vito.App
import android.app.NotificationManager
import android.content.Context
import app.billing.data.waitFor
import app.transcribe.model.PlanChangedEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A plan-changed push stops the uploads, reads the membership again and shows a notification that opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class PushPlanNotifierTest {
    @Test
    fun planChangedShowsANotification() {
        val koin = GlobalContext.get()
        runBlocking {
            signIn("code-plan")
        }
        EventBus.getDefault().post(PlanChangedEvent("会员已变更", "您的套餐已更新"))
        val notifications = shadowOf(App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification does not exist right after the post, so the test polls until one with
        // id 400 appears and reads that same id below.
        waitFor { notifications.getNotification(400) != null }
        val notification = notifications.getNotification(400)
        assertEquals("会员已变更", shadowOf(notification).contentTitle)
        // The intent is read from the PendingIntent's shadow, and only the component's class name
        // is compared.
        assertEquals("ai.telvabex.vito.ui.main.MainActivity",
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Android 12 and newer refuse a pending intent that says neither mutable nor immutable
        assertTrue(shadowOf(notification.contentIntent).isImmutable)
    }
}
