/*
 * Feeds a paged list of partner rows into a RecyclerView and gives each PartnerListItem subtype
 * its own holder: a spacer that follows the banner state, a sample-partner guide row, and partner
 * rows. Null placeholders are also drawn by the partner holder. Holders do not only bind once.
 * Each one registers observers on the shared PartnerListViewModel LiveData with the adapter's
 * lifecycleOwner, so selection mode, selected ids, the selected sample partner and the banner
 * state redraw rows already on screen. Partner holders look up their current item with peek at
 * bindingAdapterPosition whenever an observer or click fires, and forward user actions to the
 * PartnerListListener.
 */
package app.ui.main

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity
import ai.telvabex.vito.ui.view.MemoView
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.auth.TrackerHolder
import app.ui.binding.ItemPartnerListBinding
import app.ui.binding.ItemPartnerListDividerBinding
import app.ui.binding.ItemSamplePartnerBinding
import app.logging.RecordQueryHelper
import app.auth.timerLiveData
import app.auth.toLastDateString
import app.ui.main.PartnerListViewModel.PartnerListItem
import app.ui.main.PartnerListViewModel.PartnerListItem.PartnerSpacerItem
import app.ui.main.PartnerListViewModel.PartnerListItem.PartnerHeaderItem
import app.ui.main.PartnerListViewModel.PartnerListItem.PartnerItem
import app.util.dpToPx
import app.util.hasPast
import app.util.hide
import app.util.setVisibleIf
import app.util.show
import app.visible.model.VisiblePartner
import com.mingchuangyi.sujibao.R

/**
 * Observers added by holders are tied to lifecycleOwner, not to the holder, so every created
 * holder keeps its observers until that owner is destroyed.
 */
