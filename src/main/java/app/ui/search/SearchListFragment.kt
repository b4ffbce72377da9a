/*
 * Shows one list of search results, whose contents depend on a SearchType read from the fragment
 * arguments. Results come from an activity-shared SearchListViewModel: the merged-results observer
 * picks and slices the lists for the type and hands them to the adapter. A scroll listener asks
 * the model for the next page of transcripts. The type must be read in onCreate before
 * onCreateView, because the adapter is built with it there. Partner selections from the model open
 * a pin and memo menu.
 */
package app.ui.search

import ai.telvabex.vito.ui.main.MainActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.ui.binding.SearchListBinding
import app.logging.PartnerMenuDialog
import app.auth.observeUnhandled
import app.ui.BaseFragment
import app.ui.main.PartnerMenuItem
import app.util.setVisible
import com.mingchuangyi.sujibao.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class SearchListFragment : BaseFragment() {
    companion object {}

    /**
     * Chooses which slices of the merged results a list shows; SearchResultFragment uses the
     * ordinal as a tab's item id.
     */
    enum class SearchType { ALL, TRANSCRIPT, PARTNER_AND_MEMO }

    private lateinit var type: SearchType

    private lateinit var binding: SearchListBinding

    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Obtained through Koin as an activity-scoped model, so every list tab and the tab host read
     * the same results; the unsynchronized lazy assumes main-thread access.
     */
    val viewModel: SearchListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SearchListViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a SearchType, falls back to ALL.
        type = arguments?.getSerializable("type")?.let { it as? SearchType } ?: SearchType.ALL
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.mergedResults.observe(viewLifecycleOwner) { (partnerAndMemo, transcripts, expandable) ->
            val items = when (type) {
                // For example, 12 transcripts and 3 partners give the first 5 transcripts followed
                // by the 3 partner and memo entries.
                SearchType.ALL -> transcripts.take(5) + partnerAndMemo
                SearchType.TRANSCRIPT -> transcripts + expandable
                SearchType.PARTNER_AND_MEMO -> partnerAndMemo
            }
            with(binding.recyclerView) {
                (adapter as SearchResultAdapter).items = items
                adapter?.notifyDataSetChanged()
                setVisible(items.isNotEmpty())
            }
            // Inside MainActivity the empty view stays hidden; elsewhere it appears only when
            // nothing matched a non-blank query, so a cleared query shows neither the list nor the
            // empty view.
            if (activity is MainActivity) binding.emptySearchView.setVisible(false)
            else
                binding.emptySearchView.setVisible(items.isEmpty() && viewModel.currentQuery.isNotBlank())
        }
        viewModel.partnerSelection.observeUnhandled(viewLifecycleOwner, Observer {
            val partner = it.partner
            // The menu offers unpin or pin depending on the partner's current flag, then memo, and
            // PartnerMenuClick receives the choice; without a host activity the observer returns
            // before showing anything.
            app.logging.PartnerMenuDialog.INSTANCE.show(
                requireContext(),
                activity?.supportFragmentManager ?: return@Observer,
                partner.partnerDisplayName,
                mutableListOf(
                    if (partner.partner.pinned) app.ui.main.PartnerMenuItem.PARTNER_UNPIN
                    else app.ui.main.PartnerMenuItem.PARTNER_PIN,
                    app.ui.main.PartnerMenuItem.PARTNER_MEMO
                ).also {
                    if (!"sujibaoReal".equals("real", ignoreCase = true))
                        it.add(app.ui.main.PartnerMenuItem.PARTNER_INFO)
                },
                PartnerMenuClick(this, partner)
            )
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = (DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_search_list, container, false
        ) as SearchListBinding).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
            it.recyclerView.adapter = SearchResultAdapter(viewModel, type)
            with(it.recyclerView) {
                // Load the next page of transcripts once the list can't scroll further
                scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                    if (!canScrollVertically(0)) {
                        // Only the transcript tab pages; reaching the end of the other list types
                        // does nothing.
                        if (type == SearchType.TRANSCRIPT) {
                            viewModel.searchNext()
                        }
                    }
                }
                viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The listener went to the window's tree observer when the list was attached, and the
        // window outlives this view
        requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroyView()
    }
}
