/*
 * Hosts a ViewPager2 of SearchListFragment tabs, one per result category that has matches. Each
 * time the shared model publishes merged results, the observer rebuilds the tabs list in place and
 * notifies the pager adapter. The adapter reads that same list for its count, ids and new
 * fragments, and the tab mediator reads it for titles. When no category has matches the header is
 * shown instead of the footer.
 */
package app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.addBoldTextSelectedListener
import app.ui.binding.TabPagerBinding
import app.auth.log
import app.logging.LogLevel
import app.ui.BaseFragment
import app.ui.search.SearchListFragment.SearchType
import com.google.android.material.tabs.TabLayoutMediator
import com.mingchuangyi.sujibao.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class SearchResultFragment : BaseFragment() {
    companion object {}

    private lateinit var binding: TabPagerBinding

    private val viewModel: SearchListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SearchListViewModel>()
    }

    private val tabs: MutableList<TabContent> = mutableListOf()

    private data class TabContent(val tabTextRes: Int, val resultType: SearchType)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requestFocus()
        with(binding.pager) {
            adapter = TabPagerAdapter(this@SearchResultFragment)
        }
        binding.tabLayout.addBoldTextSelectedListener()
        // Titles are looked up by position in tabs, so they follow the order in which the observer
        // added the entries.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(tabs[position].tabTextRes)
        }.attach()
        viewModel.mergedResults.observe(viewLifecycleOwner) { (partnerAndMemo, transcripts) ->
            var empty = true
            tabs.clear()
            // Transcripts, when present, come first; with only partner matches the single tab is
            // PARTNER_AND_MEMO at position 0.
            if (transcripts.isNotEmpty()) {
                empty = false
                tabs.add(TabContent(R.string.transcripts, SearchType.TRANSCRIPT))
            }
            if (partnerAndMemo.isNotEmpty()) {
                empty = false
                tabs.add(TabContent(R.string.partners_and_memos, SearchType.PARTNER_AND_MEMO))
            }
            binding.pager.adapter?.notifyDataSetChanged()
            binding.footerLayout.isVisible = !empty
            binding.headerLayout.isVisible = empty
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = (DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_search_result, container, false
        ) as TabPagerBinding).also {
            it.lifecycleOwner = this
        }
        return binding.root
    }

    inner class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabs.size
        /**
         * Ids are the SearchType ordinal rather than the position, so a tab keeps its fragment
         * when another tab disappears. If transcripts go empty, position 0 changes from id 1 to id
         * 2 and the pager recreates it as the partner list.
         */
        override fun getItemId(position: Int): Long {
            return tabs[position].resultType.ordinal.toLong()
        }

        /**
         * Lets the pager drop saved fragments whose type no longer has a tab.
         */
        override fun containsItem(itemId: Long): Boolean {
            return tabs.map { it.resultType.ordinal.toLong() }.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            log(LogLevel.DEBUG, this@SearchResultFragment.logTag, "createFragment(position = $position)")
            return SearchListFragment().also {
                // Read back in SearchListFragment.onCreate to choose the list contents.
                it.arguments = Bundle().also { bundle ->
                    bundle.putSerializable("type", tabs[position].resultType)
                }
            }
        }
    }
}
