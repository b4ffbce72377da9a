package ai.telvabex.vito.ui.chat

import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import android.content.Intent
import app.billing.data.waitFor
import app.local.prefs.AppConfig
import backend.BackendServer
import app.data.dao.PartnerDao
import app.data.dao.RecordDao
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 3.2 and 3.14: the partner screen opens for a stored partner, lists its records and dials it. */
@RunWith(RobolectricTestRunner::class)
class PartnerActivityTest {

    @Test
    fun partnerScreenShowsListsAndDialsThePartner() {
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<PartnerDao>().upsertLocalPartners(listOf(Partner(id = 7, uid = "p7", name = "Kim", number = "01012345678", status = Partner.PartnerStatus.NORMAL, updatedAt = Date(1000))))
            koin.get<RecordDao>().insertRecords(arrayOf(Record(id = 1, uid = "r1", partnerId = 7, recDate = Date(), status = Record.RecordStatus.COMPLETE)))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PartnerActivity::class.java).putExtra("partner_id", 7L)
        val activity = Robolectric.buildActivity(PartnerActivity::class.java, intent).setup().get()
        val toolbar = activity.binding.toolbarNormal
        waitFor { toolbar.title.text.isNotEmpty() }
        assertEquals("Kim", toolbar.title.text.toString())
        assertTrue(toolbar.callBtn.isEnabled)
        // the record pane lists the record under its date
        waitFor { (activity.recordListFragment.recordListAdapter?.itemCount ?: 0) > 0 }
        assertEquals(2, activity.recordListFragment.recordListAdapter!!.itemCount)
        // select mode (3.2): the record toolbar replaces the partner toolbar, select-all takes the record, back leaves
        val records = activity.recordListFragment.viewModel
        records.clearSelection(true)
        waitFor { activity.binding.toolbarActions.root.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, toolbar.root.visibility)
        activity.binding.toolbarActions.toggleButton.performClick()
        assertEquals(setOf(1L), records.selection.value!!.map { it.data.record.id }.toSet())
        activity.binding.toolbarActions.backButton.performClick()
        waitFor { toolbar.root.visibility == android.view.View.VISIBLE }
        assertEquals(emptySet<Any>(), records.selection.value)
        // the call button dials the partner
        toolbar.callBtn.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.data.toString().startsWith("tel:"))
    }
}
