/*
 * Turns the search view model's partner, transcript and expandable items into RecyclerView rows.
 * getItemViewType picks a type for each position from the item's subtype and, for transcripts,
 * from the row before it. onCreateViewHolder maps that type back to one of four holders, and each
 * holder's bind checks the subtype and returns early on a mismatch. The partner and transcript
 * holders are inner classes, so they can read the shared items list and filterType to look at the
 * previous row and decide whether to draw a section header or a divider. Clicks and long presses
 * go back to the view model as click calls or Event values.
 */
package app.ui.search

import ai.telvabex.vito.App
import ai.telvabex.vito.ui.coinshop.EldeLinActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.TrackerHolder
import app.auth.highlightText
import app.auth.toLastDateString
import app.ui.Event
import app.ui.binding.MemoItemLayoutBaseBinding
import app.ui.binding.PartnerListItemBindingBase
import app.ui.binding.RoundedTextBinding
import app.ui.binding.ExpandableItemBindingBase
import app.ui.search.SearchListFragment.SearchType
import app.util.ViewUtils
import app.util.applyHtml
import app.util.dpToPx
import ai.telvabex.vito.ui.view.MemoView
import com.mingchuangyi.sujibao.R

class SearchResultAdapter(
    private val viewModel: SearchListViewModel,
    private val filterType: SearchType
) : RecyclerView.Adapter<SearchResultAdapter.SearchItemViewHolder>() {

    /**
     * Setting this list does not notify the adapter by itself, and every header and divider
     * decision is recomputed from it on each bind.
     */
    var items: List<SearchListViewModel.SearchListItem> = emptyList()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        // Stable ids are on, so each id must stay the same for the same row; expandable rows all
        // share id 0. A transcript gives a row for each matching dialog: its rows take negative
        // ids from the transcript and the dialog index, apart from the partners' positive ids.
        if (items.isEmpty()) return 0L
        val value = items[position]
        // For a transcript with id 3 and dialog index 2 the id is -((3 shl 16) + 2) - 1 = -196611;
        // the trailing -1 moves transcript 0, index 0 to -1, away from the 0 that expandable rows
        // use.
        return when (value) {
            is SearchListViewModel.SearchListItem.PartnerItem -> value.partner.partner.id
            is SearchListViewModel.SearchListItem.TranscriptItem -> -((value.transcript.id shl 16) + value.index) - 1
            else -> 0L
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is SearchListViewModel.SearchListItem.PartnerItem -> ItemType.PARTNER.ordinal
            is SearchListViewModel.SearchListItem.TranscriptItem -> {
                // A transcript sharing the previous transcript's key is shown as a continuation row
                val prevItem = if (position > 0) items[position - 1] as? SearchListViewModel.SearchListItem.TranscriptItem else null
                // A previous row that is not a transcript gives null here, so a transcript with a
                // recDate that follows a partner row starts a new TRANSCRIPT row and does not
                // continue a group.
                if (prevItem?.transcript?.recDate == item.transcript.recDate)
                    ItemType.TRANSCRIPT_CONT.ordinal
                else
                    ItemType.TRANSCRIPT.ordinal
            }
            is SearchListViewModel.SearchListItem.ExpandableResultItem -> ItemType.EXPAND_RESULT.ordinal
        }
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        // View types are enum ordinals in both directions, so they stay consistent whatever the
        // enum order is; first throws if a view type matches no entry.
        return ItemType.values().first { it.ordinal == viewType }.let {
            when (it) {
                ItemType.PARTNER -> PartnerViewHolder(
                    viewModel,
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_search_partner, parent, false
                    )
                )
                ItemType.TRANSCRIPT -> TranscriptViewHolder(
                    viewModel,
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_search_trans, parent, false
                    )
                )
                ItemType.TRANSCRIPT_CONT -> TranscriptContViewHolder(
                    viewModel,
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_search_trans_cont, parent, false
                    )
                )
                ItemType.EXPAND_RESULT -> ExpandableViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.item_search_expandable, parent, false
                    )
                )
            }
        }
    }

    enum class ItemType {
        PARTNER, TRANSCRIPT, TRANSCRIPT_CONT, EXPAND_RESULT,
    }

    /**
     * Every holder shares this base so onBindViewHolder can call bind without knowing the row
     * kind; the position is passed so holders can look at items[position - 1].
     */
    abstract class SearchItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        abstract fun bind(item: SearchListViewModel.SearchListItem, position: Int)
    }

    inner class PartnerViewHolder(
        private val viewModel: SearchListViewModel,
        private val binding: MemoItemLayoutBaseBinding,
    ) : SearchItemViewHolder(binding.root) {

        override fun bind(item: SearchListViewModel.SearchListItem, position: Int) {
            if (item !is SearchListViewModel.SearchListItem.PartnerItem)
                return

            val partner = item.partner
            binding.root.setOnLongClickListener {
                viewModel.partnerSelection.setValue(Event(item))
                // Returning true consumes the long press, so the click listener does not also fire
                // for the same gesture.
                true
            }
            binding.root.setOnClickListener {
                viewModel.click(partner, null)
            }
            binding.bgText.run {
                text = partner.partnerDisplayName
                highlightText(viewModel.currentQuery)
                setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, if (partner.partner.pinned) R.drawable.ic_pin else 0, 0
                )
                isEnabled = partner.hasOpenedRecord
            }

            // The previous row counts only when it is also a partner; any other kind gives null,
            // which marks the start of the partner section below.
            val prevItem = if (position > 0) items[position - 1] as? SearchListViewModel.SearchListItem.PartnerItem else null
            // The included divider shows once: at the first partner without an opened record that
            // follows a partner with one, splitting opened and unopened partners into two groups.
            if (!partner.hasOpenedRecord && prevItem != null && prevItem.partner.hasOpenedRecord) {
                ViewUtils.show(binding.includedBinding.root, false)
            } else {
                ViewUtils.hide(binding.includedBinding.root, false)
            }

            // Only the ALL filter shows section headers; the first partner row gets one, drawn
            // without the divider line at position 0 and with it further down the list.
            if (filterType == SearchType.ALL) {
                if (position == 0) {
                    bindSectionDivider(true, false)
                } else if (prevItem == null) {
                    bindSectionDivider(true)
                } else {
                    bindSectionDivider(false)
                }
            } else {
                bindSectionDivider(false)
            }
            ViewUtils.hide(binding.checkBox, false)
            binding.profileImage.bindItem(
                partner, false, null, false,
                partner.isRecordActive,
                !partner.hasOpenedRecord
            )

            ViewUtils.hide(binding.titleText, false)

            binding.footerText.run {
                text = partner.toRecordKey()
            }

            val memos = partner.partner.memos

            // With no memos the footer may take two lines and gets a 4dp top margin; with memos it
            // is cut to one line with no margin so the memo view fits.
            if (memos.isNullOrEmpty()) {
                binding.footerText.run {
                    maxLines = 2
                    (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        dpToPx(4f)
                }
                ViewUtils.hide(binding.memoView, false)
            } else {
                binding.footerText.run {
                    maxLines = 1
                    (layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        dpToPx(0f)
                }
                ViewUtils.show(binding.memoView, false)
                MemoView.populate(binding.memoView,
                    memos, false, false,
                    viewModel.currentQuery,
                    !partner.hasOpenedRecord, false, false, 0)
            }
            binding.timeText.run {
                ViewUtils.show(this, false)
                text = toLastDateString(partner.lastRecordRecDate)
            }
        }

        /**
         * show controls whether the header, titled with the current query, is visible; showLine
         * controls the divider line separately and defaults to true.
         */
        fun bindSectionDivider(show: Boolean, showLine: Boolean = true) {
            ViewUtils.setVisible(binding.divider, showLine, false)
            if (show) {
                val query = viewModel.currentQuery
                binding.dateText.text = App.instance.getString(R.string.search_result_partner_and_memo, query)
                ViewUtils.show(binding.bottomLayout, false)
            } else {
                ViewUtils.hide(binding.bottomLayout, false)
            }
        }
    }

    inner class TranscriptViewHolder(
        private val viewModel: SearchListViewModel,
        private val binding: PartnerListItemBindingBase,
    ) : SearchItemViewHolder(binding.root) {

        override fun bind(item: SearchListViewModel.SearchListItem, position: Int) {
            if (item !is SearchListViewModel.SearchListItem.TranscriptItem)
                return

            val partner = item.partner
            val transcript = item.transcript

            binding.nameText.text = partner.partnerDisplayName
            // hasHeader sets the enabled state of the name, and its negation fills the same last
            // bindItem flag that partner rows fill from !hasOpenedRecord.
            binding.nameText.isEnabled = item.hasHeader

            binding.itemLayout.setOnClickListener {
                viewModel.click(partner, transcript)
            }
            binding.moreButton.setOnClickListener {
                // The more button only posts a refresh event; what happens next is up to whatever
                // observes refreshEvents.
                viewModel.refreshEvents.postValue(Event(Unit))
            }

            val prevItem = if (position > 0) items[position - 1] as? SearchListViewModel.SearchListItem.TranscriptItem else null
            // A closed-records title shows once, at the first transcript without a header that
            // follows a transcript with one.
            if (!item.hasHeader && prevItem != null && prevItem.hasHeader) {
                ViewUtils.show(binding.dividerBinding.root, false)
                binding.dividerBinding.titleText.run {
                    text = itemView.context.getString(R.string.closed_records)
                }
            } else {
                ViewUtils.hide(binding.dividerBinding.root, false)
            }

            // Under the ALL filter, the first transcript after a row of another kind, or at
            // position 0, gets the section header.
            if (filterType == SearchType.ALL && prevItem == null) {
                bindSectionDivider(true)
            } else {
                bindSectionDivider(false)
            }

            binding.profileView.bindItem(
                partner, false, null, false,
                false,
                !item.hasHeader
            )
            binding.summaryText.run {
                text = item.dialog.text
                highlightText(viewModel.currentQuery)
                ViewUtils.show(this, false)
            }
            binding.lastTimeText.run {
                ViewUtils.show(this, false)
                // A null recDate sets the text to null, which clears any date left over from a
                // recycled row.
                text = transcript.recDate?.let { toLastDateString(it) }
            }
        }

        fun bindSectionDivider(show: Boolean) {
            if (show) {
                // A missing value counts as zero results, and the more button appears only for
                // more than four; five results show it, four hide it.
                val numItems = viewModel.transcriptResults.getValue()?.count() ?: 0
                ViewUtils.setVisible(binding.moreButton, numItems > 4, false)
                ViewUtils.show(binding.sectionDividerLayout, false)
                binding.sectionTitleText.text = App.instance.getString(R.string.search_result_transcript, viewModel.currentQuery)
            } else {
                ViewUtils.hide(binding.sectionDividerLayout, false)
            }
        }
    }

    inner class TranscriptContViewHolder(
        private val viewModel: SearchListViewModel,
        private val binding: RoundedTextBinding
    ) : SearchItemViewHolder(binding.root) {

        /**
         * A continuation row binds only the highlighted dialog text and a click that opens the
         * same partner and transcript as the row above.
         */
        override fun bind(item: SearchListViewModel.SearchListItem, position: Int) {
            if (item !is SearchListViewModel.SearchListItem.TranscriptItem)
                return

            val partner = item.partner
            val transcript = item.transcript

            binding.root.setOnClickListener {
                viewModel.click(partner, transcript)
            }

            binding.tagText.run {
                ViewUtils.setVisible(this, true, false)

                val t = item.dialog.text
                text = t
                highlightText(viewModel.currentQuery)
            }
        }
    }

    /**
     * This holder is nested rather than inner because it needs neither items nor filterType.
     */
    class ExpandableViewHolder(private val binding: ExpandableItemBindingBase) : SearchItemViewHolder(binding.root) {
        /**
         * A single stateless listener is shared by every expandable row; it takes the context from
         * the clicked view, so it keeps no Activity reference.
         */
        object EldeLinClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                // The analytics event is logged before the activity is started.
                TrackerHolder.getTracker().logEvent("list_search_eldelin", null)
                val context = v.context
                val intent = Intent(v.context, EldeLinActivity::class.java).apply {
                    // SINGLE_TOP reuses the activity when it is already on top of the stack and
                    // does not push a second copy.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
                context.startActivity(intent)
            }
        }

        override fun bind(item: SearchListViewModel.SearchListItem, position: Int) {
            if (item !is SearchListViewModel.SearchListItem.ExpandableResultItem) return
            // getColor returns an ARGB int; toHexString of, for example, 0xFF3366CC gives
            // "ff3366cc", and substring(2) drops the alpha to "3366cc". Together with the count
            // this fills the format string, and applyHtml then turns the result into styled text.
            binding.description.text = itemView.context.getString(
                R.string.search_result_expandable_description
            ).format(
                Integer.toHexString(itemView.context.getColor(R.color.colorPrimary)).substring(2),
                item.expandableCount
            ).applyHtml()
            binding.expand.setOnClickListener(EldeLinClickListener)
        }
    }

}