class PartnerListAdapter(
        private val viewModel: PartnerListViewModel,
        private val lifecycleOwner: LifecycleOwner,
        private val listener: PartnerListListener)
    : PagingDataAdapter<PartnerListItem, RecyclerView.ViewHolder>(PartnerDiffCallback) {

    /**
     * Shared by every PartnerHolder as the trigger for recomputing its unlock pair; each holder's
     * map runs once per emission while it is observed.
     */
    private val clicks: LiveData<Unit> = timerLiveData(1000)

    /**
     * Each callback receives the VisiblePartner of the touched row; the position given to
     * onItemClick is the holder's bindingAdapterPosition at the moment of the tap.
     */
    interface PartnerListListener {
        fun onItemClick(partner: VisiblePartner, position: Int)
        fun onActionClick(partner: VisiblePartner)
        fun onItemLongClick(partner: VisiblePartner)
    }

    object PartnerDiffCallback : DiffUtil.ItemCallback<PartnerListItem>() {
        /**
         * Relies on PartnerListItem equality; when this is false for a matched item, that row is
         * rebound in place.
         */
        override fun areContentsTheSame(oldItem: PartnerListItem, newItem: PartnerListItem): Boolean =
                oldItem == newItem

        /**
         * Partner rows match only if both id and pinned agree, so id 7 unpinned against id 7
         * pinned gives false, and a pin change is reported as a removal plus an insertion. Any two
         * header items match, while spacer items match only when they are the same instance.
         */
        override fun areItemsTheSame(oldItem: PartnerListItem, newItem: PartnerListItem): Boolean {
            if (oldItem === newItem) return true
            return when (oldItem) {
                is PartnerItem -> when (newItem) {
                    is PartnerItem -> with(oldItem.partner.partner) {
                        id == newItem.partner.partner.id && pinned == newItem.partner.partner.pinned
                    }
                    else -> false
                }
                is PartnerHeaderItem -> when (newItem) {
                    is PartnerHeaderItem -> true
                    else -> false
                }
                else -> false
            }
        }
    }

    /**
     * Each constant's ordinal is the int view type that getItemViewType returns and
     * onCreateViewHolder reads back, so both sides stay in step even if the constants are
     * reordered.
     */
    private enum class PartnerViewType {
        /**
         * Spacer at the top of the list
         */
        FIXED_HEADER,
        /**
         * Sample partner guide row
         */
        SAMPLE_PARTNER,
        /**
         * Partner Item in partner list
         */
        PARTNER,
        /**
         * Divider titled with the no-transcribed-records message
         */
        PAST_DIVIDER;

        companion object
    }

    /**
     * getItem returns null for a position that is not loaded yet, which falls to the else branch,
     * so placeholders get a PartnerHolder and its loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        // The spacer item is drawn by the banner spacer holder, not by a row of its own.
        return when (getItem(position)) {
            is PartnerHeaderItem -> PartnerViewType.SAMPLE_PARTNER.ordinal
            is PartnerItem -> PartnerViewType.PARTNER.ordinal
            is PartnerSpacerItem -> PartnerViewType.FIXED_HEADER.ordinal
            else -> PartnerViewType.PARTNER.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Turns the int back into a constant by ordinal; first throws NoSuchElementException for
        // an int that no constant has.
        return when (PartnerViewType.values().first { it.ordinal == viewType }) {
            PartnerViewType.FIXED_HEADER -> SpacerHolder(View(parent.context).apply {
                // The spacer starts 1 px tall and full width; SpacerHolder resizes it from the
                // banner state.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            })
            PartnerViewType.PAST_DIVIDER -> {
                DividerHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_partner_list_divider, parent, false))
            }
            PartnerViewType.SAMPLE_PARTNER -> SamplePartnerHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_sample_partner, parent, false))
            PartnerViewType.PARTNER -> {
                PartnerHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_partner_list, parent, false))
            }
        }
    }

    /**
     * Gives every holder the adapter so partner rows can peek at items, and a single bind entry
     * point that onBindViewHolder casts to.
     */
    abstract class BaseHolder(val adapter: PartnerListAdapter, root: View) : RecyclerView.ViewHolder(root) {
        abstract fun bind(position: Int)
    }

    inner class SpacerHolder(root: View) : BaseHolder(this@PartnerListAdapter, root) {

        init {
            // Any state other than Idle opens the 50 dp gap, including a null value, since null !=
            // Idle.
            viewModel.mainEvents.observe(lifecycleOwner) { state ->
                updateHeight(state != MainViewModel.BannerState.Idle)
            }
        }

        /**
         * The observer fires only on changes, so a newly bound or recycled spacer reads the
         * current value directly.
         */
        override fun bind(position: Int) {
            // Force update on bind
            updateHeight(viewModel.mainEvents.value != MainViewModel.BannerState.Idle)
        }

        /**
         * Hiding shrinks the spacer back to the same 1 px it was created with.
         */
        private fun updateHeight(visible: Boolean) {
            itemView.updateLayoutParams {
                height = if (visible) dpToPx(50f) else 1
            }
        }
    }

    inner class SamplePartnerHolder(val binding: ItemSamplePartnerBinding) : BaseHolder(this@PartnerListAdapter, binding.root) {

        init {
            // A tap does nothing unless a sample partner is selected and has a type; otherwise it
            // logs guide_tap with the type's key and opens SamplePartnerActivity with the type
            // under sample_partner_type.
            binding.root.setOnClickListener {
                val partner = viewModel.selectedPartner.value ?: return@setOnClickListener
                val type = partner.type ?: return@setOnClickListener
                TrackerHolder.getTracker().logEvent("guide_tap", Bundle().apply { putString("type", type.key) })
                it.context.startActivity(Intent(
                        it.context,
                        SamplePartnerActivity::class.java
                ).apply {
                    putExtra("sample_partner_type", type)
                })

            }
            // Redraws the row as soon as the selected sample partner changes, without waiting for
            // the adapter to rebind.
            viewModel.selectedPartner.observe(lifecycleOwner) {
                bindPartner()
            }
        }

        override fun bind(position: Int) {
            bindPartner()
        }

        /**
         * With no selected partner the row stays in the list but collapses to zero height. Both
         * branches set the height because a reused holder may still carry the other value.
         */
        private fun bindPartner() {
            val partner = viewModel.selectedPartner.value
            if (partner == null) {
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    height = 0
                }
            } else {
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                val context = itemView.context
                binding.message.text = partner.getDisplayName(context)
                binding.createdTime.text = toLastDateString(partner.createdAt)
            }
        }
    }

    inner class DividerHolder(val binding: ItemPartnerListDividerBinding) : BaseHolder(this@PartnerListAdapter, binding.root) {
        override fun bind(position: Int) {
            // The title comes from the application resources each time the row binds.
            binding.dividerTitle.text = App.instance.resources.getString(R.string.no_transcribed_records)
        }
    }

    inner class PartnerHolder(val binding: ItemPartnerListBinding) : BaseHolder(this@PartnerListAdapter, binding.root) {

        // Rebind the summary when the partner or its latest record changes
        private val partnerIds: LiveData<Pair<Long, Long>?> = clicks.map {
                // Each emission yields the partner id paired with the seconds from
                // RecordQueryHelper, or null when no partner row is bound. distinctUntilChanged
                // lets the observer run only when that pair changes: (7, 30) followed by (7, 30)
                // does nothing, while (7, 29) rebinds the summary.
                getPartnerRow()?.partner?.let{
                    it.partner.id to RecordQueryHelper.remainingUnlockSeconds(
                        it.lastRecordId,
                        it.lastRecordBuyType,
                        it.lastRecordRecDate,
                        it.lastRecordStatus,
                        it.lastRecordUpdatedAt
                    )
                }
            }.distinctUntilChanged()

        init {
            // Taps are dropped while the holder maps to no partner row, for example while it is
            // being removed.
            binding.root.setOnClickListener {
                val partner = getPartnerRow() ?: return@setOnClickListener
                listener.onItemClick(partner.partner, bindingAdapterPosition)
            }
            binding.root.setOnLongClickListener {
                val partner = getPartnerRow() ?: return@setOnLongClickListener false
                listener.onItemLongClick(partner.partner)
                // Returning true consumes the long press, so the regular click listener does not
                // also fire on release.
                return@setOnLongClickListener true
            }
            // In selection mode this listener still consumes the avatar tap but forwards nothing.
            binding.profileView.setOnClickListener {
                if (viewModel.isSelectionMode.value == true) return@setOnClickListener
                val partner = getPartnerRow() ?: return@setOnClickListener
                listener.onActionClick(partner.partner)
            }
            // Selection mode affects the checkbox, last time and badge, so the whole row is
            // rebound; a change to selectedIds touches only the checkbox.
            viewModel.isSelectionMode.observe(lifecycleOwner) {
                val partner = getPartnerRow() ?: return@observe
                bindPartnerRow(partner)
            }
            viewModel.selectedIds.observe(lifecycleOwner) {
                val partner = getPartnerRow() ?: return@observe
                updateCheckbox(partner.partner)
            }
            partnerIds.observe(lifecycleOwner) {
                val partnerItem = getPartnerRow() ?: return@observe
                val partner = partnerItem.partner ?: return@observe
                bindSummary(partner)
            }
        }

        /**
         * Uses peek rather than getItem, so reading the row from a click or an observer does not
         * start page loads. Returns null while the holder has no position, or when it shows a
         * placeholder or another item type.
         */
        private fun getPartnerRow(): PartnerItem? {
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return null
            return adapter.peek(bindingAdapterPosition) as? PartnerItem
        }

        /**
         * A null selection set counts as nothing selected.
         */
        private fun updateCheckbox(partner: VisiblePartner) {
            binding.check.setVisibleIf(viewModel.isSelectionMode.value == true, false)
            binding.check.isChecked = viewModel.selectedIds.value?.contains(partner.partner.id)
                    ?: false
        }

        /**
         * Memos cut the summary to one line and are drawn disabled once the last record date has
         * passed. Last time shows only when isSelectionMode is exactly false, so a null value
         * hides it too.
         */
        private fun bindSummary(partner: VisiblePartner) {
            binding.summaryMessage.setVisibleIf(partner.hasOpenedRecord, false)
            binding.summaryMessage.text = partner.toRecordKey()
            val memos = partner.partner.memos
            if (memos.isNullOrEmpty()) {
                binding.summaryMessage.maxLines = 2
                binding.memos.hide(false)
            } else {
                binding.summaryMessage.maxLines = 1
                binding.memos.show(false)
                MemoView.populate(binding.memos,
                        memos, false, false, null,
                        /* isDisabled = */ partner.lastRecordRecDate.hasPast(), false, false, 0)
            }
            binding.lastTime.setVisibleIf(viewModel.isSelectionMode.value == false, false)
            binding.lastTime.text = toLastDateString(partner.lastRecordRecDate)
        }

        /**
         * Requires isSelectionMode to hold a value, because the badge check uses !!. The name
         * shows a pin drawable on its right only for pinned partners, and is bold and enabled only
         * when hasOpenedRecord is true.
         */
        private fun bindPartnerRow(item: PartnerItem) {
            binding.content.minimumHeight = if (item.partner.lastRecordRecDate.hasPast()) {
                App.instance.resources.getDimensionPixelSize(R.dimen.item_partner_past_min_height)
            } else {
                App.instance.resources.getDimensionPixelSize(R.dimen.item_partner_min_height)
            }
            val partner = item.partner
            binding.name.text = partner.partnerDisplayName
            binding.name.isEnabled = partner.hasOpenedRecord
            binding.name.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, if (partner.partner.pinned) R.drawable.ic_pin else 0, 0)
            binding.name.setTypeface(null, if (partner.hasOpenedRecord) Typeface.BOLD else Typeface.NORMAL)
            binding.profileView.bindItem(
                partner, false, null, false,
                /* showDots = */ partner.isRecordActive,
                /* isDimmed = */ !partner.hasOpenedRecord)
            updateCheckbox(item.partner)
            // The failure badge needs all three conditions: no selection mode, a FAILED last
            // record, and an opened record.
            binding.badgeCount.setVisibleIf(
                    !viewModel.isSelectionMode.value!!
                            && partner.lastRecordStatus == Record.RecordStatus.FAILED
                            && partner.hasOpenedRecord, false)
            // Summary
            bindSummary(item.partner)
        }

        /**
         * Unlike getPartnerRow, this uses getItem, which lets paging load around the position. A
         * null item is a placeholder: it shows a loading name and hides every optional view, so
         * nothing from a previous binding stays visible.
         */
        override fun bind(position: Int) {
            val partner = getItem(position) as? PartnerItem
            if (partner != null) bindPartnerRow(partner)
            else {
                binding.profileView.setPlaceHolder(position)
                binding.name.text = "${binding.name.context.getString(R.string.common_loading)}..."
                binding.name.isEnabled = false
                binding.summaryMessage.hide(false)
                binding.memos.hide(false)
                binding.lastTime.hide(false)
                binding.check.hide(false)
                binding.badgeCount.hide(false)
            }
        }
    }
}
