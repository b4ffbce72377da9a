/*
 * Shows one partner's transcript as a paged list and drives its playback, search, edit and capture
 * modes from TranscriptListViewModel. The view model's mode and player state LiveData decide which
 * controller is shown and where the list scrolls. Scroll requests are kept in one pending value
 * and retried on every load-state change and layout pass until the target rows exist. Adapter
 * callbacks are logged and passed on to the hosting activity, which must implement
 * OnTitleChangeListener. Capture actions turn a selected range of rows into an audio clip, a
 * stitched PNG saved through MediaStore, or shared text.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.ui.view.TranscriptView
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.collection.LruCache
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.auth.combineLatest
import app.auth.combineLatestNotNull
import app.ui.chat.SearchViewModel
import app.ui.chat.SearchViewModel as PartnerListViewModel
import app.visible.model.VisiblePartner
import app.auth.debug
import app.event.EventIdle
import app.auth.findItemPosition
import app.auth.findLastItemPosition
import app.auth.getItemOrNull
import app.auth.info
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.observeUnhandled
import app.auth.setIconAndColor
import app.ui.BindingFragment
import app.ui.binding.TranscriptBinding
import app.ui.chat.RecordsViewModel.ExportData as RecordExportData
import app.ui.chat.TranscriptListViewModel.Mode as RecordState
import app.ui.dialog.MessageDialog
import app.util.OverScrollListener
import app.util.dpToPx
import app.util.makeExportText
import app.util.putPath
import app.auth.verbose
import com.mingchuangyi.sujibao.R
import unnamed.ChatNavClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.FileOutputStream
import java.io.IOException

/**
 * Receives adapter callbacks itself and forwards most of them to the activity-supplied listener
 * after logging.
 */
class TranscriptListFragment : BindingFragment<TranscriptBinding>(), TranscriptAdapter.Listener {
    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is null outside
     * attachment and every use goes through a null-safe call.
     */
    @JvmField var listener: OnTitleChangeListener? = null

    /**
     * Host-side callbacks, extending the adapter's own so row events can be passed straight
     * through.
     */
    interface OnTitleChangeListener: TranscriptAdapter.Listener {
        fun onCaptureImage(uri: Uri, asShare: Boolean)
        fun showPartnerProfile(visiblePartner: VisiblePartner)
        fun setDeselectEnabled(enabled: Boolean)
        fun onSearchChanged(state: SearchViewModel.SearchSession?)
        fun onPartnerSelected(partnerId: Long)
        fun shareText(text: String)
        fun updateSelectionState(selection: EditSession?)
        fun showSearchResults(count: Int)
        suspend fun onCaptureAudio(start: Long, end: Long, startUtc: Long, endUtc: Long)
    }

    /**
     * Read once from the "partner_id" argument; with no arguments, or no such key, it is 0.
     */
    val partnerId by lazy { arguments?.getLong("partner_id") ?: 0L }
    private val playerViewModel: RecordPlayerViewModel by viewModel { parametersOf(partnerId) }
    private val sharedViewModel: TranscriptEditViewModel by viewModel { parametersOf(partnerId) }
    private val chatStateViewModel: PartnerListViewModel by viewModel { parametersOf(partnerId) }
    /**
     * Koin builds this with the partner id and the three view models above, so all four share the
     * same partner scope.
     */
    val viewModel: TranscriptListViewModel by viewModel {
        parametersOf(partnerId, sharedViewModel, playerViewModel, chatStateViewModel)
    }
    /**
     * Set back to true whenever the user asks to return to the playing row.
     */
    @JvmField var autoScroll = true
    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Both live positions go to the adapter and decide below whether a header or footer row is
     * added.
     */
    val firstVisiblePosition = MutableLiveData(0)
    val lastVisiblePositionLive = MutableLiveData(0)

    private var lastVisiblePosition = 0

