/*
 * Walks the account withdrawal flow under Robolectric: open ManageAccountActivity, tap its first
 * row, and build WithdrawActivity from the intent that tap started. On that screen the continue
 * button stays disabled until a reason is picked; the delete button is pressed once the
 * confirmation field holds the expected text. The test then waits for the application to start
 * LaunchActivity with a cleared task, checks that the backend now refuses the user, and shows the
 * login fragment on the relaunched screen. The launch activity is torn down at the end so it does
 * not outlive the test.
 */
package ai.telvabex.vito.ui.withdraw

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.ui.launch.LaunchActivity
import ai.telvabex.vito.ui.settings.ManageAccountActivity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.billing.data.signIn
import app.launch.LoginFragment2
import ai.telvabex.vito.fingerTap
import app.billing.data.waitFor
import app.data.remote.ShopRepository
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * From Manage account, a reason, the typed confirmation and the delete button withdraw the account on the
 * stand-in, and the app goes back to its launch screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WithdrawActivityTest {
    @Test
    fun deleteTheAccount() {
        runBlocking { signIn("withdraw-code") }
        val account = Robolectric.buildActivity(ManageAccountActivity::class.java).setup().get()
        val rows = account.findViewById<RecyclerView>(R.id.menuList)
        // The account rows load asynchronously, so the test polls until the list has at least one
        // child before tapping it.
        waitFor { rows.childCount > 0 }
        fingerTap(rows.getChildAt(0))
        // The activity is built from the exact intent ManageAccountActivity started, so it
        // receives whatever extras that screen passes.
        val screen = Robolectric.buildActivity(WithdrawActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        val next = screen.findViewById<View>(R.id.btn_continue)
        // Continue starts disabled; it is tapped only after a reason has been picked.
        assertFalse(next.isEnabled)
        fingerTap(screen.findViewById(R.id.withdraw_reason_accuracy_bad))
        Screenshots.save(screen, File("target/screenshots/withdraw_reason.png"))
        fingerTap(next)

        val input = screen.findViewById<EditText>(R.id.confirm_message)
        val delete = screen.findViewById<View>(R.id.btn_confirm)
        assertEquals(screen.getString(R.string.withdraw_confirm_message_hint), input.hint.toString())
        assertFalse(delete.isEnabled)
        fingerTap(input)
        assertTrue(input.hasFocus())
        // The confirmation typed is the hint string itself; the delete tap that follows relies on
        // this exact text.
        input.setText(screen.getString(R.string.withdraw_confirm_message_hint))
        Screenshots.save(screen, File("target/screenshots/withdraw_confirm.png"))
        fingerTap(delete)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity leaves the intent queued, so the wait can poll it repeatedly;
        // nextStartedActivity then takes it off the queue.
        waitFor { app.peekNextStartedActivity()?.component?.className == LaunchActivity::class.java.name }
        val restart = app.nextStartedActivity
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the relaunch drops every activity of the
        // withdrawn session.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // the stand-in answers the withdrawn account no more
        assertNotNull(runCatching { runBlocking { GlobalContext.get().get<ShopRepository>().getUser() } }.exceptionOrNull())
        // the launch screen asks for a login
        val controller = Robolectric.buildActivity(LaunchActivity::class.java, restart).setup()
        val launch = controller.get()
        // The login fragment is attached asynchronously, so the check polls for it in the content
        // container.
        waitFor { launch.supportFragmentManager.findFragmentById(R.id.content_container) is LoginFragment2 }
        // closed as the app closes it, so it no longer answers the next test's WeChat replies
        controller.pause().stop().destroy()
    }
}
