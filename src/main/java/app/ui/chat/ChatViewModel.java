/*
 * View model for one partner's chat: it keeps the partner id, the repositories and controllers it
 * was given, exposes the stored partner as LiveData, and sends a tapped record to one of three
 * coroutine jobs by its state. The constructor wires partner to the local repository at creation,
 * so no further call is needed for it to follow storage. titleText, recordsState and
 * playPositionMs start with no value. handleRecord is the entry point for opening a record.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.Set;

import app.billing.data.BillRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.visible.model.VisiblePartner;
import app.controller.BillRequestController;
import app.local.prefs.SecureLocalUserPrefs;
import app.sync.UploadManager;
import app.ui.Event;
import app.ui.ProgressViewModel;
import app.util.LiveDataForwarder;

import kotlin.Pair;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChatViewModel extends ProgressViewModel {
    public static final Companion Companion = new Companion(null);
    public final MutableLiveData<Long> playPositionMs;
    public final LiveData<VisiblePartner> partner;
    public final BillRepository visiblePartnerRepo;
    public final PartnerRepository partnerRepo;
    public final RecordRepository recordRepo;
    public final BillRequestController billRequestController;
    public final UploadManager uploadManager;
    public final MutableLiveData<String> titleText;
    public final MutableLiveData<Event<Pair<Record, RecordAction>>> recordsState;
    public final long partnerId;

    public ChatViewModel(long partnerId, BillRepository visiblePartnerRepo, PartnerRepository partnerRepo, RecordRepository recordRepo, BillRequestController billRequestController, UploadManager uploadManager) {
        super();
        this.partnerId = partnerId;
        this.visiblePartnerRepo = visiblePartnerRepo;
        this.partnerRepo = partnerRepo;
        this.recordRepo = recordRepo;
        this.billRequestController = billRequestController;
        this.uploadManager = uploadManager;
        this.titleText = new MutableLiveData<>();
        this.recordsState = new MutableLiveData<>();
        // The partner is read from local storage for the current service period together with this
        // partnerId.
        LiveData localVisiblePartner = visiblePartnerRepo.local.observeRecord(SecureLocalUserPrefs.INSTANCE.getServicedFrom2(), partnerId);
        // Only forward non-null values of the stored partner
        MediatorLiveData mediatorResult = new MediatorLiveData<>();
        // The mediator's only source is the local record LiveData; as with any MediatorLiveData,
        // that source is observed only while partner itself has active observers.
        mediatorResult.addSource(localVisiblePartner, new LiveDataForwarder<>(mediatorResult));
        this.partner = mediatorResult;
        this.playPositionMs = new MutableLiveData<>();
    }

    /**
     * The checks run in order, so a record that is both free-short and trans-done-own takes the
     * upload branch.
     */
    public final void handleRecord(Record record) {
        if (record.isFreeShort()) {
            MutableStateFlow syncingIdsFlow = this.recordRepo.syncingIdsFlow;
            // SetsKt.plus builds a new set, so the state flow sees a changed value; if the id is
            // already present the new set is equal and the flow does not emit again.
            syncingIdsFlow.setValue(SetsKt.plus((Set) syncingIdsFlow.getValue(), record.id));
            // A new scope on the IO dispatcher rather than viewModelScope, so the upload retry is
            // not cancelled when this view model is cleared.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RetryRecordUploadContinuation(this, record, null));
        } else if (record.isTransDoneOwn()) {
            // Both open jobs run in viewModelScope and are cancelled when the view model is
            // cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenFreeRecordCoroutine(this, record, null));
        } else {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenRecordUsingCoinContinuation(this, record, null));
        }
    }

    /**
     * Kinds of outcome that recordsState pairs with a record.
     */
    public enum RecordAction {
        FREE_SHORT_RECORD,
        TRANS_DONE_OWN,
        NOT_ENOUGH_COIN
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
