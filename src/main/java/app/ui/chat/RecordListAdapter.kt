/*
 * Renders a chat's record list as RecyclerView rows of two kinds, date dividers and records, and
 * diffs each submitted RecordItem list with DiffCallback. onCreateViewHolder picks a holder from
 * the ItemType ordinal that getItemViewType returns. onBindViewHolder passes the item and its
 * position to bindItem, which also stores the item in the holder's currentItem. Each record holder
 * subscribes once, when it is created, to LiveData in ChatViewModel and RecordsViewModel, and then
 * redraws only the views a change touches. Taps either change the selection state in
 * RecordsViewModel or go out through RecordListener.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import ai.telvabex.vito.ui.view.RecordBuyButton.Listener as RecordActionListener
import app.auth.TrackerHolder
import app.auth.combineLatest
import app.auth.dialogSummary
import app.auth.formatDuration
import app.auth.formatNumber
import app.auth.isDifferentDay
import app.auth.timerLiveData
import app.auth.toRecordDateDividerString
import app.auth.toTimeWithoutDateString
import app.logging.RecordQueryHelper
import app.ui.binding.ItemRecordBinding
import app.ui.binding.ItemRecordDateHeaderBinding
import app.ui.chat.RecordsViewModel.RecordItem
import app.ui.chat.RecordsViewModel.RecordItem.DateDivider
import app.ui.chat.RecordsViewModel.RecordItem.RecordEntry
import app.visible.model.RecordWithCloudStatus
import com.mingchuangyi.sujibao.R
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Every observer that a holder registers is tied to lifecycleOwner, not to the holder. LiveData
 * removes them only when that owner's lifecycle is destroyed, so each created holder adds its own
 * set of observers.
 */
