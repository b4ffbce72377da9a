/*
 * A single check that App's start registered AppsFlyer's out-of-store name.
 */
package ai.telvabex.vito

import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App's start also runs ChinaAppDelegate's SDK setup (push settings, Flurry, AppsFlyer with its store). */
@RunWith(RobolectricTestRunner::class)
class AppSdkSetupTest {
    @Test
    fun appStartSetsUpAppsFlyer() {
        // Robolectric creates App before the test body runs, so the value must already be set.
        assertEquals("tencent", AppsFlyerLib.getInstance().getOutOfStore(App.instance))
    }
}
