/*
 * Renders a paged list of DialogItem rows into RecyclerView holders, one holder class per
 * ItemType. The row types are date dividers, record headers, transcript bubbles, rating and record
 * footers, and top and bottom spacer rows. getItemViewType returns an int that onCreateViewHolder
 * maps back to an ItemType by ordinal, and onBindViewHolder passes the item to that holder's bind.
 * Each holder registers LiveData observers on TranscriptListViewModel in its init, tied to
 * lifecycleOwner, and reads its bound item again through currentItem() whenever mode, player,
 * search, edit or purchase state changes, so rows update without a rebind. User actions go to the
 * view model or to the Listener.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import ai.telvabex.vito.ui.view.BubbleView
import ai.telvabex.vito.ui.view.RecordBuyButton
import ai.telvabex.vito.ui.view.SpeakerSwitchButton
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.auth.analyticsTracker as analytics
import app.auth.combineLatest
import app.data.model.RecordInfoState
import app.ui.binding.ItemRecordFooterBinding
import app.ui.binding.ItemTransCaptureBinding
import app.ui.binding.ItemTransDateDividerBinding
import app.ui.binding.ItemTransDialogArsBinding
import app.ui.binding.ItemTransDialogArsContBinding
import app.ui.binding.ItemTransDialogMeBinding
import app.ui.binding.ItemTransDialogMeContBinding
import app.ui.binding.ItemTransDialogPartnerBinding
import app.ui.binding.ItemTransDialogPartnerContBinding
import app.ui.binding.ItemTransRatingBinding
import app.ui.binding.ItemTransRecordInfoBinding
import app.auth.formatDuration
import app.auth.formatNumber
import app.auth.getItemOrNull
import app.auth.highlightText
import app.auth.logDebug
import app.auth.logInfo
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.observeFlow
import app.controller.RecordPlayer.PlaybackState as PlayerState
import app.auth.timerLiveData
import app.auth.toRecordDateDividerString
import app.ui.Event
import app.ui.chat.TranscriptListViewModel.DialogItem
import app.ui.chat.TranscriptListViewModel.DialogItem.BubbleItem
import app.ui.chat.TranscriptListViewModel.DialogItem.DateDividerItem
import app.ui.chat.TranscriptListViewModel.DialogItem.PlaceholderItem
import app.ui.chat.TranscriptListViewModel.DialogItem.RatingFooterItem
import app.ui.chat.TranscriptListViewModel.DialogItem.RecordFooterItem
import app.ui.chat.TranscriptListViewModel.DialogItem.SpacerItem
import app.ui.chat.TranscriptListViewModel.DialogItem.TranscriptGroup
import app.ui.chat.TranscriptListViewModel.PagingTarget as FocusTarget
import app.ui.chat.TranscriptListViewModel.Mode as RecordState
import app.util.dpToPx
import app.util.setOnSafeClickListener
import app.auth.observeChanged
import com.bumptech.glide.Glide
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.launch
import app.ui.chat.SearchViewModel.SearchItem as SearchHit
import java.text.SimpleDateFormat

/**
 * paddingTop and paddingBottom give the heights of the spacer rows built for SpacerItem and
 * PlaceholderItem. lifecycleOwner scopes every observer the holders register. listener receives
 * actions such as login prompts, feedback changes, long presses and buy or retry clicks.
 */
