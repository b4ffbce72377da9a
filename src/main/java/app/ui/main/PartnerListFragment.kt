/*
 * Shows the paged partner list and turns its user actions into state on the shared list view
 * model. onViewCreated binds the layout to the partner and list view models and builds the adapter
 * with this fragment as its click listener. It then feeds each partnerItemPagingData emission into
 * the adapter through submitData. A tap toggles selection in edit mode or opens the partner screen
 * otherwise. A long tap publishes the partner together with a menu of actions. The count button
 * asks for confirmation in a dialog before deleting partners.
 */
package app.ui.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.SimpleItemAnimator
import app.auth.gotoPartnerActivity
import app.logging.NoOpActionFive
import app.ui.BindingFragment
import app.ui.Event
import app.ui.binding.ListBaseBinding
import app.ui.dialog.MessageDialog
import app.util.setEnabledClick
import app.visible.model.VisiblePartner
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PartnerListFragment : BindingFragment<ListBaseBinding>(), PartnerListAdapter.PartnerListListener {
    /**
     * Shared with the host activity, so other screens read and write the same edit mode, selection
     * and event state.
     */
    val listViewModel: MainListViewModel by sharedViewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()
    /**
     * Scoped to this fragment but built from the two shared view models, which Koin passes in as
     * parameters.
     */
    private val partnerViewModel: PartnerListViewModel by viewModel {
        parametersOf(mainViewModel, listViewModel)
    }

    /**
     * Created in onViewCreated; submitData and the click callbacks rely on it having been set
     * there.
     */
    private lateinit var adapter: PartnerListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            setSummary(partnerViewModel)
            setItem(listViewModel)
        }

        adapter = PartnerListAdapter(partnerViewModel, viewLifecycleOwner, this)
        adapter.loadStateFlow
            .drop(1)
            .map { it.source.append }
            .distinctUntilChanged()
            .asLiveData()
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The empty view is flagged visible only while the list sits at its top, that is, when it
        // cannot scroll further up.
        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            listViewModel.showEmptyView.value = !binding.recyclerView.canScrollVertically(-1)
        }

        binding.countButton.setEnabledClick(true) {
            activity?.let {
                val fragmentManager = it.supportFragmentManager
                val dialog = MessageDialog(
                    subtitle = null,
                    title = it.getString(R.string.confirm_delete_partner),
                    message = it.getString(R.string.confirm_delete_partner_message),
                    primaryAction = it.getString(R.string.delete) to DeletePartnersLambda(
                        this
                    ),
                    secondaryAction = it.getString(R.string.cancel) to NoOpActionFive.INSTANCE
                )
                // Checking the tag first stops repeated taps from stacking a second confirmation
                // dialog while one is already showing.
                fragmentManager.findFragmentByTag("delete_partner_confirm")
                    ?: dialog.show(fragmentManager, "delete_partner_confirm")
            }
        }

        observeProgress(partnerViewModel)
        partnerViewModel.partnerItemPagingData.observe(viewLifecycleOwner, Observer(::submitData))

        super.onViewCreated(view, savedInstanceState)
    }

    private fun submitData(partnerItems: PagingData<PartnerListViewModel.PartnerListItem>) {
        // adapter.submitData suspends, so it runs in the view lifecycle scope, which cancels it
        // once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.submitData(partnerItems)
        }
    }

    override fun onActionClick(partner: VisiblePartner) {
        logEvent("list_partner_profile")
        listViewModel.partnerState.value = Event(partner.partner)
    }

    override fun onItemLongClick(partner: VisiblePartner) {
        // Long taps are ignored in edit mode, where taps toggle selection instead.
        if (listViewModel.editMode.value == true) return

        logEvent("partner_longtap")

        val selectedPartner = partner.partner
        listViewModel.partnerListState.value =
            Event(
                Triple(
                    selectedPartner,
                    null,
                    mutableListOf<PartnerMenuItem>()
                        .apply {
                            // The menu offers unpin or pin depending on the partner's current
                            // pinned flag, followed by delete, block and memo.
                            add(if (selectedPartner.pinned) PartnerMenuItem.PARTNER_UNPIN else PartnerMenuItem.PARTNER_PIN)
                            add(PartnerMenuItem.PARTNER_DELETE)
                            add(PartnerMenuItem.PARTNER_BLOCK)
                            add(PartnerMenuItem.PARTNER_MEMO)
                            if (!"sujibaoReal".equals("real", true)) {
                                add(PartnerMenuItem.PARTNER_INFO)
                            }
                        }
                )
            )
    }

    override fun onItemClick(partner: VisiblePartner, position: kotlin.Int) {
        if (listViewModel.editMode.value == true) {
            // In edit mode, a tap changes the selection state of this partner's id instead of
            // navigating.
            listViewModel.toggleSelection(partner.partner.id)
        } else {
            // The list position and the source tag are passed along with the partner id.
            activity?.gotoPartnerActivity(
                partnerId = partner.partner.id,
                source = "partner_list",
                position = position,
            )
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.fragment_partner_list

    companion object
}
