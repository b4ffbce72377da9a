/*
 * Shows the paged record timeline from RecordTimelineViewModel in a RecyclerView, sharing
 * MainViewModel and MainListViewModel with the activity and handing both to the timeline model.
 * Scrolling updates the empty-view flag and a date label on a fast-scroll popup, and the count
 * button asks for confirmation before deleting records. As the adapter's listener, the fragment
 * turns row taps into events on mainListViewModel, or into selection toggles while edit mode is
 * on. Within onViewCreated the adapter must exist before the scroll listener and the paging
 * observer use it.
 */
package app.ui.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.auth.gotoPartnerActivity
import app.auth.safePeek
import app.logging.NoOpActionSix
import app.memo.ui.FastScroller
import app.ui.BindingFragment
import app.ui.Event
import app.ui.binding.CountListBinding2
import app.ui.binding.HeaderBinding2
import app.ui.dialog.MessageDialog
import app.util.setPreventDoubleClick
import app.ui.main.RecordTimelineViewModel.RecordTimelineItem.DividerItem
import app.ui.main.RecordTimelineViewModel.RecordTimelineItem.RecordItem
import app.visible.model.VisibleRecord
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat

class RecordTimelineFragment() : BindingFragment<CountListBinding2>(), PartnerListAdapter2.Listener {
    private val mainViewModel: MainViewModel by sharedViewModel()
    val mainListViewModel: MainListViewModel by sharedViewModel()
    /**
     * The model is scoped to this fragment. parametersOf passes the activity-scoped instances into
     * its Koin definition, so it reads the same list state as the rest of the activity.
     */
    private val timelineViewModel: RecordTimelineViewModel by viewModel { parametersOf(mainViewModel, mainListViewModel) }
    /**
     * Assigned in onViewCreated. The listener callbacks and the scroll lambda read it only after
     * that.
     */
    private lateinit var adapter: PartnerListAdapter2

    override fun getLayoutRes(): Int = R.layout.fragment_record_timeline

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setState(timelineViewModel)
            setItem(mainListViewModel)
        }
        adapter = PartnerListAdapter2(timelineViewModel, viewLifecycleOwner, this)
        adapter.loadStateFlow
            .drop(1)
            .map { it.source.refresh }
            .distinctUntilChanged()
            .asLiveData()

        binding.recyclerView.apply {
            // The qualified this points to the fragment's adapter field. Inside apply, a plain
            // adapter would name the RecyclerView's own property.
            adapter = this@RecordTimelineFragment.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val popupBinding: HeaderBinding2 = HeaderBinding2.inflate(layoutInflater)
        binding.recyclerView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            mainListViewModel.showEmptyView.value = !binding.recyclerView.canScrollVertically(-1)
            // Date of the first visible item that carries one, shown on the fast-scroll thumb
            val date = (layoutManager.findFirstVisibleItemPosition()..layoutManager.findFirstVisibleItemPosition() + 5)
                .asSequence()
                .mapNotNull {
                    // Scans six positions from the first visible one (first visible 10 checks
                    // 10..15) and takes the first record or divider date. Any other row yields
                    // null and is skipped.
                    when (val item = adapter.safePeek(it)) {
                        is RecordItem -> item.visibleRecord.recordDate
                        is DividerItem -> item.date
                        else -> null
                    }
                }
                .firstOrNull()?.let { SimpleDateFormat("yyyy.M.d").format(it) }
            // With no dated row in range, the label is hidden rather than left showing an earlier
            // date.
            popupBinding.titleText.visibility = if (date == null) View.GONE else View.VISIBLE
            popupBinding.titleText.text = date
        }
        FastScroller(binding.recyclerView, popupBinding.root)

        binding.countButton.setPreventDoubleClick(true) {
            activity?.run {
                val dialog = MessageDialog(
                    message = getString(R.string.confirm_delete_record),
                    positive = getString(R.string.delete) to RecordDeleteAction(this@RecordTimelineFragment),
                    negative = getString(R.string.cancel) to NoOpActionSix.INSTANCE
                )
                // A second tap does not stack another dialog while one with this tag is still
                // attached to the fragment manager.
                if (supportFragmentManager.findFragmentByTag("delete_records_confirm") == null) {
                    dialog.show(supportFragmentManager, "delete_records_confirm")
                }
            }
        }

        observeProgress(timelineViewModel)

        // submitData suspends for as long as that generation is in use, so each one is launched in
        // the view lifecycle's scope instead of blocking the observer.
        timelineViewModel.recordItemPagingData.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.submitData(it)
            }
        }

        super.onViewCreated(v, savedInstanceState)
    }


    override fun onItemClick(record: VisibleRecord) {
        // While edit mode is on, taps are handled as selection in onEditClick, so this returns
        // without logging or posting a menu.
        if (mainListViewModel.editMode.value == true) return
        logEvent("record_long_tap")
        val partner = record.partner
        val menuList = mutableListOf<PartnerMenuItem>().apply {
            add(PartnerMenuItem.PARTNER_DELETE)
            add(PartnerMenuItem.PARTNER_BLOCK)
            add(PartnerMenuItem.PARTNER_MEMO)
            if (!"sujibaoReal".equals("real", true)) {
                add(PartnerMenuItem.PARTNER_INFO)
            }
        }
        // The menu is rebuilt on each tap and posted together with the partner and record as one
        // Event value.
        mainListViewModel.partnerListState.value = Event(Triple(partner, record, menuList))
    }

    override fun onCheckClick(record: VisibleRecord) {
        logEvent("list_partner_profile")
        mainListViewModel.partnerState.value = Event(record.partner)
    }

    override fun onEditClick(record: VisibleRecord, position: Int) {
        if (mainListViewModel.editMode.value == true) {
            mainListViewModel.toggleSelection(record.recordId)
        } else {
            // Outside edit mode, opens the partner screen with the partner id, the record id, the
            // "record_list" label and the tapped position.
            activity?.gotoPartnerActivity(record.partner.id, record.recordId, "record_list", position)
        }
    }

    companion object
}