    lateinit var transcriptListAdapter: TranscriptListAdapter
    /**
     * The code is passed through the long-press menu dialog and mapped back by fromInt; an unknown
     * code yields null and does nothing.
     */
    enum class DialogMenuType(val code: Int, @StringRes val labelRes: Int) {
        DIALOG_EDIT(0, R.string.partner_room_bottom_action_edit),
        DIALOG_CAPTURE(1, R.string.partner_room_bottom_action_capture);

        companion object {
            fun fromInt(type: Int) = values().firstOrNull { it.code == type }
        }
    }

    /**
     * Playback speeds as multiples of the normal rate, from half speed to two and a half times.
     */
    @JvmField val speedOptions =
        listOf(0.5f, 1.0f, 1.5f, 2.0f, 2.5f)

    var job: Job? = null


    /**
     * Wires the adapter, scroll helpers, controllers and every view-model observer; it runs on
     * each view creation, so all observers use viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel

        transcriptListAdapter = TranscriptListAdapter(viewModel, firstVisiblePosition, lastVisiblePositionLive, this, this)
        // Loads the grouped records first, then marks completion only when the coroutine-finished
        // signal and the fetch-complete flag are both true.
        lifecycleScope.launch {
            viewModel.getRecordsGroupByDate(this, partnerId)
            viewModel.coroutineFinished.collect {
                viewModel.setOnCompleteByCoroutine((it && viewModel.getOnCompleteFetch()))
            }
        }
        binding.transcriptView.apply {
            adapter = transcriptListAdapter
            // The layout listener, scroll-changed listener, touch listener and scroll listener all
            // act on this fragment, which holds the scroll flags and visible positions.
            viewTreeObserver.addOnGlobalLayoutListener(OverScrollListener(this))
            viewTreeObserver.addOnScrollChangedListener(TranscriptScrollChangedListener(this@TranscriptListFragment))
            setOnTouchListener(TranscriptTouchListener(this@TranscriptListFragment))
            addOnScrollListener(TranscriptScrollListener2(this, this@TranscriptListFragment))
        }

        binding.goBottom.setOnClickListener {
            scrollToCurrentPlayback()
        }

        binding.jumpUp.apply {
            setIconAndColor(R.drawable.ic_arrow_up, R.color.font_666)
            setOnClickListener {
                viewModel.jumpToPreviousTimeInterval()
            }
        }
        binding.jumpDown.apply {
            setIconAndColor(R.drawable.ic_arrow_down, R.color.font_666)
            setOnClickListener {
                viewModel.jumpToNextTimeInterval()
            }
        }
        // shown while the playing row is scrolled away: back to it
        binding.jumpToPlayingUp.setOnClickListener(ChatNavClickListener(1, this))
        // Same listener class as the upward button; the numeric argument selects the direction.
        binding.jumpToPlayingDown.setOnClickListener(ChatNavClickListener(2, this))

        // latest scroll request, shared by the two collectors and the layout listener below
        var pendingScroll: TranscriptListViewModel.ScrollRequest? = null
        // A request is tried again as soon as it arrives, on every adapter load-state change and
        // on every layout pass. A row that is not yet paged in can therefore still be reached once
        // its page loads.
        val scrollHandler = ScrollRequestHandler(this)
        lifecycleScope.launch {
            viewModel.scrollRequests.collect {
                pendingScroll = it
                scrollHandler.handle(it)
            }
        }
        lifecycleScope.launch {
            transcriptListAdapter.loadStateFlow.collect {
                pendingScroll?.let { scrollHandler.handle(it) }
            }
        }
        // Fires on every layout pass of the list, so the handler may run many times for one
        // request.
        binding.transcriptView.viewTreeObserver.addOnGlobalLayoutListener {
            pendingScroll?.let { scrollHandler.handle(it) }
        }

        // Each observer below gets this fragment and reacts only while the view lifecycle is
        // active.
        viewModel.selectedRecord.observe(viewLifecycleOwner, RecordInfoObserver(this))
        viewModel.recordList.observe(viewLifecycleOwner, UnitObserver(this))
        viewModel.partnerList.observeUnhandled(viewLifecycleOwner, ObserverPartnerList(this))

        binding.playController.apply {
            setLifecycleOwner(this@TranscriptListFragment.viewLifecycleOwner)
            setViewModel(viewModel)
            setPlaybackSpeed(viewModel.playbackSpeed)
            // One listener class serves all four buttons; the integer picks play, rewind, forward
            // or speed.
            play.setOnClickListener(PlayControllerClickListener(0, this@TranscriptListFragment))
            rewind.setOnClickListener(PlayControllerClickListener(1, this@TranscriptListFragment))
            forward.setOnClickListener(PlayControllerClickListener(2, this@TranscriptListFragment))
            speed.setOnClickListener(PlayControllerClickListener(3, this@TranscriptListFragment))
            seekBar.setOnSeekBarChangeListener(PlaySeekBarChangeListener(this@TranscriptListFragment))
        }

        // Two values derived from the same player state, each filtered with distinctUntilChanged
        // so its observer runs only when that value changes, not on every state update.
        Transformations.distinctUntilChanged(Transformations.map(viewModel.player.state, PlayerStateMapper(0)))
            .observe(viewLifecycleOwner, PlayerStateObserver(0, this))
        Transformations.distinctUntilChanged(Transformations.map(viewModel.player.state, PlayerStateMapper(1)))
            .observe(viewLifecycleOwner, PlayerStateObserver(1, this))
        // Unlike the mapped streams, this observer sees every player state emission.
        viewModel.player.state.observe(viewLifecycleOwner, PlayerObserver(this))
        Transformations.distinctUntilChanged(Transformations.map(viewModel.player.state, PlayerProgressMapper(0)))
            .observe(viewLifecycleOwner, PlayerProgressObserver(this))
        // Fires when either the derived progress value or the auto-scroll setting changes, and the
        // outer distinctUntilChanged drops repeated pairs.
        Transformations.distinctUntilChanged(
            combineLatest(
                Transformations.distinctUntilChanged(Transformations.map(viewModel.player.state, PlayerProgressMapper(1))),
                viewModel.autoScrollEnabled()
            )
        ).observe(viewLifecycleOwner, PlayingItemObserver(this))

        // The observer follows whichever LiveData the selector returns for the current mode and
        // switches source when the mode changes.
        Transformations.switchMap(viewModel.mode, ModeLiveDataSelector())
            .observe(viewLifecycleOwner, ModeChangeObserver(this))

        binding.captureOverlayMenu.setViewModel(viewModel)
        binding.captureOverlayMenu.menuButton.setOnClickListener {
            // The popup is built in a coroutine because capture checks in
            // showCaptureOptionPopupView suspend.
            lifecycleScope.launch { showCaptureOptionPopupView(it) }
        }
        viewModel.historyEvent.observe(viewLifecycleOwner, HistoryEventObserver(this))
        viewModel.capturePositionRange.observe(viewLifecycleOwner, CaptureHideObserver(this))

        binding.searchController.apply {
            setLifecycleOwner(this@TranscriptListFragment.viewLifecycleOwner)
            // Both search arrows start disabled before any search results are observed.
            searchUp.apply {
                isEnabled = false
                setOnClickListener(SearchClickListener(0, this@TranscriptListFragment))
            }
            searchDown.apply {
                isEnabled = false
                setOnClickListener(SearchClickListener(1, this@TranscriptListFragment))
            }
        }
        viewModel.searchResults.observe(viewLifecycleOwner, SearchResultObserver(this))

        binding.bottomActionBar.setLifecycleOwner(this@TranscriptListFragment.viewLifecycleOwner)
        viewModel.bottomActions.observe(viewLifecycleOwner, BottomActionObserver(binding.bottomActionBar, this))

        val bottomViews = listOf(
            binding.bottomActionBar.root,
            binding.playController.root,
            binding.searchController.root,
            binding.mute,
            binding.captureOverlayMenu.bottomBar
        )
        val topViews = listOf(binding.captureOverlayMenu.topBar)
        // Gets the controller bars at the bottom and the capture top bar so layout changes can be
        // handled against both edges.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(ControllerLayoutListener(this, bottomViews, topViews))

        // Each controller is visible only in its own mode, and the jump-to-bottom button is hidden
        // on every mode change.
        viewModel.mode.observe(viewLifecycleOwner) { mode ->
            binding.captureOverlayMenu.root.visibility =
                if (mode == RecordState.CAPTURE_SELECT) View.VISIBLE else View.GONE
            binding.playController.root.visibility =
                if (mode == RecordState.PLAY) View.VISIBLE else View.GONE
            binding.searchController.root.visibility =
                if (mode == RecordState.SEARCH) View.VISIBLE else View.GONE
            binding.goBottom.visibility = View.GONE
            binding.mute.visibility = if (mode == RecordState.EDIT) View.VISIBLE else View.GONE
            binding.jumpContainer.visibility = if (mode == RecordState.PLAY) View.VISIBLE else View.GONE
            // Item animations are turned off only for the mode whose ordinal is 1; a null mode
            // keeps the default animator.
            binding.transcriptView.itemAnimator =
                if (mode == null || mode.ordinal != 1) DefaultItemAnimator() else null
            // From Android Q on, the play controller's bounds are excluded from system edge
            // gestures in PLAY mode. For example, left 0, top 1800, width 1080 and height 200 give
            // Rect(0, 1800, 1080, 2000). The bounds are read at the moment the mode changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.root.systemGestureExclusionRects = if (mode == RecordState.PLAY) {
                    val playController = binding.playController.root
                    val left = playController.left.toFloat()
                    val top = playController.top.toFloat()
                    val width = playController.width.toFloat()
                    val height = playController.height.toFloat()
                    listOf(Rect(left.toInt(), top.toInt(), (width + left).toInt(), (height + top).toInt()))
                } else {
                    emptyList()
                }
            }
        }

        // A footer row is added once the last visible position is above 0, and a header row once
        // the first visible position is above 0. At the very top, with first position 0, no header
        // is shown.
        val showFooter = Transformations.distinctUntilChanged(
            Transformations.map(lastVisiblePositionLive) { it > 0 }
        )
        val showHeader = Transformations.distinctUntilChanged(
            Transformations.map(firstVisiblePosition) { it > 0 }
        )
        // Each new combination of paged data and the two flags produces a fresh PagingData, which
        // submitData then hands to the adapter.
        Transformations.map(viewModel.pagedItems.combineLatestNotNull(showFooter, showHeader)) { (pagingData, footer, header) ->
            var items = pagingData
            if (footer) {
                items = items.insertFooterItem(
                    TerminalSeparatorType.FULLY_COMPLETE,
                    TranscriptListViewModel.DialogItem.Footer
                )
            }
            if (header) {
                // Applied to items after the footer step, so when both flags are true the result
                // has both terminal rows.
                items.insertHeaderItem(
                    TerminalSeparatorType.FULLY_COMPLETE,
                    TranscriptListViewModel.DialogItem.Header
                )
            } else {
                items
            }
        }.observe(viewLifecycleOwner) {
            transcriptListAdapter.submitData(lifecycle, it)
        }

        // observed only to keep the list active while the view exists
        sharedViewModel.dialogs.observe(viewLifecycleOwner) { }
    }

    override fun getLayoutRes() = R.layout.fragment_transcript_list

    /**
     * Registration lasts from creation to onDestroy, so record events are received even between
     * view recreations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)


    }
    /**
     * The host is checked at attach time so later listener calls cannot reach an activity of the
     * wrong type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This makes sure that the container activity has implemented the callback interface.
        // If not, it throws an exception
        listener = if (context is OnTitleChangeListener)
            context
        else
            throw RuntimeException("$context must implement OnTitleChangeListener")
    }

    /**
     * Stops any running auto-scroll so it does not continue while the fragment is paused.
     */
    override fun onPause() {
        viewModel.scrollController.stop()
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onBuyClicked(record: Record) {
        logEvent("record_buy_confirm")
        listener?.onBuyClicked(record)
    }

    override fun onConfirmClicked(record: Record) {
        // A record whose file is missing only shows a toast and is not passed to the listener.
        if (record.isFileMissing) {
            viewModel.toastMessage.value = getString(R.string.no_file_exists)
        } else {
            logEvent("record_retry")
            listener?.onConfirmClicked(record)
        }
    }

    /**
     * Logs one of four events, then updates the record in the view model before telling the host.
     * For example, old GOOD and new NONE logs "record_good_off". Any other old value with new NONE
     * logs "record_bad_off".
     */
    override fun onFeedbackChanged(
        record: Record,
        oldFeedback: Record.Feedback,
        newFeedback: Record.Feedback) {
        AppLogger.info(TAG, "onRecordFeedbackChanged: old = $oldFeedback, new = $newFeedback")
        if (newFeedback == Record.Feedback.NONE) {
            if (oldFeedback == Record.Feedback.GOOD) {
                logEvent("record_good_off")
            } else {
                logEvent("record_bad_off")
            }
        } else if (newFeedback == Record.Feedback.GOOD) {
            logEvent("record_good_on")
        } else {
            logEvent("record_bad_on")
        }
        viewModel.feedbackRecord(record, newFeedback)
        listener?.onFeedbackChanged(record, oldFeedback, newFeedback)
    }

    override fun onPlayRequested() {
        listener?.onPlayRequested()
    }

    override fun onLoginRequired() {
        listener?.onLoginRequired()
    }

    /**
     * The long-press event is logged before the type check, so rows other than bubbles are logged
     * but then ignored.
     */
    override fun onItemLongClick(item: TranscriptListViewModel.DialogItem?, position: Int) {
        logEvent("dialog_longtap")
        if (item !is TranscriptListViewModel.DialogItem.BubbleItem) return
        val activity = this.activity ?: return
        val fragManager = activity.supportFragmentManager
        // The edit choice switches to EDIT mode and starts editing this bubble. The capture choice
        // switches to CAPTURE_SELECT and selects the bubble's capture position when it has one.
        val callback: (Int) -> Unit = { code ->
            when (DialogMenuType.fromInt(code)) {
                DialogMenuType.DIALOG_EDIT -> {
                    logEvent("dialog_longtap_edit")
                    viewModel.setMode(RecordState.EDIT)
                    viewModel.startEdit(item)
                }
                DialogMenuType.DIALOG_CAPTURE -> {
                    logEvent("dialog_longtap_capture")
                    viewModel.setMode(RecordState.CAPTURE_SELECT)
                    item.capturePosition?.let { viewModel.selectCapturePosition(it) }
                }
                null -> {
                }
            }
        }
        val labelList = listOf(DialogMenuType.DIALOG_EDIT, DialogMenuType.DIALOG_CAPTURE).map {
            it.code to activity.getString(it.labelRes)
        }
        val dialog = MessageDialog(
            listItems = labelList to callback
        )
        // The tag check keeps repeated long presses from stacking several menu dialogs.
        if (fragManager.findFragmentByTag("dialog_menu") == null) {
            dialog.show(fragManager, "dialog_menu")
        }
    }

    /**
     * Does nothing when no record is loaded in the player, and expects the player state to already
     * hold a value. When the playing row is off screen and loaded, it is scrolled to 30 dp below
     * the top; otherwise a Current scroll request goes to the view model and is retried by the
     * pending-scroll handling.
     */
    fun scrollToCurrentPlayback() {
        val state = viewModel.player.state.value!!
        if (state.record != null) {
            binding.transcriptView.stopScroll()
            autoScroll = true
            if (!isCurrentItemVisible()) {
                val position = transcriptListAdapter.findItemPosition { it.isPlayingAt(state) }
                if (position != null) {
                    binding.transcriptView.layoutManager.scrollToPositionWithOffset(
                        position,
                        dpToPx(30f)
                    )
                } else {
                    viewModel.requestScroll(TranscriptListViewModel.ScrollRequest.Current, true)
                }
            }
        }
    }

    /**
     * False when nothing is visible; otherwise true if any visible row is playing at the current
     * player state.
     */
    fun isCurrentItemVisible(): Boolean {
        val items = getVisibleItems()
        if (items.isEmpty()) return false
        return items.any { it.second.isPlayingAt(viewModel.player.state.value!!) }
    }

    /**
     * Pairs each visible adapter position with its item. Positions whose item is not loaded are
     * left out, so the result can be shorter than the visible range.
     */
    fun getVisibleItems(): List<Pair<Int, TranscriptListViewModel.DialogItem>> {
        val layoutManager = binding.transcriptView.layoutManager
        return mutableListOf<Pair<Int, TranscriptListViewModel.DialogItem>>().apply {
            for (position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())
            {
                transcriptListAdapter.getItemOrNull(position)
                    ?.let {
                        add(Pair(position, it))
                    }
            }
        }
    }

    /**
     * Delivered on the main thread. Only events for a record of this partner are passed on, and
     * offer does not suspend, so a signal the channel cannot take is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataUpdated(event: EventIdle){
        AppLogger.debug(TAG, "onDataUpdated(event = $event)")
        val record = event.record
        if (record != null && record.partnerId == partnerId) {
            AppLogger.verbose(TAG, "success = ${record.succ}")
            viewModel.eventChannel.offer(Unit)
        }
    }

    fun setScreenState(value: RecordState) {
        viewModel.setMode(value)
    }

    /**
     * Returns without showing a menu if the capture range is empty or its ends, rows, record ids
     * or record indices cannot be found. The start is the first row with the start capture
     * position and the end is the last row with the end position. The capture range must already
     * hold a value.
     */
    suspend fun showCaptureOptionPopupView(anchor: View) {
        val range = viewModel.capturePositionRange.value!!
        val start = range.firstOrNull() ?: return
        val end = range.lastOrNull() ?: return
        AppLogger.debug(TAG, "capture range = $start..$end")

        val startPosition = transcriptListAdapter.findItemPosition { it.capturePosition == start } ?: return
        val endPosition = transcriptListAdapter.findLastItemPosition { it.capturePosition == end } ?: return

        val startRecordId = transcriptListAdapter.getItemOrNull(startPosition)?.recordId ?: return
        val endRecordId = transcriptListAdapter.getItemOrNull(endPosition)?.recordId ?: return

        val sameRecord = startRecordId == endRecordId


        val startRecordIndex = viewModel.records.value
            ?.indexOfFirst { it.id == startRecordId }
            ?.takeIf { it >= 0 } ?: return
        val endRecordIndex = viewModel.records.value
            ?.indexOfFirst { it.id == endRecordId }
            ?.takeIf { it >= 0 } ?: return
        // A BUY record anywhere from the start record to the end record, inclusive, disables both
        // audio capture and text export.
        val shouldNotCapture = viewModel.records.value
            ?.subList(startRecordIndex, endRecordIndex + 1)
            ?.any { it.buyType == Record.BuyType.BUY } ?: false
        // Suspends; its result disables audio capture only when the other two checks pass.
        val canCapture = viewModel.checkCaptureAudio(startRecordId)

        val menu = PopupMenu(requireContext(), anchor, Gravity.NO_GRAVITY).apply {
            menuInflater.inflate(R.menu.capture, this.menu)
            menu.findItem(R.id.action_capture_audio).apply {
                isEnabled = !shouldNotCapture && sameRecord && canCapture
                // The reasons are checked in order, so a bought record wins over a range spanning
                // different records, which wins over an unavailable file.
                title = when {
                    shouldNotCapture -> {
                        getString(R.string.crop_audio_disabled)
                    }
                    !sameRecord -> {
                        getString(R.string.crop_audio_disabled_not_same_record)
                    }
                    !canCapture -> {
                        getString(R.string.crop_audio_disabled_file_not_exist)
                    }
                    else -> {
                        getString(R.string.crop_audio)
                    }
                }
            }
            menu.findItem(R.id.action_export_to_text).apply {
                isEnabled = !shouldNotCapture
                title = when {
                    shouldNotCapture -> {
                        getString(R.string.export_text_disabled)
                    }
                    else -> {
                        getString(R.string.export_text)
                    }
                }
            }

            // Below Android O the audio capture item is removed outright rather than disabled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.menu.removeItem(R.id.action_capture_audio)
            }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_capture_audio -> {
                        logEvent("record_cap_audio")
                        lifecycleScope.launch {
                            // Uses the row range and start record id, so it depends on sameRecord
                            // having been true for the item to be enabled.
                            캡처_작업(this@TranscriptListFragment, startPosition, endPosition, startRecordId)
                        }
                    }
                    R.id.action_capture_image_save -> {
                        saveOrShareScreenshot(startPosition, endPosition, share = false)
                    }
                    R.id.action_capture_image_share -> {
                        saveOrShareScreenshot(startPosition, endPosition, share = true)
                    }
                    R.id.action_export_to_text -> {
                        logEvent("record_cap_text")
                        // Mode is CAPTURE while the text is built and NORMAL afterwards, even when
                        // there is no listener and nothing is shared.
                        viewModel.setMode(RecordState.CAPTURE)

                        listener?.let { listener ->
                        val list = mutableListOf<RecordExportData>()
                        (startPosition..endPosition).forEach {
                            val dialogItem = transcriptListAdapter.getItemOrNull(it)
                            when (dialogItem) {
                                is TranscriptListViewModel.DialogItem.TranscriptGroup -> {
                                    with (dialogItem.record) {
                                        list.add(RecordExportData.RecordExportData(
                                            recDate,
                                            type,
                                            duration
                                        ))
                                    }
                                }
                                is TranscriptListViewModel.DialogItem.BubbleItem -> {
                                    with (RecordExportData.DialogExportData(
                                        Dialog.Speaker.fromValue(dialogItem.dialog.speaker),
                                        dialogItem.dialog.message
                                    )) {
                                        list.add(this)
                                    }
                                }
                                else -> {}
                            }
                        }

                        listener.shareText(
                            list.makeExportText(requireContext(), viewModel.partner.value?.partner?.name())
                        )
                        }

                        viewModel.setMode(RecordState.NORMAL)

                    }
                    else -> {
                    }
                }
                return@setOnMenuItemClickListener true
            }
            show()
        }
    }

    /**
     * Renders the range, saves it, and then toasts and tells the host only if saving returned a
     * uri. The mode is CAPTURE only for the duration of this synchronous call.
     */
    private fun saveOrShareScreenshot(startPosition: Int, endPosition: Int, share: Boolean) {
        logEvent(if (share) "record_cap_share" else "record_cap_image")
        viewModel.setMode(RecordState.CAPTURE)
        val bitmap = binding.transcriptView.getScreenshot(startPosition, endPosition)

        // 이미지를 바로 저장한다. 그리고 uri를 반환한다.
        bitmap?.let {
            it.save()?.let {
                viewModel.toastMessage.value = getString(R.string.screenshot_saved)
                listener?.onCaptureImage(it, share)
            }
        }
        viewModel.setMode(RecordState.NORMAL)
    }

    /**
     * Inserts a new image entry named with the current time in milliseconds, then writes the
     * bitmap into it as PNG. PNG is lossless, so the quality value 100 has no effect. An
     * IOException is logged and gives null.
     */
    private fun Bitmap.save(): Uri? {
        return try {
            val displayName = "VITO-screenshot-${System.currentTimeMillis()}.png"
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                putPath(App.instance.getStorageDirectory(Environment.DIRECTORY_PICTURES), displayName)
            }
            val resolver = App.instance.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!

            resolver.openFileDescriptor(uri, "w", null).use {
                FileOutputStream(it!!.fileDescriptor).use {
                    compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
            uri
        } catch (e: IOException) {
            AppLogger.logError("Bitmap.save()", e)
            null
        }
    }

    /**
     * Returns null when the list has no adapter. Otherwise each row in the range gets a new view
     * holder that is bound, measured and cached off-screen, so rows not on screen are rendered
     * too. For example, rows 100, 150 and 80 px tall plus a 40 px type-0 row give a 370 px image
     * as wide as the list.
     */
    private fun TranscriptView.getScreenshot(startPosition: Int, endPosition: Int): Bitmap? {
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)?.let { adapter ->
            val paint = Paint()
            // The limit is derived from the heap ceiling in KB. A 256 MB heap gives 262144 KB, and
            // one eighth of that is 32768.
            val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
            val cacheSize = maxMemory / 8
            val bitmapCache = LruCache<Int, Bitmap>(cacheSize)
            val headerHeight = 0
            var totalHeight = headerHeight

            for (position in startPosition..endPosition) {
                val viewHolder = adapter.createViewHolder(this, adapter.getItemViewType(position))
                if (viewHolder is TranscriptAdapter.BubbleViewHolder) {
                    // Bubble holders get their item set before binding.
                    viewHolder.item = (adapter as? TranscriptListAdapter)?.getItem(position)
                }

                adapter.bindViewHolder(viewHolder, position)
                viewHolder.itemView.measureAndDraw(this, bitmapCache, position)
                totalHeight += viewHolder.itemView.measuredHeight
            }

            // This type-0 row is cached under startPosition - 1, so the drawing loop, which starts
            // one position early, places it above the first row.
            val footer = adapter.createViewHolder(this, 0)
            footer.itemView.measureAndDraw(this, bitmapCache, startPosition - 1)
            totalHeight += footer.itemView.measuredHeight

            val bitmap = Bitmap.createBitmap(measuredWidth, totalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            canvas.drawColor(Color.WHITE)
            var top = 0
            for (position in startPosition - 1..endPosition) {
                // Rows that produced no drawing cache are skipped and do not take up space in the
                // final image.
                val itemBitmap = bitmapCache.get(position) ?: continue

                canvas.drawBitmap(itemBitmap, 0f, top.toFloat(), paint)
                top += itemBitmap.height
                itemBitmap.recycle()
            }
            return bitmap
        }
        return null
    }

        /**
         * Measures at exactly the container's width with unspecified height, so each row takes its
         * natural height, then lays it out at the origin and caches its drawing under the given
         * position. A null drawing cache leaves that position absent.
         */
        private fun View.measureAndDraw(container: TranscriptView, cache: LruCache<Int, Bitmap>, position: Int) {
        invalidate()
        val singleItemWidth = container.width
        measure(
            View.MeasureSpec.makeMeasureSpec(singleItemWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
        setDrawingCacheEnabled(true)
        buildDrawingCache()


        drawingCache?.let {
            cache.put(position, it)
        }
    }

    companion object {
        /** The Java callers' way to the fragment's binding and adapter. */
        @JvmStatic
        fun bindingOf(fragment: TranscriptListFragment): TranscriptBinding = fragment.binding

        /**
         * The Java callers' way to the adapter, which is lateinit and only set once onViewCreated
         * has run.
         */
        @JvmStatic
        fun getTranscriptListAdapter(fragment: TranscriptListFragment): TranscriptListAdapter = fragment.transcriptListAdapter
    }
}
