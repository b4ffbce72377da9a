/*
 * Opens the upload network screen with a stored policy of Wi-Fi only and checks that the radio
 * group starts on that choice and that both buttons carry their labels. Tapping a button writes
 * the matching NetworkPolicy to SecureLocalUserPrefs at once, both to the stored value and to its
 * LiveData.
 */
package ai.telvabex.vito.ui.settings

import ai.telvabex.vito.Screenshots
import ai.telvabex.vito.fingerTap
import android.widget.RadioButton
import android.widget.RadioGroup
import app.auth.NetworkPolicy
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The upload network screen shows the stored policy and stores the one the user picks. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NetSettingActivityTest {
    @Test
    fun pickingCellularStoresThePolicy() {
        // the API client, built once per test JVM, takes the host set first
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        // Stored before the activity is built, so the radio group starts from this value.
        SecureLocalUserPrefs.uploadConfig = NetworkPolicy.ONLY_WIFI
        val activity = Robolectric.buildActivity(NetSettingActivity::class.java).setup().get()
        val group = activity.findViewById<RadioGroup>(R.id.net_radio_group)
        // ONLY_WIFI is shown by the wifi_only button being checked.
        assertEquals(R.id.wifi_only, group.checkedRadioButtonId)
        val cellular = activity.findViewById<RadioButton>(R.id.allow_cellular)
        assertEquals(activity.getString(R.string.allow_cellular_network), cellular.text.toString())
        val wifi = activity.findViewById<RadioButton>(R.id.wifi_only)
        assertEquals(activity.getString(R.string.only_wifi_network), wifi.text.toString())

        // Cellular is picked first so that the later tap on wifi proves the choice is written
        // again and not only once.
        fingerTap(cellular)
        Screenshots.save(activity, java.io.File("target/screenshots/net_setting.png"))
        assertEquals(NetworkPolicy.ALLOW_CELLULAR, SecureLocalUserPrefs.uploadConfig)
        // the upload manager watches this to re-enqueue uploads
        assertEquals(NetworkPolicy.ALLOW_CELLULAR, SecureLocalUserPrefs.uploadConfigLiveData.value)

        // Switching back restores ONLY_WIFI, so each tap stores the current choice.
        fingerTap(wifi)
        assertEquals(NetworkPolicy.ONLY_WIFI, SecureLocalUserPrefs.uploadConfig)
    }
}