class RecordListAdapter(
    private val partnerVm: ChatViewModel,
    private val recordListVm: RecordsViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: RecordListener
) : ListAdapter<RecordItem, RecyclerView.ViewHolder>(DiffCallback) {

    companion object {
        /**
         * Items count as the same only when they are equal. Contents count as the same when two
         * entries have the same record id, when two dividers fall on the same day, or when the two
         * items are the identical object.
         */
        private val DiffCallback = object : DiffUtil.ItemCallback<RecordItem>() {
            override fun areItemsTheSame(oldItem: RecordItem, newItem: RecordItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: RecordItem, newItem: RecordItem): Boolean {
                return if (oldItem is RecordEntry && newItem is RecordEntry)
                    oldItem.cloud.record.id == newItem.cloud.record.id
                else if (oldItem is DateDivider && newItem is DateDivider)
                    // Two dividers dated 09:00 and 23:00 on the same day compare as unchanged, so
                    // the divider row is not rebound.
                    !oldItem.date.isDifferentDay(newItem.date)
                else
                    oldItem === newItem
            }
        }
    }

    /**
     * Inherits the confirm and buy callbacks from RecordActionListener. The holder calls these
     * from the buy button's first and second clicks.
     */
    interface RecordListener : RecordActionListener {
        /** 선택 모드에서 기록을 길게 눌렀을 때 호출 **/
        fun onRecordLongPress(cloud: RecordWithCloudStatus)
        /** 선택 모드가 아닐 때 기록을 눌렀을 때 호출 **/
        fun onRecordSelected(record: Record)
    }

    /**
     * The ordinals of these constants are the view-type ints. DIVIDER_DATE is 0, which is also the
     * fallback value updateCorners uses for positions outside the list.
     */
    private enum class ItemType {
        DIVIDER_DATE,
        RECORD_INFO
    }

    private abstract class BaseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val context: Context = v.context
        /**
         * Starts as null and is set on every bind, so observers can find the bound item without
         * needing a valid adapterPosition.
         */
        val currentItem = MutableLiveData<RecordItem?>(null)

        /** 서브 클래스에서는 구현을 시킬 수 있으며, 값을 설정을 하며, 이를 통해 설정된 값을 통하여
         *  RecordViewHolder의 updateBackground()를 진행을 하게 된다. **/
        open fun bindItem(recordItem: RecordItem, index: Int) {
            currentItem.value = recordItem
        }
    }

    private inner class RecordViewHolder(private val binding: ItemRecordBinding) :
        BaseViewHolder(binding.root) {
        /** userState에서 받은 코인 수 캐시 **/
        private var position = 0

        init {
            // The latest remainingBudget value is cached in position and shown as the coin count
            // in updateBuyButton.
            recordListVm.remainingBudget.observe(lifecycleOwner, {
                position = it
            })

            // playPositionMs is compared with the bound record's id. distinctUntilChanged lets the
            // pipeline pass only when that match flips, and the result is then combined with
            // select mode so that switching modes also redraws the background.
            partnerVm.playPositionMs.combineLatest(currentItem)
                .map { (position, item) -> position == (item as? RecordEntry)?.cloud?.record?.id }
                .distinctUntilChanged()
                .combineLatest(recordListVm.isRecordsSelectMode)
                .observe(lifecycleOwner, {
                    updateBackground()
                })

            recordListVm.selection.observe(lifecycleOwner, {
                // adapterPosition is NO_POSITION while the holder is unbound or its item is being
                // removed. Calling getItem with that value would throw, so every observer below
                // checks it first.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(adapterPosition) as? RecordEntry ?: return@observe
                    updateCheckbox(item)
                }
            })

            // 남은 잠금 시간이 바뀔 때만 잠금 표시와 메시지를 갱신
            tickTimer
                .map {
                    // Maps each one-second tick to the bound record's remaining lock, or null.
                    // After distinctUntilChanged, the views are redrawn only when that number
                    // changes, not on every tick.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val item = getItem(adapterPosition) as? RecordEntry
                        item?.cloud?.record?.remainingLock()
                    } else {
                        null
                    }
                }
                .distinctUntilChanged()
                .observe(lifecycleOwner, {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val item = getItem(adapterPosition) as? RecordEntry
                        item?.cloud?.record?.also {
                            updateLock(it)
                            updateMessages(it)
                        }
                    }
                })

            // Changes to the ready-id set only refresh the buy button and progress bar.
            recordListVm.readyRecordIds
                .observe(lifecycleOwner, {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val item = getItem(adapterPosition) as? RecordEntry
                        item?.cloud?.also {
                            updateBuyButton(it)
                        }
                    }
                })

            // Entering or leaving select mode shows or hides the checkbox. It also recomputes the
            // buy button, which is hidden while select mode is on.
            recordListVm.isRecordsSelectMode
                .observe(lifecycleOwner, {
                    updateCheckVisibility()
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val item = getItem(adapterPosition) as? RecordEntry
                        item?.cloud?.also {
                            updateBuyButton(it)
                        }
                    }
                })

            // A change in record count can change a row's neighbours, so the corner shape is
            // recomputed for the current position.
            recordListVm.recordCount
                .observe(lifecycleOwner, {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        updateCorners(adapterPosition)
                    }
                })

            // 확인 대기 중인 기록이 바뀌면 확인 버튼을 보여주도록 다시 그림
            recordListVm.exportError.distinctUntilChanged().observe(lifecycleOwner, {
                // This observer is the only caller that passes showConfirm = true. It is what
                // makes a row that is awaiting confirmation show its confirm button.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(adapterPosition) as? RecordEntry
                    item?.cloud?.also {
                        updateBuyButton(it, showConfirm = true)
                    }
                }
            })

            // Each emission is an (id, current, total) triple. Only the holder whose bound record
            // has that id updates its progress bar.
            recordListVm.uploadStats.observe(lifecycleOwner, { (id, curr, total) ->
                val item = (currentItem.value as? RecordEntry) ?: return@observe
                val record = item.cloud?.record

                if (record != null && record.id == id) {
                    updateProgress(record.status, curr, total)
                }
            })
        }

        override fun bindItem(recordItem: RecordItem, index: Int) {
            super.bindItem(recordItem, index)
            // The cast holds because onCreateViewHolder builds a RecordViewHolder only for
            // RECORD_INFO items, which are RecordEntry.
            val item = recordItem as RecordEntry
            val (record, cloudStatus) = item.cloud
            // A null cloud status is treated as NEW, which hides the cloud mark below.
            val status = cloudStatus ?: RecordCloud.Status.NEW

            binding.forFreeTag.visibility = if (record.isFree()) View.VISIBLE else View.GONE
            binding.time.text = record.createdAt.toTimeWithoutDateString()
            binding.duration.text = record.duration.formatDuration()

            binding.descDivider.visibility = if (record.isMissing() || record.status == Record.RecordStatus.FAILED)
                View.VISIBLE else View.GONE
            binding.priceText.visibility = if (record.isMissing() || record.status == Record.RecordStatus.FAILED)
                View.VISIBLE else View.GONE
            // This text is only visible when the file is missing or the record failed. The
            // missing-file message takes priority when both are true.
            binding.priceText.text = itemView.context.getString(
                if (record.isMissing()) {
                    R.string.local_file_missing
                } else {
                    R.string.transcribe_failed
                }
            )

            // Neighbour-dependent state is set first. The calls after it read ViewModel values at
            // bind time, because the observers in init fire only on changes.
            updateCorners(index)
            updateBackground()
            binding.recordBuyBtn.setRecord(record, true)
            updateCheckVisibility()
            updateCheckbox(item)
            updateLock(record)
            // Binding passes showConfirm = false, so a rebound row never opens the confirm button
            // by itself.
            updateBuyButton(item.cloud, false)

            // UPLOADING starts an animated icon, UPLOADED shows a static icon, and any other
            // non-NEW status shows the mark view with no image.
            binding.cloudStatusMark.visibility = if (status == RecordCloud.Status.NEW) View.GONE else View.VISIBLE
            when (status) {
                RecordCloud.Status.UPLOADING -> {
                    val icon = App.configuration
                        .getDrawable(R.drawable.ic_cloud_uploading_animated) as AnimatedVectorDrawable
                    binding.cloudStatusMark.setImageDrawable(icon)
                    icon.start()
                }
                RecordCloud.Status.UPLOADED -> {
                    binding.cloudStatusMark.setImageResource(R.drawable.ic_cloud_uploaded_20_dp)
                }
                else -> {
                    binding.cloudStatusMark.setImageDrawable(null)
                }
            }
            updateMessages(record)

            binding.root.setOnClickListener {
                // 선택 모드에서는 선택을 토글하고, 아니면 기록을 연다
                if (recordListVm.isRecordsSelectMode.value == true) {
                    recordListVm.toggleSelection(item)
                }
                else {
                    listener.onRecordSelected(record)
                }
            }
            binding.root.setOnLongClickListener {
                if (recordListVm.isRecordsSelectMode.value != true) {
                    // Outside select mode, a long press clears the prior selection and then
                    // toggles this entry, so it becomes the only selected item.
                    recordListVm.clearSelection(true)
                    recordListVm.toggleSelection(item)
                } else {
                    listener.onRecordLongPress(item.cloud)
                }
                true
            }
            binding.recordBuyBtn.setOnFirstClickListener {
                // 바로 처리할 수 있으면 확인 콜백을 부르고, 아니면 이 기록을 확인 대기로 표시
                if (!(item.cloud.billRequestId == null && !record.isPaid() || !record.isBuyable())) {
                    listener.onConfirmClicked(record)
                    // Resetting exportError to null clears the confirm state on every row, because
                    // each holder compares it with its own record id.
                    recordListVm.exportError.value = null
                } else {
                    recordListVm.exportError.value = record.id
                }
            }
            binding.recordBuyBtn.setOnSecondClickListener {
                listener.onBuyClicked(record)
                recordListVm.exportError.value = null
            }
        }

        private fun updateCheckbox(item: RecordEntry) {
            binding.check.isChecked =
                recordListVm.selection.value?.contains(item) ?: false
        }

        private fun updateLock(record: Record) {
            binding.locked.visibility =
                if (record.remainingLock() > 0) View.VISIBLE else View.GONE
        }

        private fun updateMessages(record: Record) {
            val resource = binding.root.resources
            binding.messages.run {
                visibility = if (record.status == Record.RecordStatus.COMPLETE)
                    View.VISIBLE
                else
                    View.GONE
            }
            binding.messages.text = when {
                // An active lock takes priority over status text. For example, a remaining lock of
                // 30 shows the unlock_in string with 30.
                record.remainingLock() > 0 -> resource.getString(
                    R.string.unlock_in,
                    record.remainingLock()
                )
                record.isPaid() -> {
                    RecordQueryHelper.statusText(
                        record.remainingLock(),
                        record.duration,
                        record.buyType,
                        record.createdAt,
                        record.status,
                        record.dialogs.orEmpty().dialogSummary()
                    )
                }
                else -> {
                    ""
                }
            }
        }

        private fun updateCheckVisibility() {
            binding.check.visibility = if (recordListVm.isRecordsSelectMode.value == true)
                View.VISIBLE
            else
                View.GONE
        }

        /**
         * 상태 단계마다 25씩 채우고, 2단계 전까지는 전송 비율(0~100)을 더한다. 최대값은 200.
         * **/
        private fun updateProgress(status: Record.RecordStatus, curr: Long, total: Long) {
            // With zero total, returning early avoids dividing by zero and leaves the bar
            // unchanged.
            if (total == 0L) return
            val stepProgress = if (status.step < 2) {
                (100 * curr / total).toInt()
            } else {
                100
            }
            binding.progress.run {
                // Worked example: at step 0 with 50 of 100 sent, progress is (0+1)*25+50 = 75 out
                // of 200. At step 3, progress is (3+1)*25+100 = 200.
                progress = (status.step + 1) * 25 + stepProgress
                max = 200
            }
        }

        /**
         * 1. 재생이 아닐 때 DefaultColor
         * 2. 재생시에만 PrimaryColor로 변경
         * **/
        private fun updateBackground() {
            // The method returns without change until a RecordEntry is bound.
            val record = ((((currentItem.value)) as? RecordEntry))?.cloud?.record ?: return
            val playPosition = partnerVm.playPositionMs.value
            // 선택 모드가 아닐 때만 재생 중으로 표시
            val playing = playPosition != null
                    && record.id == playPosition
                    && recordListVm.isRecordsSelectMode.value == false
            // The free tag is disabled while the row is shown as playing.
            binding.forFreeTag.isEnabled = !playing
            binding.background.backgroundTintList = if (playing)
                App.configuration.getColorStateList(
                    R.color.colorPrimaryLight
                )
            else
                null
        }

        /**
         * 이전/다음 항목의 타입에 따라 모서리 배경을 정한다.
         * 범위를 벗어난 위치는 날짜 구분선으로 본다.
         * **/
        private fun updateCorners(position: Int) {
            // getItem throws for positions outside the list, and runCatching turns that into 0,
            // the DIVIDER_DATE ordinal. For example, the first row followed by a record gives (0,
            // 1), which selects the top-rounded background.
            val prev = runCatching { getItemViewType(position - 1) }.getOrDefault(0)
            val next = runCatching { getItemViewType(position + 1) }.getOrDefault(0)
            val pair = prev to next
            val backId = when (pair) {
                (ItemType.RECORD_INFO.ordinal to ItemType.RECORD_INFO.ordinal) -> R.drawable.bg_record_no_rad
                (ItemType.DIVIDER_DATE.ordinal to ItemType.RECORD_INFO.ordinal) -> R.drawable.bg_record_top_rad
                (ItemType.RECORD_INFO.ordinal to ItemType.DIVIDER_DATE.ordinal) -> R.drawable.bg_record_bottom_rad
                else -> R.drawable.bg_record_both_rad
            }
            binding.background.setBackgroundResource(backId)
        }

        /**
         * 구매 버튼과 진행 표시줄을 갱신한다.
         * 선택 모드이거나 진행 중인 작업이 있으면 구매 버튼을 숨기고,
         * 확인 대기 중인 기록이면 확인 버튼을 보여준다.
         * **/
        private fun updateBuyButton(
            cloudRecord: RecordWithCloudStatus,
            showConfirm: Boolean = false
        ) {
            val record = cloudRecord.record
            val canBill = cloudRecord.canBill()
            val isSelectMode = recordListVm.isRecordsSelectMode.value ?: false
            // A record awaits confirmation when exportError holds its id.
            val needToConfirm = recordListVm.exportError.value == record.id
            val isUploading = recordListVm.syncingIds.value.contains(record.id)
            // Billing counts as in progress while a bill request exists but no dialogs have
            // arrived yet.
            val isBilling = record.dialogs == null && cloudRecord.billRequestId != null
            val isProcessing = recordListVm.deletedIds.value.contains(record.id)
            val showProgress = isBilling || isProcessing || isUploading

            // INVISIBLE rather than GONE keeps the button's space in the layout, so the row does
            // not shift when progress appears.
            binding.recordBuyBtn.visibility =
                if (canBill && !isSelectMode && !showProgress)
                    View.VISIBLE
                else
                    View.INVISIBLE

            // The coin count is shown only while this record awaits confirmation and has not been
            // purchased. Otherwise the text is cleared.
            binding.recordBuyBtn.setRemainCoinText(
                if (needToConfirm && !record.isPurchased())
                    context.getString(R.string.my_coin_count, position.formatNumber())
                else ""
            )
            if (needToConfirm) {
                // An analytics event is logged on every refresh of a record that is awaiting
                // confirmation, not just once.
                TrackerHolder.getTracker().logEvent("partner_menu_record_buy", null)
                binding.recordBuyBtn.showConfirmButton(showConfirm)
            } else {
                binding.recordBuyBtn.clearAnimate()
            }
            binding.progress.visibility =
                if (showProgress) View.VISIBLE else View.GONE
            // Passing curr 0 resets the bar to the base value for the status step. For example,
            // step 1 below step 2 gives 50 out of 200.
            updateProgress(record.status, 0L, record.totalSize)
        }
    }

    private inner class DateHeaderViewHolder(private val binding: ItemRecordDateHeaderBinding) :
        BaseViewHolder(binding.root) {
        override fun bindItem(recordItem: RecordItem, index: Int) {
            super.bindItem(recordItem, index)
            // A RecordEntry bound here shows its creation date. Any other item type leaves the
            // text null.
            binding.date.text = when (recordItem) {
                is RecordEntry -> recordItem.cloud.record.createdAt
                is DateDivider -> recordItem.date
                else -> null
            }?.toRecordDateDividerString()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is RecordEntry -> ItemType.RECORD_INFO.ordinal
            else -> ItemType.DIVIDER_DATE.ordinal
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position) as? RecordEntry
        // Date dividers have no record, so they all report id 0.
        return item?.cloud?.record?.id ?: 0L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first throws NoSuchElementException if viewType matches no ItemType ordinal.
        val type = ItemType.values().first { it.ordinal == viewType }
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            ItemType.DIVIDER_DATE -> {
                val binding = DataBindingUtil.inflate<ItemRecordDateHeaderBinding>(
                    inflater, R.layout.item_record_date_header, parent, false
                )
                DateHeaderViewHolder(binding)
            }
            ItemType.RECORD_INFO -> {
                val binding = DataBindingUtil.inflate<ItemRecordBinding>(
                    inflater, R.layout.item_record, parent, false
                )
                RecordViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because both holder types created above extend BaseViewHolder.
        val baseViewHolder = holder as BaseViewHolder
        val item = getItem(position)
        baseViewHolder.bindItem(item, position)
    }

    // 잠금 남은 시간 갱신용 1초 타이머
    private val tickTimer = timerLiveData(1000L)

}
