/*
 * Seeds the local database with one partner, one completed record for it and one transcript, opens
 * the search screen and types a query. It then checks that a long press on the partner result
 * opens a menu of pin, memo and info, and that the pin entry sets the partner's pinned flag. The
 * DAOs come from Koin's global container, which is the same set of instances the app reads, so the
 * rows inserted here are what the search finds. A RecyclerView only binds view holders after
 * measure and layout, so holders() forces a fixed layout before asking for them, and waitFor
 * repeats it until the asynchronous search has produced a partner row.
 */
package ai.telvabex.vito.ui.search

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.billing.data.waitFor
import app.data.dao.BaseTranscriptDao
import app.data.dao.PartnerDao
import app.data.dao.RecordDao
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.ui.binding.FilterListBindingBase
import app.ui.search.SearchListFragment
import backend.BackendServer
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** A long press on a partner hit opens its menu (pin, memo, info), whose pin entry pins the partner. */
@RunWith(RobolectricTestRunner::class)
class SearchPartnerMenuTest {
    /**
     * Read when the test instance is created, so Koin must already be started by then;
     * GlobalContext.get() throws otherwise.
     */
    private val koin = GlobalContext.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Lists the bound holder for each adapter position. Positions outside the laid-out area give
     * null and are dropped by mapNotNull, and a list with no adapter gives an empty list.
     */
    private fun RecyclerView.holders(): List<RecyclerView.ViewHolder> {
        // Exact specs of 1080 by 6000 pixels size the list apart from the window, so every row of
        // a short result list is laid out and bound.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it) }
    }

    @Test
    fun partnerMenuPins() {
        // Points the API client at the local backend before any repository sends a request.
        AppConfig.INSTANCE.hostUrl = BackendServer.shared.url
        runBlocking {
            // The record and transcript are both dated 20 000 ms, which is after this servicedFrom
            // value of 10 000 ms.
            SecureLocalUserPrefs.servicedFrom = Date(10_000)
            // Partner id 71 is the partnerId of the record and the second argument of the
            // transcript, tying the three rows together.
            koin.get<PartnerDao>().insert(Partner(id = 71, uid = "s71", name = "Wang Li", status = Partner.PartnerStatus.NORMAL))
            koin.get<RecordDao>().insertRecords(arrayOf(
                Record(id = 61, uid = "r61", partnerId = 71, status = Record.RecordStatus.COMPLETE, recDate = Date(20_000), buyType = Record.BuyType.BUY),
            ))
            // The transcript's dialog text also contains the query word, so the results may hold
            // more than the partner row; later steps pick that row out by holder class.
            koin.get<BaseTranscriptDao>().insertTranscripts(
                Transcript(81, 71, 61, 10, Transcript.Type.NORMAL, listOf(Dialog(0, "call Wang back")), Date(20_000)))
        }
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The search field is found by walking the whole view tree from the root view and taking
        // the first EditText.
        val input = activity.findViewById<View>(R.id.container).rootView.findViewsWithType<EditText>().first()
        input.setText("Wang")

        // The partner hit's menu pins it
        var list: SearchListFragment? = null
        // The fragment is looked up again on each pass because it may not exist yet or may be
        // replaced while the query runs. The wait ends once a holder whose class is named
        // PartnerViewHolder is bound.
        waitFor {
            list = activity.supportFragmentManager.findFragmentById(R.id.container) as? SearchListFragment
            list?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.holders().orEmpty()
                .any { it.javaClass.simpleName == "PartnerViewHolder" }
        }
        // The holder class is matched by its simple name only, so a renamed holder class makes
        // first throw here.
        val partnerRow = list!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).holders()
            .first { it.javaClass.simpleName == "PartnerViewHolder" }.itemView
        partnerRow.performLongClick()
        idle()
        // The menu is found by the tag partner_menu; the !! fails the test at once if it was not
        // shown.
        val menu = activity.supportFragmentManager.findFragmentByTag("partner_menu")!!
        // The menu's view is bound with FilterListBindingBase, and each holder's itemView is cast
        // to TextView, one per option.
        val options = DataBindingUtil.getBinding<FilterListBindingBase>(menu.requireView())!!.recyclerView.holders()
            .map { it.itemView as TextView }
        assertEquals(listOf(R.string.partner_list_menu_pin, R.string.partner_list_menu_memo, R.string.partner_list_menu_info).map { activity.getString(it) },
            options.map { it.text.toString() })
        // The first option in the asserted order is pin.
        options.first().performClick()
        // The pinned flag is written asynchronously, so the DAO is read again on each poll until
        // partner 71 shows it.
        waitFor { runBlocking { koin.get<PartnerDao>().getById(71) }?.pinned == true }
    }

    /**
     * Depth-first list of this view and all of its descendants, with each parent placed before its
     * children.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } }.orEmpty())

    /**
     * reified T lets filterIsInstance keep only the views of the requested type, in tree order.
     */
    private inline fun <reified T : View> View.findViewsWithType(): List<T> = allViews().filterIsInstance<T>()
}
