/*
 * Drives the permission dialog inside a bare AppCompatActivity under Robolectric with the
 * manufacturer set. The test taps OK, answers the recorded permission request as all granted, and
 * checks that the dialog closes and a CallCatcherNotWorkingDialog guide takes its place. Tapping
 * the guide's subtitle must start the expected settings activity and close the guide. The main
 * looper is idled after each step because showing, dismissing and click handling run as posted
 * main-thread work.
 */
package app.ui.dialog

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.logging.RequiredPermissions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import com.mingchuangyi.sujibao.R
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

/** The permission request, then on a vivo phone the guide to its auto-start list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PermissionDialogTest {

    @Test
    fun grantedPermissionsLeadToTheAutoStartGuide() {
        // Set before the activity and dialog exist, so every later read of the manufacturer sees
        // this value.
        ShadowBuild.setManufacturer("vivo")
        // Robolectric resolves every explicit component, so the first maker's list in the app's order is taken
        val autoStart = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = PermissionDialog()
        dialog.show(activity.supportFragmentManager, "permission")
        // Runs the fragment transaction that show() only commits, so requireDialog() and binding
        // are ready afterwards.
        shadowOf(Looper.getMainLooper()).idle()

        Screenshots.save(dialog.requireDialog().window!!.decorView, File("target/screenshots/permission_dialog.png"))
        assertEquals(activity.getString(R.string.OK), dialog.binding.actionButton.text.toString())
        // Moves the clock past the tap throttle described at tap(), so the fingerTap below is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fingerTap(dialog.binding.actionButton)
        // The shadow only records the request; nothing answers it until onRequestPermissionsResult
        // is called by hand below.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(RequiredPermissions.PERMISSIONS, request.requestedPermissions)
        // the system's answer: all granted
        val granted = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        // Grants in the application as well, so permission checks made after the callback agree
        // with the reported results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
        shadowOf(Looper.getMainLooper()).idle()

        // The permission dialog must have dismissed itself once every permission came back
        // granted.
        assertNull(activity.supportFragmentManager.findFragmentByTag("permission"))
        // single() fails if the guide was shown zero times or more than once.
        val guide = activity.supportFragmentManager.fragments.filterIsInstance<CallCatcherNotWorkingDialog>().single()
        tap(guide.binding.subtitleText)
        // nextStartedActivity consumes the recorded intent, so only the intent started by the
        // guide tap is compared.
        assertEquals(autoStart, shadowOf(activity).nextStartedActivity.component)
        // The guide closes itself after launching the settings screen.
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<CallCatcherNotWorkingDialog>().size)
    }

    // the app's buttons drop taps within 500 ms of the last one (counted from time 0): the clock moves on first
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // performClick is used here rather than fingerTap.
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
