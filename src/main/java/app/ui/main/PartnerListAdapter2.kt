/*
 * A paged RecyclerView adapter that turns RecordTimelineItem entries into four kinds of rows: a
 * thin spacer, a sample partner row, date dividers and record rows. getItemViewType maps each item
 * to a ViewType ordinal, onCreateViewHolder maps that ordinal back to a holder, and
 * onBindViewHolder calls the holder's bind. Holders also observe view-model LiveData with the
 * supplied lifecycle owner and redraw themselves when banner state, sample partner, refresh state
 * or selection change, looking up their current row at callback time. Record rows also watch a
 * shared ticker so their summary text is redrawn when the computed unlock value changes.
 */
package app.ui.main

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity
import ai.telvabex.vito.ui.view.MemoView
import android.content.Intent
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.auth.dialogSummary
import app.auth.timerLiveData
import app.auth.toTimeWithoutDateString
import app.local.prefs.SecureLocalUserPrefs
import app.logging.RecordQueryHelper
import app.ui.binding.ItemPartnerListBinding
import app.ui.binding.ItemPartnerListDividerBinding
import app.ui.binding.ItemSamplePartnerBinding
import app.ui.main.RecordTimelineViewModel.RecordTimelineItem
import app.util.ViewUtils
import app.util.dpToPx
import app.util.hasPast
import app.visible.model.VisibleRecord
import com.mingchuangyi.sujibao.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PartnerListAdapter2(
        private val viewModel: RecordTimelineViewModel,
        private val lifecycleOwner: LifecycleOwner,
        private val listener: Listener
) : PagingDataAdapter<RecordTimelineItem, RecyclerView.ViewHolder>(DiffCallback) {
    /**
     * Created once per adapter with a 1000 ms interval and shared by every PartnerHolder, each of
     * which maps it into its own keyData.
     */
    private val ticker: LiveData<Unit> = timerLiveData(millis = 1000L)

    /**
     * The record holder calls onEditClick on a plain tap, with the adapter position. It calls
     * onItemClick on a long press, and onCheckClick when the profile view is tapped while
     * isRefreshing is not true.
     */
    interface Listener {
        fun onItemClick(record: VisibleRecord)
        fun onEditClick(record: VisibleRecord, position: Int)
        fun onCheckClick(record: VisibleRecord)
    }

    /**
     * Only ordinals cross the adapter boundary, so getItemViewType and onCreateViewHolder must
     * both convert through ordinal. Adding or reordering entries changes the Int values but keeps
     * the two sides consistent.
     */
    enum class ViewType {
        FIXED_HEADER,
        SAMPLE_RECORD,
        RECORD,
        DIVIDER
        ;
        companion object
    }

    /**
     * Gives onBindViewHolder one type to cast to. It also carries the adapter so the companion
     * findRecord, which has no outer instance, can call peek.
     */
    private abstract class BaseHolder(val adapter: PartnerListAdapter2, root: View): RecyclerView.ViewHolder(root) {
        abstract fun bind(position: Int)
    }

    /**
     * The observer is attached once, when the holder is built, and lives for the lifecycle owner.
     * bind rereads the current value so a recycled spacer starts in the right state.
     */
    private inner class SpacerHolder(root: View): BaseHolder(this@PartnerListAdapter2, root) {
        init {
            viewModel.partnerInfo.observe(lifecycleOwner) { info: MainViewModel.BannerState ->
                setExpanded(info != MainViewModel.BannerState.Idle)
            }
        }

        override fun bind(position: Int) {
            setExpanded(viewModel.partnerInfo.value != MainViewModel.BannerState.Idle)
        }

        fun setExpanded(expanded: Boolean) {
            // Expanded gives dpToPx(50f) pixels; Idle gives 1 pixel rather than 0. The params are
            // reassigned so the view lays itself out again.
            val height = if(expanded){
                dpToPx(50f)
            } else{
                1
            }

            val layoutParams = itemView.layoutParams
            layoutParams.height = height
            itemView.layoutParams = layoutParams
        }
    }

    private inner class SamplePartnerHolder(val binding: ItemSamplePartnerBinding) :
            BaseHolder(this@PartnerListAdapter2, binding.root) {
        init {
            // The extra is read from the view model at click time, so it is null when no sample
            // partner is set.
            binding.root.setOnClickListener {
                val context = binding.root.context

                val intent = Intent(binding.root.context, SamplePartnerActivity::class.java)
                intent.putExtra("sample_partner_type",
                        viewModel.samplePartner.value?.type)
                context.startActivity(intent)
            }

            viewModel.samplePartner.observe(lifecycleOwner) { updateView() }
        }

        override fun bind(position: Int) {
            updateView()
        }

        fun updateView() {
            val sample = viewModel.samplePartner.value
            // With no sample the row stays in the list but is collapsed to zero height; the next
            // non-null value restores WRAP_CONTENT.
            if (sample == null) {
                binding.root.layoutParams = binding.root.layoutParams.apply { height = 0 }
                return
            }

            binding.root.layoutParams = binding.root.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }

            val context = itemView.context
            val welcomeMessage = sample.welcomeMessage(context)
            binding.message.text = welcomeMessage
            binding.createdTime.text = sample.createdAt.toTimeWithoutDateString()
        }
    }

    private inner class DividerHolder(val binding: ItemPartnerListDividerBinding): BaseHolder(this@PartnerListAdapter2, binding.root) {
        override fun bind(position: Int) {
            // A non-divider item, or null while paging is loading, leaves the title as the last
            // binding set it.
            val divider = getItem(position) as? RecordTimelineItem.DividerItem
            if(divider != null){
                binding.dividerTitle.text = run {
                    val date = divider.date
                    val simpleDateFormat = SimpleDateFormat("yyyy")
                    val defaultFormat = DateFormat.getDateInstance(DateFormat.FULL)

                    when {
                        DateUtils.isToday(date.time) -> App.instance.getString(R.string.date_format_today)
                        // Adding one day turns yesterday into today: a date of yesterday 23:00
                        // plus 24 h lands today, so isToday is true.
                        DateUtils.isToday(date.time + DateUtils.DAY_IN_MILLIS) -> App.instance.getString(R.string.date_format_yesterday)
                        // Compares only the four-digit years of the divider date and now. For
                        // Chinese and Korean locales the first 5 or 6 characters of the full
                        // format are dropped.
                        simpleDateFormat.format(date) == simpleDateFormat.format(Date()) -> {
                            when (Locale.getDefault().language) {
                                "zh" -> defaultFormat.format(date).substring(5)
                                "ko" -> defaultFormat.format(date).substring(6)
                                else -> defaultFormat.format(date)
                            }
                        }
                        else -> defaultFormat.format(date)
                    }
                }
            }
        }
    }

    private inner class PartnerHolder(val binding: ItemPartnerListBinding) :
            BaseHolder(this@PartnerListAdapter2, binding.root) {

        // current record id paired with its event key, refreshed on every tick
        private val keyData: LiveData<Pair<Long, Long>?> = ticker.map {
            // Inside this lambda `this` is the holder, so the lookup follows whatever row it
            // currently shows. The result is null when the holder has no position or the row is
            // not a RecordItem.
            val record = findRecord(this)?.visibleRecord
            val recordId = record?.recordId ?: return@map null
            val key = RecordQueryHelper.remainingUnlockSeconds(
                recordId,
                record.buyType, record.recordDate,
                record.status, record.updatedAt)
            // distinctUntilChanged lets the observer fire only when the pair changes. A key going
            // 120, 119, 118 redraws once a second, while an unchanged key causes no redraw.
            recordId to key
        }.distinctUntilChanged()

        init {
            with(binding) {
                root.setOnClickListener {
                    val item = findRecord(this@PartnerHolder)
                    if (item != null) {
                        // findRecord has already confirmed a valid position, so the position
                        // passed here is not NO_POSITION at that moment.
                        listener.onEditClick(item.visibleRecord, this@PartnerHolder.adapterPosition)
                    }
                }
                root.setOnLongClickListener {
                    val item = findRecord(this@PartnerHolder)
                    if (item != null) {
                        listener.onItemClick(item.visibleRecord)
                    }
                    // Returning true consumes the long press, so the regular click listener does
                    // not also fire after onItemClick.
                    true
                }
                profileView.setOnClickListener {
                    if (viewModel.isRefreshing.value == true) {
                        // do not allow check selection while refresh
                        return@setOnClickListener
                    }

                    val item = findRecord(this@PartnerHolder)
                    if (item != null) {
                        listener.onCheckClick(item.visibleRecord)
                    }
                }
            }

            // These observers outlive any single bind, so each one looks up the current item
            // rather than capturing one. That keeps a recycled holder from drawing a previous row.
            viewModel.isRefreshing.observe(lifecycleOwner) {
                val item = findRecord(this)
                if (item != null) {
                    bindRecord(item)
                }
            }

            viewModel.selectedIds.observe(lifecycleOwner) {
                val item = findRecord(this)
                if (item != null) {
                    bindCheckBox(item.visibleRecord)
                }
            }
            keyData.observe(lifecycleOwner) {
                val item = findRecord(this)
                if (item != null) {
                    bindSummary(item.visibleRecord)
                }
            }
        }

        /**
         * The checkbox is visible only while isRefreshing is true. A null selectedIds value counts
         * as an empty set, leaving the box unchecked.
         */
        private fun bindCheckBox(record: VisibleRecord) {
            binding.check.apply {
                val isRefreshing = viewModel.isRefreshing.value == true

                ViewUtils.setVisible(this, /* condition =*/ isRefreshing, false)
                isChecked = viewModel.selectedIds.value.orEmpty().contains(record.recordId)
            }
        }

        private fun bindSummary(record: VisibleRecord) {
            binding.summaryMessage.run {
                ViewUtils.setVisible(this, record.isVisible(), false)
                // The remaining unlock seconds are recomputed here instead of read from keyData,
                // so a full rebind and a tick both produce the same text.
                text = RecordQueryHelper.statusText(
                        /* timeUntilUnlock = */ RecordQueryHelper.remainingUnlockSeconds(
                                record.recordId,
                                record.buyType, record.recordDate,
                                record.status, record.updatedAt),
                        record.duration, record.buyType,
                        record.recordDate,
                        record.status, record.firstMessages.orEmpty().dialogSummary())
            }

            val memos = record.partner.memos
            // Without memos the summary may use two lines. With memos it is cut to one and the
            // memo strip is shown, disabled once recordDate has passed.
            if(memos.isNullOrEmpty()){
                binding.summaryMessage.maxLines = 2
                ViewUtils.hide(binding.memos, false)
            }
            else {
                binding.summaryMessage.maxLines = 1
                ViewUtils.show(binding.memos, false)
                MemoView.populate(binding.memos,
                    memos, false, false, null,
                    /* isDisabled = */ record.recordDate.hasPast(), false, false, 0
                )
            }

            binding.lastTime.run {
                // This compares against false, so a null refresh value hides the time as well as
                // true does.
                ViewUtils.setVisible(this, viewModel.isRefreshing.value == false, false)
                text = record.recordDate.toTimeWithoutDateString()
            }
        }

        /**
         * getItem may return null for a row that is not loaded yet. That row gets a placeholder
         * avatar, a disabled "loading..." name and every other field hidden.
         */
        override fun bind(position: Int) {
            val item = getItem(position) as? RecordTimelineItem.RecordItem
            if (item != null) {
                bindRecord(item)
            } else {
                binding.profileView.setPlaceHolder(position)

                binding.name.run {
                    text = context.getString(R.string.common_loading) + "..."
                    isEnabled = false
                }

                ViewUtils.hide(binding.summaryMessage, false)
                ViewUtils.hide(binding.memos, false)
                ViewUtils.hide(binding.lastTime, false)
                ViewUtils.hide(binding.check, false)
                ViewUtils.hide(binding.badgeCount, false)
            }
        }

        private fun bindRecord(item: RecordTimelineItem.RecordItem) {
            binding.content.run {
                // Past records use a different minimum height resource than current ones.
                minimumHeight = if (item.visibleRecord.recordDate.hasPast()) {
                    App.instance.resources.getDimensionPixelSize(R.dimen.item_partner_past_min_height)
                } else {
                    App.instance.resources.getDimensionPixelSize(R.dimen.item_partner_min_height)
                }
            }

            val record = item.visibleRecord

            binding.name.run {
                text = record.partner.displayName()
                isEnabled = record.isVisible()
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                setTypeface(/* tf = */ null, /* style = */ if (record.isVisible()) Typeface.BOLD else Typeface.NORMAL)
            }

            binding.profileView.bindPartner(
                    record.partner, false, null, false,
                    /* showDots = */ run {
                // Dots need two things: a status code below 3, or exactly 3 with null
                // firstMessages; and a date after servicedFrom2, a non-Basic buy type, or a
                // requestId. For example, code 3 with messages hides them, and code 2 with a
                // Basic, pre-cutoff record and no requestId also hides them.
                val servicedFrom2 = SecureLocalUserPrefs.servicedFrom2
                !record.status.code.run { this >= 3 && (this != 3 || record.firstMessages != null) }
                        && (record.recordDate.after(servicedFrom2)
                        || record.buyType != Record.BuyType.Basic || record.requestId != null)
            },
                    /* isDimmed = */ !record.isVisible())
            bindCheckBox(item.visibleRecord)
            item.visibleRecord.run {
                // The badge shows only when not refreshing, the status is FAILED and the record
                // date has not passed.
                val failed = status == Record.RecordStatus.FAILED
                ViewUtils.setVisible(binding.badgeCount,
                    !viewModel.isRefreshing.value!! && failed && !recordDate.hasPast(),
                    false
                )
            }
            bindSummary(item.visibleRecord)
        }
    }

    /**
     * A null item, meaning a page not yet loaded, falls to else and gets a record row, which bind
     * then fills with the loading state.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is RecordTimelineItem.RecordItem -> ViewType.RECORD
            RecordTimelineItem.TodayItem -> ViewType.SAMPLE_RECORD
            is RecordTimelineItem.DividerItem -> ViewType.DIVIDER
            RecordTimelineItem.PlaceholderItem -> ViewType.FIXED_HEADER
            else -> ViewType.RECORD
        }.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // refer by ordinal
        return when (ViewType.values().first { it.ordinal == viewType }) {
            ViewType.SAMPLE_RECORD -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemSamplePartnerBinding.inflate(inflater, parent, false)
                SamplePartnerHolder(binding)
            }

            ViewType.RECORD -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemPartnerListBinding.inflate(inflater, parent, false)
                PartnerHolder(binding)
            }

            ViewType.DIVIDER -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemPartnerListDividerBinding.inflate(inflater, parent, false)
                DividerHolder(binding)
            }

            ViewType.FIXED_HEADER -> {
                // A bare view, full width and 1 pixel tall, that SpacerHolder resizes.
                val v = View(parent.context)
                v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                SpacerHolder(v)
            }
        }
    }

    companion object {
        /**
         * Uses peek, which unlike getItem does not ask paging to load more, because it runs from
         * observers and click handlers. Returns null during removal or pending layout, when the
         * position is NO_POSITION.
         */
        private fun findRecord(holder: PartnerHolder): RecordTimelineItem.RecordItem? {
            return if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                holder.adapter.peek(holder.adapterPosition) as? RecordTimelineItem.RecordItem
            } else {
                null
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<RecordTimelineItem>() {
        override fun areContentsTheSame(oldItem: RecordTimelineItem, newItem: RecordTimelineItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Two RecordItems count as the same row when their recordIds match, even if other fields
         * changed; areContentsTheSame then compares them with equals to decide whether to rebind.
         * All other items are matched with equals.
         */
        override fun areItemsTheSame(oldItem: RecordTimelineItem, newItem: RecordTimelineItem): Boolean {
            return if (oldItem !== newItem) {
                if (oldItem is RecordTimelineItem.RecordItem && newItem is RecordTimelineItem.RecordItem) {
                    oldItem.visibleRecord.recordId == newItem.visibleRecord.recordId
                } else {
                    oldItem == newItem
                }
            } else {
                true
            }
        }
    }
}
