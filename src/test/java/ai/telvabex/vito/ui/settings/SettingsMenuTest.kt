/*
 * Drives the settings screen under Robolectric with native graphics and checks its menu: the
 * adapter's item count, the summaries bound on the lock and block rows, that the list sits below
 * the app bar, and which activity each row starts. Prefs are cleared and the backend host is set
 * before the activity is built, so the rows bind from empty defaults. The intent from the terms
 * row is then fed into TermActivity to check the page it loads and where its web view is laid out.
 * Screenshots go to target/screenshots.
 */
package ai.telvabex.vito.ui.settings

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.ui.launch.TermActivity
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.ui.binding.DualTextBinding
import androidx.recyclerview.widget.RecyclerView
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings menu lists its rows with their status and each row opens its screen; the terms row opens the terms web page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsMenuTest {
    @Test
    fun rowsOpenTheirScreens() {
        // With the secure prefs cleared, row 0 reads not_in_use and row 4 formats a blocked count
        // of 0, which the asserts below expect.
        SecureLocalUserPrefs.clear()
        // the API client, built once per test JVM, takes the host set first
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.menuList)
        // Idling the main looper runs the posted list updates before itemCount is read.
        shadowOf(Looper.getMainLooper()).idle()
        // 7 rows and 2 dividers
        assertEquals(9, list.adapter!!.itemCount)

        // The list is measured and laid out at a fixed 1080 by 4000 on every call, so all nine
        // positions get bound holders; findViewHolderForAdapterPosition gives null for a position
        // that is not laid out, and the !! would then fail the test.
        fun row(position: Int): android.view.View {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 4000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Reads the labelText view from the row's data binding; the row must have been inflated
        // through DataBindingUtil, or getBinding returns null.
        fun summary(view: android.view.View) = DataBindingUtil.getBinding<DualTextBinding>(view)!!.labelText
        // the rows start below the app bar
        Screenshots.save(activity, java.io.File("target/screenshots/settings.png"))
        // The app bar is taken as the first child of the list's grandparent, so this depends on
        // the layout's nesting.
        val appBar = (list.parent.parent as android.view.ViewGroup).getChildAt(0)
        val listAt = IntArray(2).also { list.getLocationInWindow(it) }
        val barAt = IntArray(2).also { appBar.getLocationInWindow(it) }
        assertTrue(listAt[1] >= barAt[1] + appBar.height)
        assertEquals(activity.getString(R.string.not_in_use), summary(row(0)).text.toString())
        assertEquals(activity.getString(R.string.blocked_count, 0), summary(row(4)).text.toString())

        // Positions 3 and 6 are the two dividers and are left out; every other position must start
        // exactly the mapped activity.
        val expected = mapOf(0 to LockSettingActivity::class.java, 1 to NotiSettingActivity::class.java, 2 to NetSettingActivity::class.java,
            4 to ManageBlockActivity::class.java, 5 to ManageAccountActivity::class.java, 7 to TermActivity::class.java, 8 to OssLicensesMenuActivity::class.java)
        for ((position, screen) in expected) {
            row(position).performClick()
            // nextStartedActivity removes the intent from the shadow's queue, so each check sees
            // only the intent from its own click.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }

        // The terms row asks for the terms (not the privacy page)
        row(7).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Extra 0 selects the terms page; the -1 default would show that the extra is missing.
        assertEquals(0, intent.getIntExtra("which_term_do_you_want", -1))
        val term = Robolectric.buildActivity(TermActivity::class.java, intent).setup().get()
        val web = term.findViewById<WebView>(R.id.webview)
        assertEquals(term.getString(R.string.inapp_url) + "/terms", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // the page starts below the app bar
        shadowOf(Looper.getMainLooper()).idle()
        Screenshots.save(term, java.io.File("target/screenshots/term.png"))
        // The web view's top must equal the bottom of its parent's first child, the app bar.
        assertEquals((web.parent as android.view.ViewGroup).getChildAt(0).bottom, web.top)
    }
}
