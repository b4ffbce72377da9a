package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import ai.telvabex.vito.data.model.RecordExtra
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.data.model.UserMembership
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.liveData
import app.controller.BillRequestController
import app.controller.RecordPlayer
import app.billing.data.RecordRepository
import app.billing.data.TranscriptRepository
import app.billing.data.UserRepository
import app.billing.data.BillRepository
import app.visible.model.RecordWithCloudStatus
import app.visible.model.VisiblePartner
import app.auth.debounce
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.auth.logDebug
import app.auth.logInfo
import app.auth.logVerbose
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.toLogString
import app.ui.Event
import app.ui.ProgressViewModel
import app.auth.filterNotNull
import com.mingchuangyi.sujibao.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Date
import java.util.SortedSet
import androidx.arch.core.util.Function
import app.auth.zipWithPrevious
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.auth.toRecordDateDividerString
import kotlin.math.ceil
import kotlin.math.min

/**
 * ViewModel for the transcript chat screen.
 *
 * Coordinates list modes, capture selection and playback by delegating to the edit, player and
 * search view models.
 */
class TranscriptListViewModel(
    val recordId: Long,
    private val transcriptEditViewModel: PartnerCallbacks,
    @JvmField val recordPlayerViewModel: RecordActions,
    val searchViewModel: PlaybackControls,
    val pagingSourceFactory: LoadedRecordPagingSource.Factory,
    val recordRepo: RecordRepository,
    val transcriptRepo: TranscriptRepository,
    visiblePartnerRepo: BillRepository,
    billRequestController: BillRequestController,
    userRepo: UserRepository
) : ProgressViewModel(),
    PartnerCallbacks by transcriptEditViewModel,
    RecordActions by recordPlayerViewModel,
    PlaybackControls by searchViewModel {

    /** Paging source currently in use; invalidated to reload the list. */
    var pagingSource: PagingSource<Date, LoadedRecord>? = null

    /** Last paging target requested through [loadPageWithTarget]. */
    var lastTarget: PagingTarget? = null

    private val _userLevel: LiveData<Int> =
        userRepo.remainingBudget

    val userLevel: LiveData<Int>
        get() = _userLevel

    val dialogItemsState: MutableLiveData<Event<VisiblePartner>> = MutableLiveData()

    val playingFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    val toastMessage: MutableLiveData<String> = MutableLiveData()

    val editModeFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    val visiblePartner: LiveData<VisiblePartner> =
        visiblePartnerRepo.local.observeRecord(SecureLocalUserPrefs.servicedFrom2, recordId).filterNotNull()

    private val _currentMode: MutableLiveData<Mode> = MutableLiveData(Mode.NORMAL)
    val mode: LiveData<Mode>
        get() = _currentMode

    val extrasByRecordId: MutableMap<Long, RecordExtra> = LinkedHashMap()

    @JvmField
    val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    val notifyPlayerChanged: LiveData<Bitmap?> = combine(
        BitmapFlow(visiblePartner.asFlow(), this),
        loadingFlag.asFlow()
    ) { bitmap, flag -> bitmap.takeIf { flag } }.asLiveData()

    val selectedIds: MutableStateFlow<Set<Long>> = MutableStateFlow(emptySet())

    val billRequests: LiveData<List<Long>> = billRequestController.readyRecordIds

    /** Current capture selection, kept sorted by record date and transcript start. */
    val capturedPositions: MutableLiveData<SortedSet<CapturePosition?>> = MutableLiveData(sortedSetOf())

    /** Pending bubble guide position; cleared once the guide has been shown. */
    var pendingScroll: MutableLiveData<Int> = MutableLiveData()

    val scrollKey: MutableLiveData<Long> = MutableLiveData()

    val selectableRecords: LiveData<List<RecordWithCloudStatus>> =
        MutableLiveData<List<RecordWithCloudStatus>>().also { records ->
            viewModelScope.launch { CloudStatusCollector(records, this@TranscriptListViewModel).invoke() }
        }

    val visibleRecords: LiveData<List<Record>> =
        selectableRecords.map { items -> items.map { item -> item.record } }.also { records ->
            viewModelScope.launch {
                // Extras are merged in and never removed, so entries for records that have left
                // the list stay in the map.
                records.asFlow().collect { list ->
                    putRecordExtras(recordRepo.getRecordExtras(recordId))
                }
            }
            viewModelScope.launch { VisibleRecordsCollector(records, this@TranscriptListViewModel).invoke() }
        }

    val singleDialog = MutableLiveData<Record>()

    val pagingTrigger = MutableLiveData<Long>()

    private val loadedRecordDataSource: MutableLiveData<Pager<Date, LoadedRecord>?> = MutableLiveData()

    val transcriptPagingData: LiveData<PagingData<DialogItem>> = loadedRecordDataSource
        .switchMap { pager ->
            pager?.liveData?.cachedIn(viewModelScope) ?: MutableLiveData(PagingData.empty())
        }
        .map { pagingData ->
            pagingData.flatMap { loadedRecord ->
                DataItemsTransform().invoke(loadedRecord)
            }
        }

    /** Currently selected dialog item in the UI. */
    val selectedDialogItem: MutableLiveData<DialogItem.BubbleItem> = MutableLiveData()

    init {
        // Reload the list whenever the edit pipeline reports a change.
        viewModelScope.launch {
            // Equal consecutive edit events are collapsed, so a repeated event does not invalidate
            // the current paging source twice.
            transcriptEditViewModel.pagingFlow.distinctUntilChanged().collect {
                pagingSource?.invalidate()
            }
        }

        player.setOnPlayFailedListener { failedRecordId ->
            val recordWithStatus = selectableRecords.value?.firstOrNull { it.record.id == failedRecordId }
            val membership: UserMembership? = SecureLocalUserPrefs.membership
            toastMessage.value =
                if (membership != null && membership.isPaid() || recordWithStatus?.cloudStatus != RecordCloud.Status.UPLOADED) {
                    App.instance.getString(R.string.cannot_play_no_record)
                } else {
                    App.instance.getString(R.string.cannot_play_cloud_record_with_free_membership)
                }
            viewModelScope.launch {
                // The list reloads only when the local file is missing, so its rows can reflect
                // that.
                if (!isRecordFileExists(failedRecordId)) {
                    pagingSource?.invalidate()
                }
            }
        }

        // Queue the first page load once the partner is available.
        viewModelScope.launch {
            visiblePartner.asFlow().first()
            // The pager takes the record list it is built with, so it also waits for the first list.
            visibleRecords.asFlow().first()
            // The first page load waits for the first non-null partner emission, so the pager is
            // never built before the partner row exists.
            eventQueue.trySend(Unit)
        }

        // The list reloads only when the number of visible records changes. The IDs are debounced
        // by 1000 ms, and drop(1) skips the first settled list because the initial load already
        // covers it.
        visibleRecords.map { records -> records.map { it.id } }
            .debounce(1000L)
            .asFlow()
            .distinctUntilChangedBy { it.size }
            .drop(1)
            .onEach { pagingSource?.invalidate() }
            .launchIn(viewModelScope)
    }

    /**
     * Conflated: repeated offers before the consumer runs collapse into one reload. The consumer
     * re-applies the last target, or NoTarget when none has been set yet.
     */
    private val eventQueue: Channel<Unit> = Channel<Unit>(Channel.CONFLATED).also { channel ->
        viewModelScope.launch {
            for (event in channel) {
                loadPageWithTarget(lastTarget ?: PagingTarget.NoTarget)
            }
        }
    }

    /** Local transcripts changed: the loaded pages are reloaded from the database. */
    fun applyTranscripts(transcripts: List<Transcript>) {
        AppLogger.logVerbose("PartnerViewModel", "applyTranscripts(${transcripts.size})")
        pagingSource?.invalidate()
    }

    private fun putRecordExtras(extras: List<RecordExtra>?) {
        if (extras != null) {
            for (extra in extras) {
                extrasByRecordId[extra.recordId] = extra
            }
        }
    }

    /** Plays the partner's records from this one on, so PLAY mode starts there. */
    fun setCurrentRecord(record: Record) {
        player.startPlayFlow(visibleRecords.value.orEmpty(), record, 0)
    }

    /** Clear all capture selections. */
    fun clearCaptureRange() {
        capturedPositions.value = sortedSetOf()
    }

    /** Pauses playback if it is running and clears the selected dialog item. */
    override fun onStop() {
        // Only an active Playing state is paused. Other player states are left as they are.
        if (player.state.value?.isActive == true) {
            player.pause()
        }
        selectedDialogItem.value = null
    }

    /**
     * Toggle logic for transcript captures; a third pick clears a complete two-item range.
     */
    fun setCaptureMode(capturePosition: CapturePosition) {
        when {
            // Once a complete two-item range exists, the next pick only clears it and does not
            // start a new range with the picked position.
            capturedPositions.value?.size == 2 -> clearCaptureRange()
            else -> capturedPositions.value = capturedPositions.value?.also { captures ->
                when {
                    captures.contains(capturePosition) -> captures.remove(capturePosition)
                    else -> captures.add(capturePosition)
                }
            }
        }
    }

    /** Hide the bubble guide hint once it has served its purpose. */
    fun resumePlayback() {
        // Only when a guide position is pending is it cleared and recorded as shown. Otherwise
        // this call does nothing.
        if (pendingScroll.value != null) {
            AppConfig.INSTANCE.didShowGuideOfBubbleClick = true
            pendingScroll.value = null
        }
    }

    /**
     * Returns `false` when the record is unknown, otherwise whether its local audio file exists.
     */
    suspend fun isRecordFileExists(recordId: Long): Boolean {
        // An unknown record ID counts as having no file.
        val record = recordRepo.recordDao.getRecord(recordId) ?: return false
        return recordRepo.checkAndMarkLocalFileMissing(record)
    }

    /**
     * Switch between normal, search, capture, playback, and edit modes.
     *
     * @param mode target state enum value.
     * @param restartPlayback when `true`, playback is adjusted to the new mode.
     */
    fun setMode(mode: Mode, restartPlayback: Boolean = true) {
        AppLogger.logDebug("PartnerViewModel", "setMode(mode=$mode) ")
        resumePlayback()

        if (mode != Mode.EDIT) {
            transcriptEditViewModel.refresh()
            editModeFlag.value = false
        }
        searchViewModel.stop()

        if (mode != Mode.CAPTURE) {
            loadingFlag.value = false
        }

        // Entering capture selection seeds the range with the currently selected item, when there
        // is one.
        if (mode == Mode.CAPTURE_SELECT) {
            val currentPosition = selectedDialogItem.value?.capturePosition()
            if (currentPosition != null) {
                // A selected item without a capture position leaves the range empty.
                capturedPositions.value = sortedSetOf(currentPosition)
            } else {
                clearCaptureRange()
            }
            AppLogger.logVerbose("PartnerViewModel", "captureRange = ${capturedPositions.value}")
        }

        if (restartPlayback) {
            when {
                // When playback is already running, entering PLAY hands the whole visible list to
                // the player rather than restarting from the selection. Requires visibleRecords to
                // be loaded, otherwise !! throws.
                player.state.value?.isActive == true && mode == Mode.PLAY ->
                    player.playFlowFromSingle(visibleRecords.value!!)

                mode == Mode.PLAY -> run {
                    // Entering PLAY with no selected item leaves the player untouched.
                    val dialogItem = selectedDialogItem.value ?: return@run
                    val target = visibleRecords.value!!.firstOrNull { it.id == dialogItem.recordId() }
                    if (target != null) {
                        // Restart playback from the newly selected dialog item.
                        player.startPlayFlow(visibleRecords.value!!, target, dialogItem.bubble.startPosition())
                    }
                }

                // Switching between NORMAL and SEARCH leaves playback as it is. Every other mode
                // change not handled above stops the player.
                mode == Mode.SEARCH && this.mode.value == Mode.NORMAL ||
                    mode == Mode.NORMAL && this.mode.value == Mode.SEARCH -> Unit

                else -> player.stop()
            }
        }

        // These are cleared only after the playback branch, which still reads the old selection
        // and the old mode.
        selectedDialogItem.value = null
        scrollKey.value = null
        _currentMode.value = mode
    }

    /** The edit toolbar's apply: the edit ViewModel persists all queued edits, then the list reloads them. */
    override suspend fun reloadRecords() {
        transcriptEditViewModel.reloadRecords()
        // Edits are persisted before the mode is reset, because setMode(NORMAL) clears the edit
        // selection.
        setMode(Mode.NORMAL)
        updateTranscriptsChannel.trySend(Unit)
    }

    /** Local transcripts changed: [UpdateTranscriptsChannelCollector] reloads them (conflated). */
    private val updateTranscriptsChannel = Channel<Unit>(Channel.CONFLATED).also { channel ->
        viewModelScope.launch { UpdateTranscriptsChannelCollector(channel, this@TranscriptListViewModel).invoke() }
    }

    /**
     * Push a new pager using the provided target as the initial key and remember the target.
     */
    fun loadPageWithTarget(target: PagingTarget, resetRecord: Boolean = false) {
        val anchorDate = when (target) {
            is PagingTarget.RecordTarget -> target.record.recDate
            is PagingTarget.TranscriptTarget -> target.transcript.date
            // Null when nothing is loaded in the player, which falls back to the default initial
            // key.
            PagingTarget.CurrentTarget -> player.state.value?.record?.recDate
            PagingTarget.NoTarget -> null
        }

        AppLogger.logInfo("PartnerViewModel", "loadPageWithTarget target = $target, initialKey = ${anchorDate?.time}")

        // Emitting null first makes the switchMap publish empty paging data before the new pager
        // is attached.
        if (resetRecord) {
            loadedRecordDataSource.value = null
        }
        // The anchor date is the initial key. A null key starts loading from the source's default
        // position.
        loadedRecordDataSource.value = Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 3, enablePlaceholders = false, initialLoadSize = 10),
            anchorDate
        ) {
            // The pager may call this lambda again after each invalidate(). Each new source is
            // stored in pagingSource, so later invalidate() calls reach the live one.
            pagingSourceFactory.create(recordId, visibleRecords.value.orEmpty()).also { pagingSource = it }
        }

        lastTarget = target
    }

    /** The record whose info the sticky header shows; the list's scroll listener sets it. */
    val selectedRecord: MutableLiveData<Record> get() = singleDialog

    /** Event opening the partner's profile (a tap on the partner's photo in a bubble). */
    val partnerList: LiveData<Event<VisiblePartner>> get() = dialogItemsState

    /** True while the user drags the seek bar (PlaybackSeekListener), which draws it large meanwhile. */
    val playbackSpeed: MutableLiveData<Boolean> get() = editModeFlag

    /** The list follows the playing row, except while the user is seeking. */
    fun autoScrollEnabled(): LiveData<Boolean> = editModeFlag.map { seeking -> !seeking }

    /** Each screen mode, reported to the activity. */
    val historyEvent: LiveData<Mode> get() = mode

    /** The current search session and its hits. */
    val searchResults: LiveData<SearchViewModel.SearchSession> get() = searchViewModel.status

    /** The selected bubble, whose bottom menu (play, edit, capture) is shown. */
    val bottomActions: LiveData<DialogItem.BubbleItem> get() = selectedDialogItem

    /** Local data changed: the pages are reloaded around the last target (conflated). */
    inner class EventChannel {
        /** Never suspends; false when the signal could not be queued. */
        fun offer(element: Unit): Boolean = eventQueue.trySend(element).isSuccess
    }

    val eventChannel = EventChannel()

    /** The player whose mute flag the screen's mute box is bound to. */
    fun currentPlayerState(): RecordPlayer = player

    /** Rows hide their record details (buy button, free tag) while the record list pane stays open beside them. */
    val hideRecordDetail: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Drops the bubble selection and the capture range. */
    fun clearSelection() {
        selectedDialogItem.value = null
        clearCaptureRange()
    }

    /** Drops the bubble selection (its bottom menu closes). */
    fun clearSelectedItem() {
        selectedDialogItem.value = null
    }

    /** First page: around the screen's record when it is stored, else from the start. */
    fun loadInitialPage() {
        viewModelScope.launch { LoadInitialPageContinuation(this@TranscriptListViewModel).invokeSuspend() }
    }

    /** The page around [recordId]; nothing loads when the record is unknown. */
    fun loadPageWithRecordId(recordId: Long) {
        viewModelScope.launch { LoadPageWithRecordIdContinuation(this@TranscriptListViewModel, recordId).invokeSuspend() }
    }

    /** The page around [recordId], playing it (direct_play). */
    fun loadPageAndPlay(recordId: Long) {
        viewModelScope.launch { PlaySearchResultCoroutine(this@TranscriptListViewModel, recordId).run() }
    }

    /** The page around [transcriptId] with [query]'s hit in it shown as the search result (to_search_text). */
    fun loadPageWithSearch(transcriptId: Long, query: String) {
        viewModelScope.launch { SearchExtraLoadCoroutine(this@TranscriptListViewModel, transcriptId, query)() }
    }

    /** The record whose buy button shows its confirm step; the confirming tap goes to listener.onBuyClicked. */
    val confirmingRecordId: MutableLiveData<Long?> = MutableLiveData()

    /** A buy or unlock tap on [record]'s row: its buy button asks for confirmation. */
    fun selectRecord(record: Record) {
        confirmingRecordId.value = record.id
    }

    /** Starts editing at the end of [item]'s dialog. */
    fun startEdit(item: DialogItem.BubbleItem) = selectRecord(item)

    /** Adds [position] to the capture range, or removes it when picked again. */
    fun selectCapturePosition(position: CapturePosition) = setCaptureMode(position)

    /** Audio can be cut from a record only while its file is on the phone. */
    suspend fun checkCaptureAudio(recordId: Long): Boolean = isRecordFileExists(recordId)

    /** Stores the user's rating of a record and sends it to the server (POST /v2/record/{id}/extra). */
    fun feedbackRecord(record: Record, feedback: Record.Feedback) {
        extrasByRecordId[record.id] = RecordExtra(record.id, record.partnerId, feedback.code)
        viewModelScope.launch {
            runCatching { recordRepo.remoteApi.postRecordExtra(record.id, record.partnerId, feedback.code) }
                .onFailure { AppLogger.logInfo("PartnerViewModel", "feedbackRecord failed: $it") }
        }
    }

    /** Jump buttons in PLAY mode: back to the start of the playing transcript, or on to the next one. */
    fun jumpToPreviousTimeInterval() = recordPlayerViewModel.onStop()

    fun jumpToNextTimeInterval() = recordPlayerViewModel.onSeekEnd()

    /** A scroll the list owes until its row is loaded. Every request is a new instance, handled once. */
    class ScrollRequest(val target: PagingTarget) {
        companion object {
            /** To the row being played. */
            val Current: ScrollRequest get() = ScrollRequest(PagingTarget.CurrentTarget)
        }
    }

    private val pendingScrollRequest = MutableStateFlow<ScrollRequest?>(null)

    /** Scroll requests for the list; a newer request replaces one not yet done. */
    val scrollRequests: Flow<ScrollRequest> = pendingScrollRequest.filterNotNull()

    /** Asks the list to scroll to [request]'s target; with [reload] the pages around it are loaded first. */
    fun requestScroll(request: ScrollRequest, reload: Boolean) {
        if (reload) {
            loadPageWithTarget(request.target)
        }
        pendingScrollRequest.value = request
    }

    /** The pending scroll request; stop() drops it (done, or the screen left the foreground). */
    inner class ScrollController {
        val pending: ScrollRequest? get() = pendingScrollRequest.value

        fun stop() {
            pendingScrollRequest.value = null
        }
    }

    val scrollController = ScrollController()

    /** True once the first page of the partner's records, grouped by date, has reached the list. */
    val coroutineFinished = MutableStateFlow(false)

    /** Waits in [scope] for the first page of [partnerId]'s records and then sets [coroutineFinished]. */
    fun getRecordsGroupByDate(scope: CoroutineScope, partnerId: Long) {
        AppLogger.logDebug("PartnerViewModel", "getRecordsGroupByDate(partnerId=$partnerId)")
        scope.launch {
            transcriptPagingData.asFlow().first()
            coroutineFinished.value = true
        }
    }

    /** Whether the partner's record list has been fetched. */
    fun getOnCompleteFetch(): Boolean = visibleRecords.value != null

    /** The progress indicator shows until loading has completed. */
    fun setOnCompleteByCoroutine(completed: Boolean) {
        if (completed) hideProgress() else showProgress()
    }

    /** Minimal unit tracked when selecting a capture span. */
    data class CapturePosition(val recordRecDate: Date, val transcriptStartAt: Int) : Comparable<CapturePosition> {
        /**
         * Orders by record date first, then by transcript start. For example, (d, -1) sorts before
         * (d, 0), so a record-level position precedes its first transcript.
         */
        override fun compareTo(other: CapturePosition): Int {
            val dateResult = recordRecDate.compareTo(other.recordRecDate)
            if (dateResult != 0) {
                return dateResult
            }

            return transcriptStartAt.compareTo(other.transcriptStartAt)
        }

        companion object
    }

    /** Destination used as the initial key when loading record pages. */
    sealed class PagingTarget {
        data class RecordTarget(val record: Record) : PagingTarget()

        data class TranscriptTarget(val transcript: Transcript) : PagingTarget()

        object CurrentTarget : PagingTarget()

        object NoTarget : PagingTarget()
    }

    /** A record together with its transcripts. */
    data class LoadedRecord(
        val record: Record,
        val transcripts: List<Transcript>
    )

    /** Enumerates the UI states the transcript screen can operate within. */
    enum class Mode {
        NORMAL,
        SEARCH,
        CAPTURE_SELECT,
        CAPTURE,
        PLAY,
        EDIT
    }

    /** UI model that adapts Records and Transcripts into adapter rows. */
    sealed class DialogItem(val isSelectable: Boolean = false) {

        fun capturePosition(): CapturePosition? = when (this) {
            is TranscriptGroup -> if (record.hasTranscript()) CapturePosition(record.recDate, -1) else null
            is BubbleItem -> {
                val transcriptDate = data.date
                // The transcript date minus its start offset gives the record date. A date of
                // 10:00:05 with startAt 5000 gives 10:00:00.
                val date = if (transcriptDate != null) Date(transcriptDate.time - data.startAt) else null
                if (date == null) {
                    null
                } else
                CapturePosition(date, data.startAt)
            }
            is DateDividerItem -> CapturePosition(data, -1)
            is RatingFooterItem -> CapturePosition(data.recDate, data.duration.toInt())
            is RecordFooterItem -> CapturePosition(data.recDate, data.duration.toInt())
            else -> null
        }

        fun date(): Date? = when (this) {
            is TranscriptGroup -> record.recDate
            is BubbleItem -> data.date
            is DateDividerItem -> data
            else -> null
        }

        fun recordId(): Long? = when (this) {
            is TranscriptGroup -> record.id
            is BubbleItem -> data.recordId
            is RatingFooterItem -> data.id
            is RecordFooterItem -> data.id
            is DateDividerItem -> trailingRecord.id
            else -> null
        }

        /**
         * True only when the player is active and this row covers the current position.
         */
        fun isHighlighted(playerState: RecordPlayer.PlaybackState): Boolean {
            return playerState.isActive && isPlaying(playerState)
        }

        open fun isPlaying(playerState: RecordPlayer.PlaybackState): Boolean {
            return false
        }

        /** Record header row. */
        data class TranscriptGroup(
            val data: RecordWithCloudStatus,
            val loadedRecord: LoadedRecord,
            val isLoaded: Boolean,
            val isEmptyTranscript: Boolean
        ) : DialogItem(true) {
            val record: Record = data.record

            /** The header counts as playing until the first transcript starts. */
            override fun isPlaying(playerState: RecordPlayer.PlaybackState): Boolean {
                val firstTranscriptStart: Int? = loadedRecord.transcripts.firstOrNull()?.startAt
                val playingRecord = playerState.record
                if (playingRecord != null && record.id == playingRecord.id) {
                    val inRange = if (firstTranscriptStart != null) {
                        val position = playerState.position
                        // The header covers [0, firstTranscriptStart). With a first start of 1200,
                        // positions 0–1199 highlight the header. A record without transcripts is
                        // highlighted at any position.
                        position != null && position in 0 until firstTranscriptStart
                    } else {
                        true
                    }
                    if (inRange) {
                        return true
                    }
                }
                return false
            }

            override fun toString(): String {
                return "[${TranscriptGroup::class.java.simpleName}] id=${record.id}, [${record.recDate.toLogString()}]"
            }
        }

        /** Transcript row for one dialog of a transcript. */
        data class BubbleItem(var data: Transcript, var index: Int, val position: Int) : DialogItem(true) {
            /**
             * Throws when index is outside data.dialogs.
             */
            val dialog: Dialog = data.dialogs[index]

            /** The player is on this bubble's record. */
            fun isInPlayingRecord(playerState: RecordPlayer.PlaybackState): Boolean = playerState.record?.id == data.recordId

            override fun isPlaying(playerState: RecordPlayer.PlaybackState): Boolean {
                val playingRecord = playerState.record
                if (playingRecord != null && data.recordId == playingRecord.id) {
                    val playerPosition = playerState.position
                    // The range is [startAt, position), end exclusive. It is empty when position
                    // is not greater than startAt.
                    if (playerPosition != null && playerPosition in data.startAt until position) {
                        return true
                    }
                }
                return false
            }

            override fun toString(): String {
                return "[${BubbleItem::class.java.simpleName}] index=$index, ${dialog.text} [${data.date?.toLogString()}]"
            }
        }

        /** Separator entry displayed between date groups. */
        data class DateDividerItem(val data: Date, val trailingRecord: Record) : DialogItem()

        data class RatingFooterItem(val data: Record) : DialogItem()

        data class RecordFooterItem(val data: Record) : DialogItem()

        object SpacerItem : DialogItem()

        object PlaceholderItem : DialogItem()

        companion object {
            /**
             * Identity means the same item. Otherwise, only items of the same type are compared,
             * each by its own key: date, uuid, transcript ID plus dialog index, or record ID.
             * Mixed types and the object rows compared with a different instance are never the
             * same.
             */
            fun areItemsTheSame(oldItem: DialogItem, newItem: DialogItem): Boolean {
                if (oldItem !== newItem) {
                    if (oldItem is DateDividerItem && newItem is DateDividerItem) {
                        return oldItem.data == newItem.data
                    }
                    if (oldItem is TranscriptGroup && newItem is TranscriptGroup) {
                        return oldItem.record.uuid == newItem.record.uuid
                    }
                    if (oldItem is BubbleItem && newItem is BubbleItem) {
                        if (oldItem.data.id == newItem.data.id && oldItem.index == newItem.index) {
                            return true
                        }
                    } else {
                        if (oldItem is RatingFooterItem && newItem is RatingFooterItem) {
                            return oldItem.data.uuid == newItem.data.uuid
                        }
                        if (oldItem is RecordFooterItem && newItem is RecordFooterItem && oldItem.data.id == newItem.data.id) {
                            return true
                        }
                    }
                    return false
                }
                return true
            }
        }
    }

    companion object


    private class BitmapFlow(
        private val upstream: Flow<VisiblePartner>,
        private val owner: TranscriptListViewModel,
    ) : Flow<Bitmap?> {

        private class BitmapMapSink(
            private val downstream: FlowCollector<Bitmap?>,
            private val owner: TranscriptListViewModel,
        ) : FlowCollector<VisiblePartner?> {
            override suspend fun emit(partner: VisiblePartner?) {
                // Image loading runs on Dispatchers.Default, so the collector's context is not
                // blocked. The result, which may be null, is emitted back in the collector's
                // context.
                val bitmap = withContext(Dispatchers.Default) {
                    partner?.let { ProfileImageLoader(it, ProfileIconProvider(owner), null).invokeSuspend(Unit) as Bitmap? }
                }
                downstream.emit(bitmap)
            }
        }

        override suspend fun collect(collector: FlowCollector<Bitmap?>) {
            upstream.collect(BitmapMapSink(collector, owner))
        }
    }

    private class UpdateTranscriptsChannelCollector(
        private val channel: ReceiveChannel<Unit>,
        private val owner: TranscriptListViewModel,
    ) {
        private class TranscriptsUpdateCollector(
            private val owner: TranscriptListViewModel,
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                AppLogger.logDebug("PartnerViewModel", "updateTranscripts()")
                val transcripts = owner.visibleRecords.value.orEmpty().flatMap { owner.transcriptRepo.loadTranscripts(owner.recordId, it.id) }
                owner.applyTranscripts(transcripts)
                // Local transcripts are applied first so the UI updates without waiting for the
                // remote call. Paging is invalidated only when the remote refresh reports a
                // change.
                val didUpdate = owner.transcriptRepo.updateTranscriptsFromRemote(false)
                if (didUpdate) {
                    // pagingSource may be null before any page has loaded, and then the invalidate
                    // is skipped.
                    owner.pagingSource?.invalidate()
                }
            }
        }

        suspend fun invoke() {
            // Each Unit received on the channel triggers one full refresh. Refreshes run one after
            // another because collect processes emissions sequentially.
            channel.receiveAsFlow().collect(TranscriptsUpdateCollector(owner))
        }
    }

    private class CloudStatusCollector(
        private val statusLive: MutableLiveData<List<RecordWithCloudStatus>>,
        private val owner: TranscriptListViewModel,
    ) {
        suspend fun invoke() {
            owner.recordRepo.observeRecordExtras(owner.recordId).collect {
                statusLive.value = it
                // Once the buy-button guide has been shown, the scroll key is cleared. Otherwise
                // it points at the last record that can be billed, or null if none can.
                owner.scrollKey.value = if (AppConfig.INSTANCE.didShowGuideOfRecordBuyButton) {
                    null
                } else {
                    it.lastOrNull { record -> record.canBill() }?.record?.id
                }
                // The paging source is invalidated on every status emission, so the list reloads
                // with the new cloud status and scroll key.
                owner.pagingSource?.invalidate()
            }
        }
    }

    private class RecordIdListMapper : Function<List<RecordWithCloudStatus>, List<Record>> {
        override fun apply(input: List<RecordWithCloudStatus>): List<Record> {
            // The cloud status is discarded and only the records are kept, in the same order.
            return input.map { it.record }
        }
    }

    private class VisibleRecordsCollector(
        private val liveRecords: LiveData<List<Record>>,
        private val owner: TranscriptListViewModel,
    ) {
        private class NonEmptyRecordsFlow(
            private val upstream: Flow<List<Record>>,
        ) : Flow<List<Record>> {

            private class NonEmptyListSink(
                private val downstream: FlowCollector<List<Record>>,
            ) : FlowCollector<List<Record>> {
                override suspend fun emit(value: List<Record>) {
                    // Empty lists are dropped here so that the pairing step downstream can always
                    // read a head record.
                    if (value.isNotEmpty()) {
                        downstream.emit(value)
                    }
                }
            }

            override suspend fun collect(collector: FlowCollector<List<Record>>) {
                upstream.collect(NonEmptyListSink(collector))
            }
        }

        private class LatestRecordsFlow(
            private val upstream: Flow<Pair<List<Record>, List<Record>>>,
        ) : Flow<Pair<List<Record>, List<Record>>> {

            private class LatestRecordFilterSink(
                private val downstream: FlowCollector<Pair<List<Record>, List<Record>>>,
            ) : FlowCollector<Pair<List<Record>, List<Record>>> {
                override suspend fun emit(value: Pair<List<Record>, List<Record>>) {
                    // Both lists are non-empty here because the upstream filter drops empty lists,
                    // so first() cannot throw on an empty list.
                    val olderCandidate = value.first.first()
                    val latestCandidate = value.second.first()
                    // A strict comparison means a list whose head has the same updatedAt as before
                    // does not trigger a reload. Only a newer head passes.
                    if (compareValues(olderCandidate.updatedAt, latestCandidate.updatedAt) < 0) {
                        downstream.emit(value)
                    }
                }
            }

            override suspend fun collect(collector: FlowCollector<Pair<List<Record>, List<Record>>>) {
                upstream.collect(LatestRecordFilterSink(collector))
            }
        }

        suspend fun invoke() {
            // Pairs each non-empty list with the previous one and reloads only when the head record got newer.
            val upstream = LatestRecordsFlow(NonEmptyRecordsFlow(liveRecords.asFlow()).zipWithPrevious())
            upstream.collect { (_, latest) ->
                val lastRecord = latest.first()
                owner.loadPageWithTarget(PagingTarget.RecordTarget(lastRecord))
            }
        }
    }

    inner class DataItemsFunction : Function<PagingData<LoadedRecord>, PagingData<DialogItem>> {
        override fun apply(pagingData: PagingData<LoadedRecord>): PagingData<DialogItem> =
            pagingData.flatMap { loadedRecord -> DataItemsTransform().invoke(loadedRecord) }
    }

    inner class DataItemsTransform {
        suspend operator fun invoke(initialLoadedRecord: LoadedRecord): List<DialogItem> {
            val visibleRecordsWithCloudStatus = selectableRecords.value.orEmpty()
            val editSession = transcriptEditViewModel.recordList.value

            val visibleRecords = visibleRecordsWithCloudStatus.map { it.record }
            // A record missing from the grouped list produces no items at all, not even a footer.
            val matchedRecordWithStatus =
                visibleRecordsWithCloudStatus.find { it.record.id == initialLoadedRecord.record.id }
                    ?: return emptyList()

            // A record counts as empty only when its first transcript has no words, id 0 and
            // duration 0. A record with no transcripts at all is not counted as empty.
            val isEmptyTranscript =
                initialLoadedRecord.transcripts.isNotEmpty()
                    && initialLoadedRecord.transcripts[0].let {
                        it.dialogs.isEmpty() && it.startAt == 0 && it.duration == 0L
                    }

            // If the record is first (index 0) or not found (-1), this stays null, so a date
            // divider is always shown for it.
            val previousCreatedAtString =
                visibleRecords.indexOf(initialLoadedRecord.record)
                    .takeIf { it > 0 }
                    ?.let { visibleRecords[it - 1].createdAt }
                    ?.toRecordDateDividerString()

            val createdAtString = initialLoadedRecord.record.createdAt.
                toRecordDateDividerString()

            // A divider appears only when this record's date string differs from the previous
            // visible record's date string.
            val dateDividerItem =
                if (previousCreatedAtString == createdAtString) {
                    null
                } else {
                    DialogItem.DateDividerItem(
                        initialLoadedRecord.record.createdAt,
                        initialLoadedRecord.record,
                    )
                }

            // With an edit session open, edits are applied and transcripts mapped to null are
            // dropped. TranscriptGroup below still gets the unedited list.
            val transcripts = editSession?.let {
                initialLoadedRecord.transcripts.mapNotNull { transcript ->
                    it.applyEdit(transcript)
                }
            } ?: initialLoadedRecord.transcripts

            // Example: transcript ids 10, 25, 40 and skipCount 60 give timestamps 25, 40, 60. The
            // list has one entry per transcript, so zip keeps every transcript.
            val recordTimestamps = transcripts.drop(1).map { it.startAt }

            // Each transcript gets the next transcript's value; the last one gets the record's.
            val tsMap: List<Int> =
                recordTimestamps + initialLoadedRecord.record.duration.toInt()

            // Pending records, records with no duration and empty placeholders get
            // no bubbles. Each remaining transcript gets one bubble per word index.
            val bubbleItems =
                if (isEmptyTranscript || !initialLoadedRecord.record.isComplete()
                    || initialLoadedRecord.record.duration <= 0L) {
                    emptyList()
                } else {
                    transcripts.zip(tsMap).flatMap { (transcript, timestamp) ->
                        transcript.dialogs.indices.map { index ->
                            DialogItem.BubbleItem(
                                data = transcript,
                                index = index,
                                position = timestamp,
                            )
                        }
                    }
                }

            // The rating footer needs a COMPLETE status and at least one bubble.
            val ratingFooterItem =
                if (initialLoadedRecord.record.status == Record.RecordStatus.COMPLETE && bubbleItems.isNotEmpty()) {
                    DialogItem.RatingFooterItem(initialLoadedRecord.record)
                } else {
                    null
                }

            // The order is fixed: divider, group, bubbles, rating, then a record footer that is
            // always present.
            return listOfNotNull(
                dateDividerItem,
                DialogItem.TranscriptGroup(
                    matchedRecordWithStatus,
                    initialLoadedRecord,
                    initialLoadedRecord.transcripts.isNotEmpty(),
                    isEmptyTranscript,
                )
            ) + bubbleItems + listOfNotNull(ratingFooterItem) +
                DialogItem.RecordFooterItem(initialLoadedRecord.record)
        }
    }

    class NonEmptyRecordsFilter : Function<List<Record>, List<Record>> {
        override fun apply(records: List<Record>): List<Record> =
            records.filter { it.duration > 0L }
    }

    class PartnerProfileImageFunction {
        suspend operator fun invoke(bitmap: Bitmap, mosaic: Boolean?) =
            if (mosaic != true) {
                bitmap
            } else {
                // The per-cell drawing runs on the Default dispatcher, off the caller's thread.
                withContext(Dispatchers.Default) {
                    MosaicBitmapTransform(bitmap).toMosaic()
                }
            }
    }

    class MosaicBitmapTransform(private val sourceBitmap: Bitmap) {
        fun toMosaic(): Bitmap {
            val unit = 20
            val outputBitmap =
                Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(outputBitmap)

            // Example: a 45×30 bitmap gives 3×2 cells. The last column is 5 px wide and the last
            // row 10 px tall.
            val horizontalSize = ceil(sourceBitmap.width.toFloat() / unit).toInt()
            val verticalSize = ceil(sourceBitmap.height.toFloat() / unit).toInt()

            val paint = Paint().apply {
                isAntiAlias = true
            }
            for (i in 0 until horizontalSize) for (j in 0 until verticalSize) {
                val rect = Rect(
                    /* left = */ i * unit,
                    /* top = */ j * unit,
                    /* right = */ min(sourceBitmap.width, i * unit + unit),
                    /* bottom = */ min(sourceBitmap.height, j * unit + unit),
                )
                // Each cell is filled with its top-left pixel's color. That pixel is always in
                // bounds because i*unit < width and j*unit < height.
                paint.color = sourceBitmap.getPixel(i * unit, j * unit)
                canvas.drawRect(rect, paint)
            }
            canvas.save()

            return outputBitmap
        }
    }

    /**
     * This uses the same durationMillis > 0 test as NonEmptyRecordsFilter, so the count matches
     * that filter's output size.
     */
    object NonEmptyRecordCounter : (List<Record>) -> Int {
        override fun invoke(visibleRecords: List<Record>) =
            visibleRecords.count { it.duration > 0L }
    }
}