class TranscriptAdapter(
    val viewModel: TranscriptListViewModel,
    val paddingTop: LiveData<Int>,
    val paddingBottom: LiveData<Int>,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: Listener
) : PagingDataAdapter<DialogItem, TranscriptAdapter.BubbleViewHolderBase>(DiffCallback) {

    /**
     * Extends RecordBuyButton.Listener, so the same object also receives onBuyClicked from the
     * header and onConfirmClicked from the failed-state retry button.
     */
    interface Listener : RecordBuyButton.Listener {
        fun onLoginRequired()
        /**
         * Called with the feedback before and after a rating tap, where NONE on either side means
         * no rating; clearing a GOOD rating reports GOOD then NONE.
         */
        fun onFeedbackChanged(record: Record, feedbackOld: Record.Feedback, feedbackNew: Record.Feedback)
        fun onPlayRequested()
        /**
         * Receives the item and position captured at bind time, not the holder's current position.
         */
        fun onItemLongClick(item: DialogItem?, position: Int)
    }

    companion object {
        /**
         * Log tag used by the feedback and focus-target debug messages.
         */
        private const val TAG = "TranscriptListAdapter"
    }

    /**
     * Any change to the set of requested record ids rebinds every row, because
     * RecordInfoViewHolder.bindRecordState reads that set to choose between PROCESSING, FAILED and
     * the other states.
     */
    init {
        viewModel.requestedRecordIds.observe(lifecycleOwner) {
            notifyDataSetChanged()
        }
    }

    /**
     * One timer LiveData shared by all record headers; each RecordInfoViewHolder maps it to its
     * record's remaining lock seconds and rebinds only when that number changes.
     */
    val tickFlow: LiveData<Unit> = timerLiveData(1000L)

    /**
     * Base holder for every row. Subclasses observe view-model LiveData from their init blocks for
     * as long as lifecycleOwner lives, so callbacks can arrive while the holder shows another item
     * or none. They therefore look the item up through currentItem() each time instead of keeping
     * the bound one.
     */
    abstract inner class BubbleViewHolderBase(view: View) : RecyclerView.ViewHolder(view) {
        // View that gets the long-click handler in bind. Only BubbleViewHolder sets it, to its
        // bubble, so other rows have no long-click action.
        var mView: View? = null
        // Explicit item override for currentItem(); when it is null, the item at the holder's
        // current adapter position is used.
        var mPosition: DialogItem? = null
        val context: Context = view.context

        // Resolves the item at call time, so observer callbacks follow the holder through
        // recycling.
        fun currentItem(): DialogItem? {
            return mPosition ?: getItemOrNull(bindingAdapterPosition)
        }

        // The handler reports the item and position passed to this bind, so after the row moves
        // the listener still sees the values from the last bind.
        open fun bind(item: DialogItem?, position: Int) {
            mView?.setOnLongClickListener {
                listener.onItemLongClick(item, position)
                true
            }
        }

        // Hook called from onViewDetachedFromWindow; only bubble holders use it, to drop focus.
        open fun onDetached() {
        }

        // Hook called from onViewRecycled; it is empty in all holders.
        open fun onRecycled() {
        }
    }

    /**
     * Holder for ItemType.CAPTURE_FOOTER rows, with no binding logic beyond the base class.
     */
    inner class CaptureFooterViewHolder(binding: ItemTransCaptureBinding) : BubbleViewHolderBase(binding.root)

    /**
     * Adds a dimming overlay view on top of the row. The overlay is refreshed whenever the
     * captured positions, the mode or the pending scroll position change, and again in each
     * subclass bind.
     */
    open inner class OverlayViewHolder(val rootView: View, val overlay: View)
        : BubbleViewHolderBase(rootView) {
        init {
            viewModel.capturedPositions.combineLatest(viewModel.mode)
                .combineLatest(viewModel.pendingScroll).observe(lifecycleOwner) {
                    updateOverlay()
                }
        }

        /**
         * Has two behaviours. In CAPTURE_SELECT the overlay always shows and marks whether this
         * row is inside the captured range. In every other mode it is hidden unless a pending
         * scroll target exists and is a different row, so it covers everything except the guided
         * row.
         */
        fun updateOverlay() {
            val mode = viewModel.mode.value

            if (mode == RecordState.CAPTURE_SELECT) {
                // dims the items outside of the selected capture range
                val isSelected = currentItem()?.capturePosition()?.let {
                    // capturedPositions must hold a value in CAPTURE_SELECT. Only its first and
                    // last entries are used, so [3, 7] selects every position from 3 to 7: a row
                    // with capture position 5 gets a transparent foreground, and one with 9 gets
                    // the dim.
                    val selectionRange = viewModel.capturedPositions.value!!
                    val first = selectionRange.firstOrNull()
                    val last = selectionRange.lastOrNull()
                    first != null && last != null && it in first..last
                } ?: false

                overlay.visibility = View.VISIBLE
                // 0x80000000 is black at alpha 0x80, roughly half opacity; 0 is fully transparent.
                overlay.foreground = ColorDrawable(if (isSelected) 0 else 0x80000000.toInt())

                // A tap on the overlay moves the capture selection to this row's capture position;
                // rows without one only show a toast.
                overlay.setOnClickListener {
                    currentItem()?.capturePosition()?.let {
                        viewModel.setCaptureMode(it)
                    } ?: Toast.makeText(context, "말풍선을 선택해주세요", Toast.LENGTH_SHORT).show()
                }
            } else {
                val guidePosition = viewModel.pendingScroll.value
                overlay.visibility = when {
                    // Example: pendingScroll 14 leaves row 14 uncovered and shows the overlay on
                    // every other row; null hides it everywhere.
                    guidePosition == null || guidePosition == bindingAdapterPosition -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
    }

    /**
     * Date divider row; shows the item's date formatted by toRecordDateDividerString, under the
     * same overlay rules as the other rows.
     */
    inner class DateDividerViewHolder(val binding: ItemTransDateDividerBinding)
        : OverlayViewHolder(binding.root, binding.overlay) {

        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateOverlay()
            binding.date.text = item?.date()?.toRecordDateDividerString()
        }
    }

    /**
     * Rating footer of a record, with good and bad radio buttons. The radio group's tag stores the
     * id of the checked button, or -1, and stands for the rating as it was before the current tap.
     */
    inner class RatingViewHolder(val binding: ItemTransRatingBinding)
        : OverlayViewHolder(binding.root, binding.overlay) {

        /**
         * Re-evaluates visibility and click handling on each mode change, independent of rebinds.
         */
        init {
            viewModel.mode.observe(lifecycleOwner) {
                updateForMode(it)
            }
        }

        /**
         * Toggles the rating. Offline users are sent to login and the tapped radio button is
         * unchecked again. Tapping the already checked button clears the group and reports that
         * rating as old and NONE as new. Otherwise the old rating is read from the tag and the tag
         * moves to the tapped button; with tag feedback_bad, a tap on good reports BAD to GOOD.
         */
        private val feedbackClickListener = View.OnClickListener { view ->
            val record = (currentItem() as? RatingFooterItem)?.data ?: return@OnClickListener
            if (!App.instance.online) {
                listener.onLoginRequired()
                (view as? RadioButton)?.isChecked = false
                return@OnClickListener
            }
            if (binding.recordFeedback.tag == view.id) {
                // tapping the checked button again clears the feedback
                binding.recordFeedback.check(-1)
                binding.recordFeedback.tag = -1
                listener.onFeedbackChanged(record,
                        when (view.id) {
                            R.id.feedback_good -> Record.Feedback.GOOD
                            else -> Record.Feedback.BAD
                        }, Record.Feedback.NONE)
            } else {
                val feedbackOld = when (binding.recordFeedback.tag) {
                    R.id.feedback_bad -> Record.Feedback.BAD
                    R.id.feedback_good -> Record.Feedback.GOOD
                    else -> Record.Feedback.NONE
                }
                binding.recordFeedback.tag = view.id
                listener.onFeedbackChanged(record, feedbackOld,
                        when (view.id) {
                            R.id.feedback_good -> Record.Feedback.GOOD
                            else -> Record.Feedback.BAD
                        })
            }

            AppLogger.logInfo(TAG, "checked = ${binding.recordFeedback.tag}")
        }

        /**
         * The rating row shows only when the show_trans_result_rating resource is true and the
         * mode is not CAPTURE, CAPTURE_SELECT or EDIT. The checked button comes from the stored
         * rating in extrasByRecordId, so it resets to the saved state whenever the mode changes or
         * the row binds.
         */
        fun updateForMode(mode: RecordState) {
            val showRating = context.resources.getBoolean(R.bool.show_trans_result_rating)
            binding.rating.visibility = when {
                showRating && mode !in listOf(RecordState.CAPTURE, RecordState.CAPTURE_SELECT, RecordState.EDIT) -> View.VISIBLE
                else -> View.GONE
            }
            val record = (currentItem() as? RatingFooterItem)?.data ?: return
            val rating = viewModel.extrasByRecordId[record.id]?.rating
            // A missing extras entry, or a rating that matches no Feedback value, maps to -1,
            // which clears both the radio group and the tag.
            Record.Feedback.values().find { it.value == rating }.let {
                when (it) {
                    Record.Feedback.BAD -> R.id.feedback_bad
                    Record.Feedback.GOOD -> R.id.feedback_good
                    else -> -1
                }
            }.let {
                binding.recordFeedback.check(it)
                binding.recordFeedback.tag = it
            }

            // In CAPTURE mode the buttons lose their click listener, so taps there report no
            // feedback.
            if (viewModel.mode.value == RecordState.CAPTURE) {
                binding.feedbackBad.setOnClickListener(null)
                binding.feedbackGood.setOnClickListener(null)
            } else {
                binding.feedbackBad.setOnClickListener(feedbackClickListener)
                binding.feedbackGood.setOnClickListener(feedbackClickListener)
            }
        }

        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateOverlay()
            // mode must already hold a value when a rating row binds.
            updateForMode(viewModel.mode.value!!)
        }
    }

    /**
     * Record header row with time, duration, play button, buy button and guide arrow, plus one of
     * seven state panels: closed, processing, failed, locked, big locked, opened or too long. Most
     * of its observers re-run one of the update methods below for the record currently bound.
     */
    inner class RecordInfoViewHolder(val binding: ItemTransRecordInfoBinding)
        : OverlayViewHolder(binding.root, binding.overlay) {
        /**
         * Latest value of viewModel.userLevel, shown as the coin count during buy confirmation.
         */
        var remainCoin: Int = 0
        /**
         * Running bob animation of the guide view, kept so it can be cancelled before the guide is
         * hidden or restarted.
         */
        private var guideAnimator: ObjectAnimator? = null
        val contentRoot: View = binding.contentRoot
        val timeText: TextView = binding.recordHeader.time
        val durationText: TextView = binding.recordHeader.duration
        val headerText: View = binding.recordHeader.time
        val playButton: TextView = binding.recordHeader.btnPlay
        val playingIcon: ImageView = binding.recordHeader.playing
        val forFreeTag: View = binding.recordHeader.forFreeTag
        val recordBuyButton: RecordBuyButton = binding.recordHeader.recordBuyBtn

        init {
            viewModel.userLevel.observe(lifecycleOwner) {
                remainCoin = it
            }
            viewModel.hideRecordDetail.observe(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    bindHeader(it)
                }
            }
            viewModel.guideRecordId.combineLatest(viewModel.pendingScroll).observe(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    updateBuyButton(it, false)
                }
            }
            viewModel.mode.observe(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    updateBuyButton(it, false)
                }
            }
            // confirmingRecordId is deduplicated, and it is the only trigger that animates the buy
            // button's confirm step; the other triggers redraw the button without animation.
            viewModel.confirmingRecordId.distinctUntilChanged().observe(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    updateBuyButton(it, true)
                }
            }
            viewModel.visibleRecords.observe(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    updateBackground(it)
                }
            }
            viewModel.searchResult().observe(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    bindSearchResult(it)
                }
            }
            viewModel.mode.observe(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    updatePlayButton(it)
                }
            }
            // Play taps are ignored in CAPTURE and EDIT modes even while the button is visible.
            playButton.setOnClickListener {
                if (viewModel.mode.value != RecordState.CAPTURE && viewModel.mode.value != RecordState.EDIT) {
                    (currentItem() as? TranscriptGroup)?.let {
                        viewModel.playRecord(it)
                    }
                }
            }
            // Loads the animated playing drawable once per holder; updatePlayingIcon only toggles
            // its visibility.
            Glide.with(playingIcon.context).load(R.drawable.sound_playing).into(playingIcon)
            viewModel.player.state.observe(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    updatePlayingIcon(it)
                }
            }
            // The first tap on the buy button selects the record in the view model; the second tap
            // goes to listener.onBuyClicked.
            recordBuyButton.setOnFirstClickListener {
                (currentItem() as? TranscriptGroup)?.let { viewModel.selectRecord(it.record) }
            }
            recordBuyButton.setOnSecondClickListener {
                (currentItem() as? TranscriptGroup)?.let { listener.onBuyClicked(it.record) }
            }
            // Purchasing ids arrive as a flow; updateBuyButton and bindRecordState read them again
            // through purchasingRecordIds.value.
            viewModel.purchasingRecordIds.observeFlow(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    bindHeader(it)
                }
            }
            // re-binds the state whenever the remaining lock time changes
            tickFlow.map {
                (currentItem() as? TranscriptGroup)?.record?.remainLockSeconds() ?: 0L
            }.distinctUntilChanged().observeChanged(lifecycleOwner) {
                (currentItem() as? TranscriptGroup)?.let {
                    bindRecordState(it)
                }
            }
        }

        /**
         * Chooses the card shape from the neighbouring rows. The row counts as first after a date
         * divider, after the footer of an opened record, or when its own record is opened. It
         * counts as last when the item two positions below is a date divider or an opened record
         * header, or when nothing is there and no transcripts are loaded. A closed record between
         * two date dividers is both first and last.
         */
        fun updateBackground(item: TranscriptGroup) {
            val res = contentRoot.resources
            val prev = getItemOrNull(bindingAdapterPosition - 1)
            val isFirst = prev is DateDividerItem
                    || (prev is RecordFooterItem && prev.data.isOpened())
                    || item.record.isOpened()

            val next = getItemOrNull(bindingAdapterPosition + 2)
            val isLast = next is DateDividerItem
                    || (next is TranscriptGroup && next.record.isOpened())
                    || (next == null && item.loadedRecord.transcripts.isEmpty())

            // First and last together give the fully rounded card with shadow. First only gives
            // rounded top corners, and last only gives rounded bottom corners with shadow plus the
            // top divider. Neither gives a flat white card with the divider.
            when {
                isFirst && isLast -> {
                    contentRoot.background = res.getDrawable(R.drawable.bg_rectangle_round_18dp_shadow, null)
                    binding.topDivider.visibility = View.GONE
                }
                isFirst -> {
                    contentRoot.background = res.getDrawable(R.drawable.bg_rectangle_round_top_18dp, null)
                    binding.topDivider.visibility = View.GONE
                }
                isLast -> {
                    contentRoot.background = res.getDrawable(R.drawable.bg_rectangle_round_bottom_18dp_shadow, null)
                    binding.topDivider.visibility = View.VISIBLE
                }
                else -> {
                    contentRoot.setBackgroundColor(App.instance.getColor(R.color.color_white))
                    binding.topDivider.visibility = View.VISIBLE
                }
            }
        }

        /**
         * The buy button shows only when details are not hidden, the record is buyable, the mode
         * is NORMAL or SEARCH, and no purchase or unlock is in progress. For example, a buyable
         * record in SEARCH mode whose id is in purchasingRecordIds keeps the button hidden.
         */
        fun updateBuyButton(item: TranscriptGroup, animate: Boolean) {
            val recordWithCloud = item.data
            val isBuyable = recordWithCloud.isBuyable()
            val isNormalMode = listOf(RecordState.NORMAL, RecordState.SEARCH).contains(viewModel.mode.value)
            val isHidden = viewModel.hideRecordDetail.value == true
            // A pending purchase counts only while the record itself has no purchase yet.
            val isPurchasing = recordWithCloud.record.purchase == null && recordWithCloud.pendingPurchase != null
            val isUnlocking = viewModel.purchasingRecordIds.value.contains(recordWithCloud.record.id)
            val showBuyButton = !isHidden && isBuyable && isNormalMode && !(isPurchasing || isUnlocking)
            val needToConfirm = viewModel.confirmingRecordId.value == recordWithCloud.record.id

            recordBuyButton.visibility = if (showBuyButton) View.VISIBLE else View.GONE
            // The coin count appears only while confirming a record that is not yet purchased;
            // otherwise the text is empty.
            recordBuyButton.setRemainCoinText(
                    if (needToConfirm && !recordWithCloud.record.isPurchased()) {
                        context.getString(R.string.my_coin_count, remainCoin.formatNumber())
                    } else {
                        ""
                    })

            // Logs record_buy on every call made while this record is being confirmed.
            if (needToConfirm) {
                analytics().logEvent("record_buy", null)
                recordBuyButton.showConfirmButton(animate)
            } else {
                // Outside confirmation any confirm animation is stopped and the confirm button is
                // hidden at once.
                recordBuyButton.animator?.cancel()
                recordBuyButton.animator = null
                recordBuyButton.buyConfirmButton.visibility = View.GONE
            }

            // The guide arrow appears on the record named by guideRecordId only while its buy
            // button is visible, no confirmation is open and no pending scroll exists.
            val showGuide = recordBuyButton.visibility == View.VISIBLE
                    && !needToConfirm
                    && viewModel.pendingScroll.value == null
                    && viewModel.guideRecordId.value == item.recordId()
            // Returning when the visibility already matches keeps a running bob animation from
            // restarting on each redraw.
            if ((binding.guide.visibility == View.VISIBLE) == showGuide) return

            binding.guide.visibility = if (showGuide) View.VISIBLE else View.GONE
            guideAnimator?.cancel()
            guideAnimator = null
            binding.guide.translationY = 0f
            if (showGuide) {
                // The guide bobs 8px down and back every 350ms until it is hidden.
                guideAnimator = ObjectAnimator.ofFloat(binding.guide, "translationY", 8.0f).apply {
                    duration = 350L
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    start()
                }
            }
        }

        /**
         * Fills the header, then recomputes the play, playing-icon and buy views, so every
         * observer that calls it refreshes those as well.
         */
        fun bindHeader(item: TranscriptGroup) {
            // The pattern gives the AM/PM marker followed by a 12-hour time in the default locale,
            // for example PM 03:07.
            timeText.text = SimpleDateFormat("a hh:mm").format(item.record.recDate)
            durationText.text = item.record.duration.formatDuration()
            // Duration and the free tag need hideRecordDetail to be exactly false; a null value
            // hides them, as true does.
            durationText.visibility = when {
                viewModel.hideRecordDetail.value == false -> View.VISIBLE
                else -> View.GONE
            }
            updatePlayButton(item)
            updatePlayingIcon(item)
            recordBuyButton.setRecord(item.record, false)
            updateBuyButton(item, false)
            forFreeTag.visibility = when {
                item.record.isFree() && viewModel.hideRecordDetail.value == false -> View.VISIBLE
                else -> View.GONE
            }
            // When the paging focus target is this record, the buy button is clicked from a
            // coroutine in the view model scope. This repeats on every bind of that header for as
            // long as the target stays set.
            val target = viewModel.focusTarget
            if (target is FocusTarget.RecordTarget && target.record == item.record) {
                AppLogger.logDebug(TAG, "target.record=${target.record.id}, item.record=${item.record.id}")
                viewModel.viewModelScope.launch {
                    recordBuyButton.performClick()
                }
            }
        }

        /**
         * The header's own playing icon is for records without loaded transcripts; records with
         * transcripts show the indicator on their last bubble instead, through
         * updatePlayingIndicator.
         */
        fun updatePlayingIcon(item: TranscriptGroup) {
            val isPlaying = if (viewModel.mode.value == RecordState.PLAY) {
                val state = viewModel.player.state.value as? PlayerState.PlayFlowState
                state?.record == item.record && item.loadedRecord.transcripts.isEmpty()
            } else {
                false
            }
            playingIcon.visibility = if (isPlaying) View.VISIBLE else View.GONE
        }

        /**
         * With no search result the text is hidden. A COMPLETE record shows the keyword,
         * highlighted, and the count of ClosedTranscriptItem hits for this record, 0 when it has
         * none. Any other status shows the not-translated message in the font_666 colour.
         */
        fun bindSearchResult(item: TranscriptGroup) {
            val infoClosed = binding.infoClosed
            val searchResult = viewModel.searchResult().value
            if (searchResult == null) {
                infoClosed.searchResult.visibility = View.GONE
                return
            }
            if (item.record.status == Record.RecordStatus.COMPLETE) {
                val keyword = searchResult.keyword
                val hit = searchResult.hits.filterIsInstance<SearchHit.ClosedTranscriptItem>()
                        .firstOrNull { it.recordId == item.recordId() }
                val count = hit?.count ?: 0
                infoClosed.searchResult.text =
                        context.getString(R.string.search_result_for_closed_record, keyword, count)
                infoClosed.searchResult.setTextColor(ContextCompat.getColor(context, R.color.font_222))
                infoClosed.searchResult.highlightText(keyword)
                infoClosed.searchResult.visibility = View.VISIBLE
                return
            }
            infoClosed.searchResult.text = context.getString(R.string.search_result_for_not_translated)
            infoClosed.searchResult.setTextColor(ContextCompat.getColor(context, R.color.font_666))
            infoClosed.searchResult.visibility = View.VISIBLE
        }

        /**
         * Hidden in CAPTURE, CAPTURE_SELECT and EDIT. For an opened record it shows only while no
         * transcripts are loaded, and closed records always show it. A cloud-only record stays
         * disabled until its cloud status is UPLOADED.
         */
        fun updatePlayButton(item: TranscriptGroup) {
            val cloudStatus = item.data.cloudStatus
            val record = item.record
            val isVisible = when {
                listOf(RecordState.CAPTURE, RecordState.CAPTURE_SELECT, RecordState.EDIT)
                        .contains(viewModel.mode.value) -> false
                record.isOpened() -> item.loadedRecord.transcripts.isNullOrEmpty()
                else -> true
            }
            playButton.visibility = if (isVisible) View.VISIBLE else View.GONE
            playButton.isEnabled = !record.isCloudOnly() || cloudStatus == RecordCloud.Status.UPLOADED
        }

        /**
         * The speaker switch in the opened panel shows only in EDIT mode, for a record with
         * transcripts.
         */
        fun updateSwitchSpeakerButton() {
            val item = currentItem() as? TranscriptGroup ?: return
            binding.infoOpened.switchSpeakerBtn.visibility = when {
                viewModel.mode.value == RecordState.EDIT && !item.loadedRecord.transcripts.isNullOrEmpty() -> View.VISIBLE
                else -> View.GONE
            }
        }

        /**
         * Picks one display state for the record, and the first match wins: too long, failed,
         * processing, locked, closed, opened, and otherwise processing. isFailed needs an error
         * plus either a pending request or an opened record. An opened record with an error shows
         * FAILED even when it is also locked, because FAILED is checked first.
         */
        fun bindRecordState(item: TranscriptGroup) {
            bindHeader(item)
            val isRequested = viewModel.requestedRecordIds.value?.contains(item.record.id) == true
            val isFailed = (isRequested || item.record.isOpened()) && item.record.hasError()
            val record = item.record
            val isBeforeComplete = record.status.code < 3

            val state = when {
                record.isTooLong() -> RecordInfoState.TOO_LONG
                isFailed -> RecordInfoState.FAILED
                (isRequested && isBeforeComplete)
                        || item.recordId() in viewModel.purchasingRecordIds.value -> RecordInfoState.PROCESSING
                // Among the visible records, only the last one with lock time left gets
                // LOCKED_BIG, and the others show the compact lock. With 40, 0 and 12 seconds left
                // on three records, the first shows LOCKED and the third LOCKED_BIG.
                item.record.remainLockSeconds() > 0L -> {
                    // only the last locked record shows the big lock view
                    val lastLocked = viewModel.visibleRecords.value?.lastOrNull { it.remainLockSeconds() > 0L }
                    if (lastLocked == item.record) RecordInfoState.LOCKED_BIG else RecordInfoState.LOCKED
                }
                !item.record.isOpened() -> RecordInfoState.CLOSED
                // An opened record shows OPENED once isBeforeComplete is false and its status is
                // either not COMPLETE or its transcripts are loaded; a COMPLETE record whose
                // transcripts are still loading falls to PROCESSING.
                !isBeforeComplete && (item.record.status != Record.RecordStatus.COMPLETE || item.isLoaded) -> RecordInfoState.OPENED
                else -> RecordInfoState.PROCESSING
            }

            // After these lines exactly one of the seven panels is visible.
            binding.infoClosed.root.visibility = if (state == RecordInfoState.CLOSED) View.VISIBLE else View.GONE
            binding.infoProcessing.root.visibility = if (state == RecordInfoState.PROCESSING) View.VISIBLE else View.GONE
            binding.infoFailed.root.visibility = if (state == RecordInfoState.FAILED) View.VISIBLE else View.GONE
            binding.infoLocked.root.visibility = if (state == RecordInfoState.LOCKED) View.VISIBLE else View.GONE
            binding.infoLockedBig.root.visibility = if (state == RecordInfoState.LOCKED_BIG) View.VISIBLE else View.GONE
            binding.infoOpened.root.visibility = if (state == RecordInfoState.OPENED) View.VISIBLE else View.GONE
            binding.infoTooLong.root.visibility = if (state == RecordInfoState.TOO_LONG) View.VISIBLE else View.GONE

            when (state) {
                RecordInfoState.PROCESSING -> {
                    // Processing hides the buy button and the guide even if updateBuyButton, run
                    // from bindHeader above, showed them.
                    binding.recordHeader.recordBuyBtn.visibility = View.GONE
                    binding.guide.visibility = View.GONE
                    val infoProcessing = binding.infoProcessing
                    // The status label depends on the status ordinal; ordinals other than 2 and 3
                    // fall back to the waiting text.
                    infoProcessing.statusTag.text = App.instance.getString(
                            when (item.record.status.ordinal) {
                                2 -> R.string.record_status_processing
                                3 -> R.string.common_loading
                                else -> R.string.record_status_waiting
                            })
                    infoProcessing.loadingImage.let {
                        Glide.with(it.context).load(R.drawable.loading_dot_animated).into(it)
                    }
                }
                RecordInfoState.FAILED -> {
                    val canRetry = !listOf(RecordState.CAPTURE, RecordState.CAPTURE_SELECT, RecordState.EDIT)
                            .contains(viewModel.mode.value)
                    binding.infoFailed.retry.visibility = if (canRetry) View.VISIBLE else View.GONE
                    // Retry calls listener.onConfirmClicked with the record captured at this bind.
                    // The button is visible only outside CAPTURE, CAPTURE_SELECT and EDIT.
                    binding.infoFailed.retry.setOnSafeClickListener(true) {
                        listener.onConfirmClicked(item.record)
                    }
                    binding.recordHeader.recordBuyBtn.visibility = View.GONE
                    binding.guide.visibility = View.GONE
                }
                RecordInfoState.LOCKED -> {
                    // The tickFlow observer rebinds on each change of remaining seconds, so this
                    // countdown text follows it.
                    binding.infoLocked.unlockIn.text =
                            context.getString(R.string.unlock_in, record.remainLockSeconds())
                }
                RecordInfoState.LOCKED_BIG -> {
                    val infoLockedBig = binding.infoLockedBig
                    infoLockedBig.unlockIn.text = context.getString(R.string.seconds, record.remainLockSeconds())
                    // The unlock button selects the record, the same call the buy button's first
                    // tap makes.
                    infoLockedBig.unlockBtn.setOnClickListener {
                        viewModel.selectRecord(record)
                    }
                }
                RecordInfoState.CLOSED -> bindSearchResult(item)
                RecordInfoState.TOO_LONG -> {
                    // Too-long records hide the free tag, buy button and guide, overriding what
                    // bindHeader set.
                    binding.recordHeader.forFreeTag.visibility = View.GONE
                    binding.recordHeader.recordBuyBtn.visibility = View.GONE
                    binding.guide.visibility = View.GONE
                }
                RecordInfoState.OPENED -> {
                    // updateBackground at the end of the method runs for every state and replaces
                    // this rounded-top background.
                    binding.contentRoot.background =
                            context.resources.getDrawable(R.drawable.bg_rectangle_round_top_18dp, null)
                    binding.topDivider.visibility = View.GONE
                    val infoOpened = binding.infoOpened
                    infoOpened.emptyTransView.visibility = if (item.isEmptyTranscript) View.VISIBLE else View.GONE
                    infoOpened.switchSpeakerBtn.setOnClickListener {
                        viewModel.switchSpeakers(item)
                    }
                    updateSwitchSpeakerButton()
                }
            }
            updateBackground(item)
        }

        /**
         * Items that are not TranscriptGroup only refresh the overlay.
         */
        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateOverlay()
            if (item !is TranscriptGroup) return
            bindRecordState(item)
        }
    }

    /**
     * Shared holder for transcript bubbles; the constructor views come from each layout, and
     * playingView must be an ImageView. Init wires observers for search, mode, player, edit and
     * selection state, plus the bubble's editing listeners. Subclasses only supply the normal and
     * playing styles.
     */
    abstract inner class BubbleViewHolder(view: View,
                                          overlay: View,
                                          val bubbleView: BubbleView,
                                          val speakerSwitch: SpeakerSwitchButton,
                                          val playingView: View,
                                          val systemView: View) : OverlayViewHolder(view, overlay) {
        init {
            mView = bubbleView
            // A search or mode change renders the text again and restarts or clears the highlight
            // animation.
            viewModel.searchResult().combineLatest(viewModel.mode.distinctUntilChanged()).observe(lifecycleOwner) {
                updateText()
                updateAnimation()
            }
            // A pending scroll change also redraws the text, since the guided row swaps its text
            // for the tap prompt.
            viewModel.pendingScroll.distinctUntilChanged().observe(lifecycleOwner) {
                updateText()
                updateAnimation()
            }
            // A mode change restyles the bubble, toggles the playing indicator and speaker switch,
            // and toggles editability.
            viewModel.mode.distinctUntilChanged().observe(lifecycleOwner) {
                updatePlayingState()
                updatePlayingIndicator()
                updateSpeakerSwitch()
                updateEditState()
            }
            viewModel.player.state.observe(lifecycleOwner) {
                updatePlayingState()
                updatePlayingIndicator()
            }
            // Mapped to whether this bubble is in the edit target and deduplicated, so only
            // bubbles entering or leaving the target restyle and refocus.
            viewModel.editState().map { editState ->
                var isEditing = false
                if (editState != null) {
                    val item = currentBubbleItem()
                    if (item != null) {
                        isEditing = editState.target.contains(item)
                    }
                }
                isEditing
            }.distinctUntilChanged().observe(lifecycleOwner) {
                updatePlayingState()
                updateEditState()
            }
            // The same pattern for the selected item: only holders whose selected flag flips
            // restyle.
            viewModel.selectedDialogItem.map {
                it == currentBubbleItem()
            }.distinctUntilChanged().observe(lifecycleOwner) {
                updatePlayingState()
            }
            bubbleView.setOnClickListener {
                currentBubbleItem()?.let { viewModel.onBubbleClicked(it) }
            }
            // Splits only a bubble in the edit target, and only at a cut strictly inside its text.
            // For text of length 5, start 1 to 4 splits, while 0 or 5 is ignored.
            bubbleView.setListener(object : BubbleView.Listener {
                override fun onSplitRequested(start: Int, end: Int) {
                    val item = currentBubbleItem() ?: return
                    val target = viewModel.editState().value?.target ?: return
                    if (target.contains(item) && start > 0 && start < item.dialog.text.length) {
                        viewModel.splitBubble(item, start)
                    }
                }
            })
            bubbleView.setOnKeyListener { _, keyCode, event ->
                // deleting at the start of a bubble joins it with the previous one
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                        && bubbleView.selectionStart == 0) {
                    currentBubbleItem()?.let { viewModel.mergeWithPrevious(it) }
                    true
                } else {
                    false
                }
            }
            // The watcher is added on focus gain and removed on focus loss. updateDialogText
            // therefore receives only edits made while the bubble holds focus, not text that
            // updateText sets on an unfocused bubble.
            var textWatcher: TextWatcher? = null
            val inputManager = bubbleView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val onTextChanged: (Editable?) -> Unit = { text ->
                currentBubbleItem()?.let { viewModel.updateDialogText(it, text?.toString() ?: "") }
            }
            // Focus also drives the soft keyboard, which is shown on gain and hidden on loss.
            bubbleView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    textWatcher = bubbleView.doAfterTextChanged(onTextChanged)
                    inputManager.showSoftInput(bubbleView, 0)
                } else {
                    textWatcher?.let { bubbleView.removeTextChangedListener(it) }
                    textWatcher = null
                    inputManager.hideSoftInputFromWindow(bubbleView.windowToken, 0)
                }
            }
            systemView.setOnClickListener {
                currentBubbleItem()?.let { viewModel.onBubbleClicked(it) }
            }
            // The speaker switch passes the chosen speaker's value to the view model for this
            // bubble.
            speakerSwitch.setOnStateChangedListener { speaker ->
                currentBubbleItem()?.let {
                    viewModel.changeSpeaker(it, speaker.value)
                }
            }
            // The cast throws if a layout supplies a playing view that is not an ImageView.
            val playingImage = playingView as ImageView
            Glide.with(playingImage.context).load(R.drawable.sound_playing).into(playingImage)
        }

        /**
         * Clearing focus runs the focus listener, which removes the text watcher and hides the
         * keyboard when the row leaves the window.
         */
        override fun onDetached() {
            bubbleView.clearFocus()
        }

        fun currentBubbleItem(): BubbleItem? = currentItem() as? BubbleItem

        /**
         * The bubble animates when it is the current search hit, matched by record id and dialog
         * index, or when it is the pending scroll target. The animation resource is picked by
         * speaker 0 versus any other speaker. Otherwise any running animation is cleared.
         */
        fun updateAnimation() {
            val item = currentBubbleItem() ?: return
            val hit = viewModel.searchResult().value?.current as? SearchHit.DialogItem
            val isSearchHit = hit != null && item.data.recordId == hit.data.recordId && item.index == hit.index
            val isGuide = viewModel.pendingScroll.value == bindingAdapterPosition
            if (!isSearchHit && !isGuide) {
                bubbleView.clearAnimation()
            } else {
                val animation = AnimationUtils.loadAnimation(context,
                        if (item.dialog.speaker == 0) R.anim.bubble_me_anim else R.anim.bubble_you_anim)
                bubbleView.startAnimation(animation)
            }
        }

        /**
         * The first match decides the style. The selected bubble always gets the playing style. In
         * EDIT mode a bubble in the edit target gets it and every other bubble is normal, even one
         * being played. Outside EDIT the player state decides. Nothing changes while the player
         * state is null.
         */
        fun updatePlayingState() {
            val mode = viewModel.mode.value
            val state = viewModel.player.state.value ?: return
            val item = currentBubbleItem() ?: return
            when {
                item == viewModel.selectedDialogItem.value -> applyPlayStyle()
                mode == RecordState.EDIT -> {
                    val target = viewModel.editState().value?.target
                    if (target != null && target.contains(item)) applyPlayStyle() else applyNormalStyle()
                }
                item.isPlaying(state) -> applyPlayStyle()
                else -> applyNormalStyle()
            }
        }

        /**
         * In EDIT mode every bubble becomes editable. The bubble in the edit target takes focus
         * with the cursor at the target offset, clamped to the text length: offset 12 on 8
         * characters puts it at 8. Other bubbles drop their selection. Leaving EDIT makes the
         * bubble read-only and clears any focus.
         */
        fun updateEditState() {
            if (viewModel.mode.value == RecordState.EDIT) {
                bubbleView.isEditable = true
                bubbleView.isFocusableInTouchMode = true
                val item = currentBubbleItem() ?: return
                val target = viewModel.editState().value?.target ?: return
                if (target.contains(item)) {
                    bubbleView.requestFocus()
                    bubbleView.setSelection(target.offset.coerceIn(0, bubbleView.text?.length ?: 0))
                    return
                }
                // The cast needs the bubble's text to be a Spannable.
                Selection.removeSelection(bubbleView.text as android.text.Spannable)
                return
            }
            bubbleView.isEditable = false
            bubbleView.isFocusableInTouchMode = false
            if (bubbleView.hasFocus()) {
                bubbleView.clearFocus()
            }
        }

        /**
         * Rows other than the pending scroll target show their dialog text. The search keyword is
         * highlighted only in SEARCH mode and only when the text contains it. The target row shows
         * the tap_this_bubble prompt instead of its text.
         */
        fun updateText() {
            val mode = viewModel.mode.value
            val guidePosition = viewModel.pendingScroll.value
            val searchResult = viewModel.searchResult().value
            if (guidePosition == null || bindingAdapterPosition != guidePosition) {
                val text = currentBubbleItem()?.dialog?.text ?: ""
                bubbleView.setText(text)
                if (mode == RecordState.SEARCH && searchResult != null && text.contains(searchResult.keyword)) {
                    bubbleView.highlightText(searchResult.keyword)
                }
                return
            }
            AppLogger.logDebug(TAG, "adapterPosition=$bindingAdapterPosition, position=$guidePosition")
            bubbleView.setText(context.getString(R.string.tap_this_bubble))
        }

        /**
         * Hidden in EDIT and CAPTURE_SELECT regardless of playback.
         */
        fun updatePlayingIndicator() {
            val mode = viewModel.mode.value
            val state = viewModel.player.state.value ?: return
            val item = currentBubbleItem() ?: return
            // shown only on the last bubble of the record that is playing
            val isVisible = (mode == RecordState.NORMAL || mode == RecordState.PLAY
                    || mode == RecordState.SEARCH || mode == RecordState.CAPTURE)
                    && item.index == item.data.dialogs.lastIndex
                    && item.isInPlayingRecord(state)
            playingView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        /**
         * Visible only in EDIT; its state is set from the bubble's speaker value whenever a bubble
         * item is bound.
         */
        open fun updateSpeakerSwitch() {
            speakerSwitch.visibility = when {
                viewModel.mode.value == RecordState.EDIT -> View.VISIBLE
                else -> View.GONE
            }
            (currentItem() as? BubbleItem)?.dialog?.let {
                speakerSwitch.setSpeaker(Dialog.Speaker.fromValue(it.speaker))
            }
        }

        /**
         * The system view gets 6dp of bottom padding only when the holder has no bubble item.
         * updateText runs before updateEditState, so the cursor offset is clamped against the new
         * text.
         */
        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateOverlay()
            val bubbleItem = currentBubbleItem()
            val bottomPadding = if (bubbleItem == null) dpToPx(6f) else 0
            systemView.setPadding(systemView.paddingLeft, systemView.paddingTop, systemView.paddingRight, bottomPadding)
            updateText()
            updatePlayingState()
            updateEditState()
            updateAnimation()
            updatePlayingIndicator()
            updateSpeakerSwitch()
        }

        /**
         * Style for a bubble that is not highlighted: each layout subclass sets its own background
         * and the font_222 text colour.
         */
        abstract fun applyNormalStyle()

        /**
         * Highlighted style for the selected, edited or playing bubble, with white text.
         */
        abstract fun applyPlayStyle()

        override fun onRecycled() {
        }
    }

    /**
     * First bubble in a run from speaker 0, using the right-hand bubble drawables.
     */
    inner class DialogMeViewHolder(binding: ItemTransDialogMeBinding)
        : BubbleViewHolder(binding.root, binding.overlay, binding.transText, binding.speakerSwitchBtn,
            binding.playing, binding.systemView) {
        override fun applyNormalStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_normal_right)
            bubbleView.setTextColor(context.getColor(R.color.font_222))
        }

        override fun applyPlayStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_play_right)
            bubbleView.setTextColor(context.getColor(R.color.color_white))
        }
    }

    /**
     * Continuation bubble from the same speaker 0; its playing style shares bubble_play_sub with
     * the other continuation holders.
     */
    inner class DialogMeContViewHolder(binding: ItemTransDialogMeContBinding)
        : BubbleViewHolder(binding.root, binding.overlay, binding.transText, binding.speakerSwitchBtn,
            binding.playing, binding.systemView) {
        override fun applyNormalStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_normal_right_sub)
            bubbleView.setTextColor(context.getColor(R.color.font_222))
        }

        override fun applyPlayStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_play_sub)
            bubbleView.setTextColor(context.getColor(R.color.color_white))
        }
    }

    /**
     * First bubble in a run from speaker 1; adds the partner's name and profile picture.
     */
    inner class DialogPartnerViewHolder(val binding: ItemTransDialogPartnerBinding)
        : BubbleViewHolder(binding.root, binding.overlay, binding.transText, binding.speakerSwitchBtn,
            binding.playing, binding.systemView) {
        init {
            // Refreshes the profile whenever the partner or the partner photo changes, skipping a
            // null combined value.
            viewModel.partner.combineLatest(viewModel.partnerPhoto).observe(lifecycleOwner) {
                if (it != null) {
                    updatePartner()
                }
            }
        }

        override fun applyNormalStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_normal_left)
            bubbleView.setTextColor(context.getColor(R.color.font_222))
        }

        override fun applyPlayStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_play_left)
            bubbleView.setTextColor(context.getColor(R.color.color_white))
        }

        /**
         * Needs a partner value; mosaic mode is passed through to the profile view.
         */
        fun updatePartner() {
            val partner = viewModel.partner.value ?: return
            val isMosaic = viewModel.isMosaic.value == true
            binding.profile.setPartner(partner, isMosaic, viewModel.partnerPhoto.value, true, false, false)
        }

        /**
         * In mosaic mode the name shows the mosaic string instead of the partner name. A profile
         * tap in EDIT logs record_ars and changes this bubble's speaker to 11; outside EDIT it
         * posts openPartnerEvent with the partner. The bound item must be a BubbleItem.
         */
        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            if (viewModel.isMosaic.value == true) {
                binding.partnerName.text = binding.root.context.getString(R.string.mosaic)
            } else {
                binding.partnerName.text = viewModel.partner.value?.profile?.name ?: ""
            }
            binding.profile.setOnClickListener {
                if (viewModel.mode.value == RecordState.EDIT) {
                    analytics().logEvent("record_ars", null)
                    viewModel.changeSpeaker(item!! as BubbleItem, 11)
                } else {
                    viewModel.partner.value?.let {
                        viewModel.openPartnerEvent.value = Event(it)
                    }
                }
            }
            updatePartner()
        }
    }

    /**
     * Continuation bubble for speaker 1. It is never created in EDIT mode, where every partner
     * bubble gets the full holder.
     */
    inner class DialogPartnerContViewHolder(binding: ItemTransDialogPartnerContBinding)
        : BubbleViewHolder(binding.root, binding.overlay, binding.transText, binding.speakerSwitchBtn,
            binding.playing, binding.systemView) {
        override fun applyNormalStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_normal_left_sub)
            bubbleView.setTextColor(context.getColor(R.color.font_222))
        }

        override fun applyPlayStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_play_sub)
            bubbleView.setTextColor(context.getColor(R.color.color_white))
        }
    }

    /**
     * Bubble for speakers other than 0 and 1. A profile tap in EDIT sets the speaker to 1; outside
     * EDIT the tap does nothing.
     */
    inner class DialogArsViewHolder(val binding: ItemTransDialogArsBinding)
        : BubbleViewHolder(binding.root, binding.overlay, binding.transText, binding.speakerSwitchBtn,
            binding.playing, binding.systemView) {
        init {
            binding.speakerSwitchBtn.setOnStateChangedListener { speaker ->
                currentBubbleItem()?.let {
                    viewModel.changeSpeaker(it, speaker.value)
                }
            }
        }

        override fun applyNormalStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_normal_ars)
            bubbleView.setTextColor(context.getColor(R.color.font_222))
        }

        override fun applyPlayStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_play_left)
            bubbleView.setTextColor(context.getColor(R.color.color_white))
        }

        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateSpeakerSwitch()
            binding.profile.setOnClickListener {
                if (viewModel.mode.value == RecordState.EDIT) {
                    viewModel.changeSpeaker(item!! as BubbleItem, 1)
                }
            }
        }
    }

    /**
     * Continuation bubble for the same speaker group. It is never created in EDIT mode.
     */
    inner class DialogArsContViewHolder(val binding: ItemTransDialogArsContBinding)
        : BubbleViewHolder(binding.root, binding.overlay, binding.transText, binding.speakerSwitchBtn,
            binding.playing, binding.systemView) {
        init {
            binding.speakerSwitchBtn.setOnStateChangedListener { speaker ->
                currentBubbleItem()?.let {
                    viewModel.changeSpeaker(it, speaker.value)
                }
            }
        }

        override fun applyNormalStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_normal_ars_sub)
            bubbleView.setTextColor(context.getColor(R.color.font_222))
        }

        override fun applyPlayStyle() {
            bubbleView.setBackgroundResource(R.drawable.bubble_play_sub)
            bubbleView.setTextColor(context.getColor(R.color.color_white))
        }

        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateSpeakerSwitch()
        }
    }

    /**
     * Spacer after a record's rows, sized by updateFooterHeight whenever the visible records
     * change.
     */
    inner class RecordFooterViewHolder(binding: ItemRecordFooterBinding)
        : OverlayViewHolder(binding.root, binding.overlay) {
        init {
            viewModel.visibleRecords.observe(lifecycleOwner) {
                updateFooterHeight()
            }
        }

        /**
         * The height is 1px for the last visible record. For any other record it is 8dp when the
         * record is opened or the next row starts a new card, that is a date divider or an opened
         * record header. Otherwise it is 0, so consecutive closed records join into one card.
         */
        fun updateFooterHeight() {
            val item = currentItem() as? RecordFooterItem ?: return
            val next = getItemOrNull(layoutPosition + 1)
            val isNextFirst = next is DateDividerItem || (next is TranscriptGroup && next.record.isOpened())
            val lastRecordId = viewModel.visibleRecords.value?.lastOrNull()?.id

            rootView.updateLayoutParams {
                height = when {
                    lastRecordId != item.recordId() -> when {
                        item.record.isOpened() || isNextFirst -> dpToPx(8f)
                        else -> 0
                    }
                    else -> 1
                }
            }
        }

        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateOverlay()
            updateFooterHeight()
        }
    }

    /**
     * Top spacer whose height follows paddingTop; it is dimmed like the row overlays in
     * CAPTURE_SELECT or while a pending scroll exists.
     */
    inner class PaddingTopViewHolder(val paddingView: View) : BubbleViewHolderBase(paddingView) {
        init {
            paddingTop.observe(lifecycleOwner) {
                updateHeight()
            }
            viewModel.mode.combineLatest(viewModel.pendingScroll).observe(lifecycleOwner) {
                updateBackground()
            }
        }

        fun updateBackground() {
            paddingView.setBackgroundColor(
                    if (viewModel.mode.value != RecordState.CAPTURE_SELECT && viewModel.pendingScroll.value == null) 0
                    else 0x80000000.toInt())
        }

        /**
         * Changes the layout params only when the height differs, so repeated equal values cause
         * no relayout; paddingTop must hold a value.
         */
        fun updateHeight() {
            if (paddingView.layoutParams?.height != paddingTop.value) paddingView.updateLayoutParams {
                height = paddingTop.value!!
            }
        }

        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateHeight()
            updateBackground()
        }
    }

    /**
     * Bottom spacer whose height follows paddingBottom, with the same change check.
     */
    inner class PaddingBottomViewHolder(val paddingView: View) : BubbleViewHolderBase(paddingView) {
        init {
            paddingBottom.observe(lifecycleOwner) {
                updateHeight()
            }
        }

        fun updateHeight() {
            if (paddingView.layoutParams?.height != paddingBottom.value) paddingView.updateLayoutParams {
                height = paddingBottom.value!!
            }
        }

        override fun bind(item: DialogItem?, position: Int) {
            super.bind(item, position)
            updateHeight()
        }
    }

    /**
     * The ordinals are the view-type ints returned by getItemViewType and mapped back in
     * onCreateViewHolder, so reordering or inserting entries changes which holder each number
     * creates.
     */
    enum class ItemType {
        CAPTURE_FOOTER,
        RECORD_DIVIDER_DATE,
        RECORD_INFO,
        RECORD_RATING_FOOTER,
        RECORD_FOOTER,
        DIALOG_ME,
        DIALOG_ME_CONT,
        DIALOG_PARTNER,
        DIALOG_PARTNER_CONT,
        DIALOG_ARS,
        DIALOG_ARS_CONT,
        PADDING_TOP_HEADER,
        PADDING_BOTTOM_FOOTER;

        companion object
    }

    /**
     * Returns an ItemType ordinal: 1 for date dividers and any unlisted item, 2 header, 3 rating,
     * 4 record footer, 5 to 10 bubbles, 11 top spacer for SpacerItem, 12 bottom spacer for
     * PlaceholderItem. A bubble gets the continuation type when the previous row is a bubble from
     * the same speaker, except speaker 1 and others in EDIT mode. Speaker 1 after speaker 1
     * outside EDIT gives 8, DIALOG_PARTNER_CONT.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is BubbleItem -> {
                val prev = (getItemOrNull(position - 1) as? BubbleItem)?.dialog
                val speaker = item.dialog.speaker
                val isSameSpeaker = prev != null && prev.speaker == speaker
                // speaker 0 is me, 1 is the partner, anything else is ARS
                when (speaker) {
                    0 -> if (isSameSpeaker) 6 else 5
                    1 -> if (isSameSpeaker && viewModel.mode.value != RecordState.EDIT) 8 else 7
                    else -> if (isSameSpeaker && viewModel.mode.value != RecordState.EDIT) 10 else 9
                }
            }
            is TranscriptGroup -> 2
            is RatingFooterItem -> 3
            is RecordFooterItem -> 4
            is PlaceholderItem -> 12
            is SpacerItem -> 11
            else -> 1
        }
    }

    /**
     * Bubbles count as the same item only when record id, index, text and speaker all match, so a
     * text or speaker change replaces the row instead of updating it. Other items match by
     * identity, then by equals.
     */
    object DiffCallback : DiffUtil.ItemCallback<DialogItem>() {
        override fun areItemsTheSame(oldItem: DialogItem, newItem: DialogItem): Boolean {
            return when {
                oldItem === newItem -> true
                oldItem is BubbleItem && newItem is BubbleItem -> {
                    oldItem.data.recordId == newItem.data.recordId
                            && oldItem.index == newItem.index
                            && oldItem.dialog.text == newItem.dialog.text
                            && oldItem.dialog.speaker == newItem.dialog.speaker
                }
                else -> oldItem == newItem
            }
        }

        /**
         * The content comparison is delegated to DialogItem.areContentsTheSame.
         */
        override fun areContentsTheSame(oldItem: DialogItem, newItem: DialogItem): Boolean {
            return DialogItem.areContentsTheSame(oldItem, newItem)
        }
    }

    /**
     * All per-type work happens in the holder's bind, which receives the item and the position;
     * the item can be null for a paging placeholder.
     */
    override fun onBindViewHolder(holder: BubbleViewHolderBase, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Views come from data binding or the generated inflate methods. The two spacer types are
     * plain Views created with height 0 and sized on bind. A viewType matching no ordinal makes
     * first throw NoSuchElementException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BubbleViewHolderBase {
        return when (ItemType.values().first { it.ordinal == viewType }) {
            ItemType.CAPTURE_FOOTER -> CaptureFooterViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_capture, parent, false))
            ItemType.RECORD_DIVIDER_DATE -> DateDividerViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_date_divider, parent, false))
            ItemType.RECORD_INFO -> RecordInfoViewHolder(ItemTransRecordInfoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            ItemType.RECORD_RATING_FOOTER -> RatingViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_rating, parent, false))
            ItemType.RECORD_FOOTER -> RecordFooterViewHolder(ItemRecordFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            ItemType.DIALOG_ME -> DialogMeViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_dialog_me, parent, false))
            ItemType.DIALOG_ME_CONT -> DialogMeContViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_dialog_me_cont, parent, false))
            ItemType.DIALOG_PARTNER -> DialogPartnerViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_dialog_partner, parent, false))
            ItemType.DIALOG_PARTNER_CONT -> DialogPartnerContViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_dialog_partner_cont, parent, false))
            ItemType.DIALOG_ARS -> DialogArsViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_dialog_ars, parent, false))
            ItemType.DIALOG_ARS_CONT -> DialogArsContViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.item_trans_dialog_ars_cont, parent, false))
            ItemType.PADDING_TOP_HEADER -> PaddingTopViewHolder(View(parent.context).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })
            ItemType.PADDING_BOTTOM_FOOTER -> PaddingBottomViewHolder(View(parent.context).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })
        }
    }

    /**
     * Forwards recycling to the holder's hook.
     */
    override fun onViewRecycled(holder: BubbleViewHolderBase) {
        holder.onRecycled()
    }

    /**
     * Forwards detachment to the holder's hook, which bubble holders use to clear focus.
     */
    override fun onViewDetachedFromWindow(holder: BubbleViewHolderBase) {
        holder.onDetached()
    }
}
