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
import app.data.VisiblePartnerRepository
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

/**
 * ViewModel for the transcript chat screen.
 *
 * Coordinates list modes, capture selection and playback by delegating to the edit, player and
 * search view models.
 */
class TranscriptListViewModel(
    private val recordId: Long,
    private val transcriptEditViewModel: TranscriptEditViewModel,
    private val recordPlayerViewModel: RecordPlayerViewModel,
    private val searchViewModel: SearchViewModel,
    private val pagingSourceFactory: LoadedRecordPagingSource.Factory,
    private val recordRepo: RecordRepository,
    private val transcriptRepo: TranscriptRepository,
    visiblePartnerRepo: VisiblePartnerRepository,
    billRequestController: BillRequestController,
    userRepo: UserRepository
) : ProgressViewModel(),
    TranscriptEditViewModel by transcriptEditViewModel,
    RecordPlayerViewModel by recordPlayerViewModel,
    SearchViewModel by searchViewModel {

    /** Paging source currently in use; invalidated to reload the list. */
    var pagingSource: PagingSource<Date, LoadedRecord>? = null

    /** Last paging target requested through [applyPaging]. */
    var lastTarget: PagingTarget? = null

    private val _userLevel: LiveData<Int> =
        userRepo.userLevel

    val userLevel: LiveData<Int>
        get() = _userLevel

    val dialogItemsState: MutableLiveData<Event<VisiblePartner>> = MutableLiveData()

    val playingFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    val toastMessage: MutableLiveData<String> = MutableLiveData()

    val editModeFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    val visiblePartner: LiveData<VisiblePartner> =
        visiblePartnerRepo.partnerDao.partnerLive(SecureLocalUserPrefs.token, recordId).filterNotNull()

    private val _currentMode: MutableLiveData<Mode> = MutableLiveData(Mode.NORMAL)
    val currentMode: LiveData<Mode>
        get() = _currentMode

    val extrasByRecordId: MutableMap<Long, RecordExtra> = LinkedHashMap()

    val loadingFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    val notifyPlayerChanged: LiveData<Bitmap?> = combine(
        visiblePartner.asFlow().map { partner -> partner.profileBitmap },
        loadingFlag.asFlow()
    ) { bitmap, flag -> bitmap.takeIf { flag } }.asLiveData()

    val selectedIds: MutableStateFlow<Set<Long>> = recordRepo.selectedRecordIds

    val billRequests: LiveData<List<Long>> = billRequestController.billRequests

    /** Current capture selection, kept sorted by record date and transcript start. */
    val capturedPositions: MutableLiveData<SortedSet<CapturePosition?>> = MutableLiveData(sortedSetOf())

    /** Pending bubble guide position; cleared once the guide has been shown. */
    var pendingScroll: MutableLiveData<Int> = MutableLiveData()

    val scrollKey: MutableLiveData<Long> = MutableLiveData()

    val selectableRecords: LiveData<List<RecordWithCloudStatus>> =
        MutableLiveData<List<RecordWithCloudStatus>>(emptyList()).also { records ->
            viewModelScope.launch {
                recordRepo.observeRecordsWithCloudStatus(recordId).collect { records.value = it }
            }
        }

    val visibleRecords: LiveData<List<Record>> =
        selectableRecords.map { items -> items.map { item -> item.record } }.also { records ->
            viewModelScope.launch {
                // Extras are merged in and never removed, so entries for records that have left
                // the list stay in the map.
                records.asFlow().collect { list ->
                    putRecordExtras(recordRepo.getRecordExtras(list.map { it.id }))
                }
            }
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
                val data = selectableRecords.value?.firstOrNull { it.record.id == loadedRecord.record.id }
                listOfNotNull<DialogItem>(
                    data?.let { DialogItem.RecordListItem(it, loadedRecord, false, false) }
                ) + DialogItem.RecordFooter(loadedRecord.record)
            }
        }

    /** Currently selected dialog item in the UI. */
    val selectedDialogItem: MutableLiveData<DialogItem.TranscriptDialogItem> = MutableLiveData()

    init {
        // Reload the list whenever the edit pipeline reports a change.
        viewModelScope.launch {
            // Equal consecutive edit events are collapsed, so a repeated event does not invalidate
            // the current paging source twice.
            transcriptEditViewModel.editEvents().receiveAsFlow().distinctUntilChanged().collect {
                pagingSource?.invalidate()
            }
        }

        playbackPort.setOnPlayFailedListener { failedRecordId ->
            val recordWithStatus = selectableRecords.value?.firstOrNull { it.record.id == failedRecordId }
            val membership: UserMembership? = SecureLocalUserPrefs.membership
            toastMessage.value =
                if (membership != null && membership.isPaid() || recordWithStatus?.status != RecordCloud.Status.UPLOADED) {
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
            // The first page load waits for the first non-null partner emission, so the pager is
            // never built before the partner row exists.
            eventQueue.offer(Unit)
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
                applyPaging(lastTarget ?: PagingTarget.NoTarget)
            }
        }
    }

    private fun putRecordExtras(extras: List<RecordExtra>?) {
        if (extras != null) {
            for (extra in extras) {
                extrasByRecordId[extra.recordId] = extra
            }
        }
    }

    /** Clear all capture selections. */
    fun clearCaptureRange() {
        capturedPositions.value = sortedSetOf()
    }

    /** Pauses playback if it is running and clears the selected dialog item. */
    fun onStop() {
        // Only an active Playing state is paused. Other player states are left as they are.
        if (playbackPort.playerState.value is RecordPlayer.PlaybackState.Playing) {
            recordPlayerViewModel.onPause()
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
            AppConfig.didShowGuideOfBubbleClick = true
            pendingScroll.value = null
        }
    }

    /**
     * Returns `false` when the record is unknown, otherwise whether its local audio file exists.
     */
    suspend fun isRecordFileExists(recordId: Long): Boolean {
        // An unknown record ID counts as having no file.
        val record = recordRepo.recordDao.getRecord(recordId) ?: return false
        return recordRepo.isFileExists(record)
    }

    /**
     * Switch between normal, search, capture, playback, and edit modes.
     *
     * @param mode target state enum value.
     * @param restartPlayback when `true`, playback is adjusted to the new mode.
     */
    fun applyMode(mode: Mode, restartPlayback: Boolean = true) {
        AppLogger.logDebug("PartnerViewModel", "setMode(mode=$mode) ")
        resumePlayback()

        if (mode != Mode.EDIT) {
            transcriptEditViewModel.resetEditSelection()
            playbackPort.editingFlag.value = false
        }
        searchViewModel.stopSearch()

        if (mode != Mode.CAPTURE) {
            loadingFlag.value = false
        }

        // Entering capture selection seeds the range with the currently selected item, when there
        // is one.
        if (mode == Mode.CAPTURE_SELECT) {
            val currentDialogItem = selectedDialogItem.value
            if (currentDialogItem != null) {
                // The set may hold a null when the selected item has no capture position, which is
                // why the element type is nullable.
                capturedPositions.value = sortedSetOf(currentDialogItem.capturePosition())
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
                playbackPort.playerState.value is RecordPlayer.PlaybackState.Playing && mode == Mode.PLAY ->
                    playbackPort.playFlowFromSingle(visibleRecords.value!!)

                mode == Mode.PLAY -> run {
                    // Entering PLAY with no selected item leaves the player untouched.
                    val dialogItem = selectedDialogItem.value ?: return@run
                    val target = visibleRecords.value!!.firstOrNull { it.id == dialogItem.recordId() }
                    if (target != null) {
                        // Restart playback from the newly selected dialog item.
                        playbackPort.startPlayFlow(visibleRecords.value!!, target, dialogItem.position)
                    }
                }

                // Switching between NORMAL and SEARCH leaves playback as it is. Every other mode
                // change not handled above stops the player.
                mode == Mode.SEARCH && currentMode.value == Mode.NORMAL ||
                    mode == Mode.NORMAL && currentMode.value == Mode.SEARCH -> Unit

                else -> playbackPort.stop()
            }
        }

        // These are cleared only after the playback branch, which still reads the old selection
        // and the old currentMode.
        selectedDialogItem.value = null
        scrollKey.value = null
        _currentMode.value = mode
    }

    /** Forwarded to the edit ViewModel to persist all queued edits. */
    override suspend fun applyEdit() {
        transcriptEditViewModel.applyEdit()
        // Edits are persisted before the mode is reset, because applyMode(NORMAL) clears the edit
        // selection.
        applyMode(Mode.NORMAL)
    }

    /**
     * Push a new pager using the provided target as the initial key and remember the target.
     */
    fun applyPaging(target: PagingTarget, resetRecord: Boolean = false) {
        val anchorDate = when (target) {
            is PagingTarget.RecordItem -> target.record.recDate
            is PagingTarget.TranscriptItem -> target.transcript.date
            // Null when nothing is loaded in the player, which falls back to the default initial
            // key.
            PagingTarget.CurrentTarget -> playbackPort.playerState.value?.record?.recDate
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
            pagingSourceFactory.create(recordId).also { pagingSource = it }
        }

        lastTarget = target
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
        data class RecordItem(val record: Record) : PagingTarget()

        data class TranscriptItem(val transcript: Transcript) : PagingTarget()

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
            is RecordListItem -> if (record.hasTranscript()) CapturePosition(record.recDate, -1) else null
            is TranscriptDialogItem -> {
                val transcriptDate = data.date
                // The transcript date minus its start offset gives the record date. A date of
                // 10:00:05 with startAt 5000 gives 10:00:00.
                val date = if (transcriptDate != null) Date(transcriptDate.time - data.startAt) else null
                if (date == null) {
                    return null
                }
                CapturePosition(date, data.startAt)
            }
            is DateDivider -> CapturePosition(data, -1)
            is RatingFooterItem -> CapturePosition(data.recDate, data.duration.toInt())
            is RecordFooter -> CapturePosition(data.recDate, data.duration.toInt())
            else -> null
        }

        fun date(): Date? = when (this) {
            is RecordListItem -> record.recDate
            is TranscriptDialogItem -> data.date
            is DateDivider -> data
            else -> null
        }

        fun recordId(): Long? = when (this) {
            is RecordListItem -> record.id
            is TranscriptDialogItem -> data.recordId
            is RatingFooterItem -> data.id
            is RecordFooter -> data.id
            is DateDivider -> trailingRecord.id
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
        data class RecordListItem(
            val data: RecordWithCloudStatus,
            val loadedRecord: LoadedRecord,
            val showDateDivider: Boolean,
            val showSpacer: Boolean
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
                return "[${RecordListItem::class.java.simpleName}] id=${record.id}, [${record.recDate.toLogString()}]"
            }
        }

        /** Transcript row for one dialog of a transcript. */
        data class TranscriptDialogItem(var data: Transcript, var index: Int, val position: Int) : DialogItem(true) {
            /**
             * Throws when index is outside data.dialogs.
             */
            val dialog: Dialog = data.dialogs[index]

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
                return "[${TranscriptDialogItem::class.java.simpleName}] index=$index, ${dialog.text} [${data.date?.toLogString()}]"
            }
        }

        /** Separator entry displayed between date groups. */
        data class DateDivider(val data: Date, val trailingRecord: Record) : DialogItem()

        data class RatingFooterItem(val data: Record) : DialogItem()

        data class RecordFooter(val data: Record) : DialogItem()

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
                    if (oldItem is DateDivider && newItem is DateDivider) {
                        return oldItem.data == newItem.data
                    }
                    if (oldItem is RecordListItem && newItem is RecordListItem) {
                        return oldItem.record.uuid == newItem.record.uuid
                    }
                    if (oldItem is TranscriptDialogItem && newItem is TranscriptDialogItem) {
                        if (oldItem.data.id == newItem.data.id && oldItem.index == newItem.index) {
                            return true
                        }
                    } else {
                        if (oldItem is RatingFooterItem && newItem is RatingFooterItem) {
                            return oldItem.data.uuid == newItem.data.uuid
                        }
                        if (oldItem is RecordFooter && newItem is RecordFooter && oldItem.data.id == newItem.data.id) {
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
}
