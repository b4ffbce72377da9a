/*
 * Holds the main list screen's state: the selected record ids, edit mode, empty-state flags, a
 * debounced refresh signal and the guide partner to show. Room table invalidations, emissions of
 * servicedFromLive and edit-mode changes all send into one conflated channel. That channel is
 * combined with the non-null sync state and debounced before anything refreshes. The guide partner
 * comes from succeeded scan work, the empty state and edit mode. The table observer is added in
 * init and must be removed in onCleared.
 */
package app.ui.main

import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.SamplePartner
import ai.telvabex.vito.data.source.local.VitoDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.room.InvalidationTracker
import androidx.work.WorkInfo
import app.auth.combine
import app.auth.combineLatest
import app.auth.logDebug
import app.billing.data.BillRepository
import app.billing.data.DataRepository
import app.billing.data.PartnerLocalWrapper
import app.billing.data.PartnerRepository
import app.billing.data.SamplePartnerRepository
import app.billing.data.UserRepository
import app.util.distinct
import app.util.flatten
import app.local.prefs.AppConfig
import app.logging.AppLogger.INSTANCE as AppLogger
import app.sync.SyncManager
import app.ui.Event
import app.ui.ProgressViewModel
import app.visible.model.VisibleRecord
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainListViewModel(
    private val userRepository: UserRepository,
    val partnerRepository: PartnerRepository,
    val dataRepository: DataRepository,
    visiblePartnerRepository: BillRepository,
    private val visibleRecordRepository: PartnerLocalWrapper,
    private val samplePartnerRepository: SamplePartnerRepository,
    private val vitoDatabase: VitoDatabase,
    val syncManager: SyncManager
) : ProgressViewModel() {

    val partnerListState = MutableLiveData<Event<Triple<Partner, VisibleRecord?, List<PartnerMenuItem>>>>()
    val partnerState = MutableLiveData<Event<Partner>>()
    /**
     * Emits true when the record count is zero, so it is an "is empty" flag despite its name.
     */
    private val observableRecordCount = visibleRecordRepository.local.observeCount().map { it == 0 }
    /**
     * CONFLATED keeps at most one pending signal, so trySend never suspends and bursts of requests
     * collapse into one.
     */
    private val eventChannel = Channel<Unit>(Channel.CONFLATED)
    @JvmField val selectedRecordIds = MutableLiveData(emptySet<Long>())
    /**
     * True when the sync state is null or its ordinal is 0.
     */
    val observableSyncStageState = syncManager.syncStateData.map { (it?.ordinal ?: 0) < 1 }

    /**
     * True only when sync is past ordinal 0 and no records exist. For example, ordinal 2 with
     * count 0 gives false and true, so the result is true. The explicit == comparisons make a
     * missing value count as not matching.
     */
    val showEmptyState =
        combineLatest(observableSyncStageState, observableRecordCount).map { it.first == false && it.second == true }

    val showEmptyView = MutableLiveData(true)

    @JvmField val editMode = MutableLiveData(false)

    /**
     * True only when both showEmptyView and showEmptyState are false.
     */
    val isInitialEmptyState =
        combineLatest(showEmptyView, showEmptyState).distinctUntilChanged().map { it.second == false && it.first == false }

    /**
     * Builds a new set instead of mutating the current one, so observers receive a fresh value.
     * For example, toggling 5 in {3, 5} gives {3}. A null value becomes an empty set.
     */
    fun toggleSelection(id: Long) {
        val set = selectedRecordIds.value
        val copied = set?.toMutableSet()?.also {
            if (it.contains(id)) {
                it.remove(id)
            } else {
                it.add(id)
            }
        } ?: emptySet()
        selectedRecordIds.value = copied
    }

    fun setEditMode(on: Boolean, id: Long? = null) {
        // Entering edit mode with an id preselects only that record; any other call clears the
        // selection.
        selectedRecordIds.value = if (on && id != null) setOf(id) else emptySet()
        editMode.value = on
        eventChannel.trySend(Unit)
    }

    // Requests a refresh whenever the partners or records tables change
    private val tableObserver = object : InvalidationTracker.Observer("partners", "records") {
        override fun onInvalidated(tables: Set<String>) {
            // Uses trySend rather than send, so this callback never suspends.
            eventChannel.trySend(Unit)
        }
    }

    /**
     * Emits nothing until the sync state is non-null and at least one signal has been sent. After
     * that, only the last emission in any 300 ms burst passes.
     */
    val debouncedRefresh = combine(
        syncManager.syncStateData.asFlow().filterNotNull(),
        eventChannel.receiveAsFlow()
    ) { _, _ -> }.debounce(300)

    init {
        // Registered here and removed in onCleared, so the tracker holds this observer only while
        // the view model lives.
        vitoDatabase.invalidationTracker.addObserver(tableObserver)
        viewModelScope.launch {
            userRepository.servicedFromLive.asFlow().collect {
                eventChannel.trySend(Unit)
            }
        }
    }

    override fun onCleared() {
        vitoDatabase.invalidationTracker.removeObserver(tableObserver)
    }

    // Picks the guide partner to show from the latest succeeded scan work, the empty state and the edit mode
    val samplePartner: LiveData<SamplePartner?> = syncManager.scanWorkInfos.asFlow()
        .flatten()
        .filter { it.state == WorkInfo.State.SUCCEEDED }
        .distinct()
        .combine(showEmptyState.distinctUntilChanged().asFlow())
        .map { (workInfo, showEmptyView) ->
            workInfo.outputData.getBoolean("record_missing_after_call", false) to showEmptyView
        }
        .combine(editMode.distinctUntilChanged().asFlow())
        .mapLatest { (conditions, editMode) ->
            val (recordMissing, showEmptyView) = conditions
            AppLogger.logDebug(
                "MainListViewModel",
                "sample partner conditions [recordMissing = $recordMissing, lastRecordsScannedAt = ${AppConfig.INSTANCE.lastRecordsScannedAt}, lastInComingCallAt = ${AppConfig.INSTANCE.lastInComingCallAt}, showEmptyView = $showEmptyView, isEditMode = $editMode]"
            )
            // Branches are checked in order. Edit mode hides the guide. The empty state shows
            // APP_GUIDE. A scan without a missing record, which includes output that lacks the
            // key, deletes all sample partners. Only a missing record with edit mode off and no
            // empty state yields RECORD_GUIDE. mapLatest cancels a repository call that is still
            // running when new inputs arrive.
            when {
                editMode -> {
                    null
                }
                // showEmptyView here holds the value of showEmptyState, not the showEmptyView
                // field.
                showEmptyView -> {
                    samplePartnerRepository.getSamplePartner(SamplePartner.Type.APP_GUIDE)
                }
                !recordMissing -> {
                    samplePartnerRepository.deleteAllSamplePartners()
                    null
                }
                else -> {
                    samplePartnerRepository.getSamplePartner(SamplePartner.Type.RECORD_GUIDE)
                }
            }
        }
        .onEach { AppLogger.logDebug("MainListViewModel", "samplePartner = $it") }
        .asLiveData()

    companion object
}
