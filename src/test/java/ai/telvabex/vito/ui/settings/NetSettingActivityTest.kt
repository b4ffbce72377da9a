package ai.telvabex.vito.ui.settings

import android.widget.RadioGroup
import app.auth.NetworkPolicy
import app.local.prefs.SecureLocalUserPrefs
import com.mingchuangyi.sujibao.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 7.4: the upload network screen shows the stored policy and stores the one the user picks. */
@RunWith(RobolectricTestRunner::class)
class NetSettingActivityTest {
    @Test
    fun pickingCellularStoresThePolicy() {
        SecureLocalUserPrefs.uploadConfig = NetworkPolicy.ONLY_WIFI
        val activity = Robolectric.buildActivity(NetSettingActivity::class.java).create().start().resume().get()
        val group = activity.findViewById<RadioGroup>(R.id.net_radio_group)
        assertEquals(R.id.wifi_only, group.checkedRadioButtonId)

        group.check(R.id.allow_cellular)
        assertEquals(NetworkPolicy.ALLOW_CELLULAR, SecureLocalUserPrefs.uploadConfig)
        // the upload manager watches this to re-enqueue uploads
        assertEquals(NetworkPolicy.ALLOW_CELLULAR, SecureLocalUserPrefs.uploadConfigLiveData.value)

        group.check(R.id.wifi_only)
        assertEquals(NetworkPolicy.ONLY_WIFI, SecureLocalUserPrefs.uploadConfig)
    }
}
