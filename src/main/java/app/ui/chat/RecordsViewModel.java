/*
 * Holds the state of one record list, chosen by listId: the live records from the record
 * repository with LiveData derived from them, the user's selection of record entries with views
 * derived from it, and export flags. Derived values come from Transformations.map, so each
 * recomputes whenever its source emits while it is observed. The selection set is replaced, never
 * changed in place, by toggleSelection and clearSelection, which both publish synchronously with
 * setValue. Sync, deletion, readiness, upload statistics and remaining budget are taken straight
 * from the injected repositories and controllers and are not changed here.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.UserMembership;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.auth.AppExtensionsKt;
import app.controller.BillRequestController;
import app.sync.SyncManager;
import app.sync.UploadManager;
import app.billing.data.DataRepository;
import app.billing.data.PartnerRepository;
import app.billing.data.RecordRepository;
import app.billing.data.TranscriptRepository;
import app.billing.data.UserRepository;
import app.visible.model.RecordWithCloudStatus;
import app.local.prefs.SecureLocalUserPrefs;

import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecordsViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed for the model's life; the record query is built from it once in the constructor, so
     * another list needs another model.
     */
    public final long listId;
    /**
     * False for an empty selection, true once any selected entry is uploading or processing.
     */
    public final LiveData<Boolean> canSelectAll;
    public final DataRepository dataRepo;
    public final PartnerRepository partnerRepo;
    public final RecordRepository recordRepo;
    /**
     * Starts false; within this class only clearSelection changes it, setting it to the flag it is
     * given.
     */
    public final MutableLiveData<Boolean> exporting;
    /**
     * The same object as exporting, exposed under the read-only LiveData type.
     */
    public final LiveData<Boolean> isExporting;
    /**
     * Starts as null, and clearSelection resets it to null.
     */
    public final MutableLiveData<Long> exportError;
    /**
     * Created without an initial value, so its observers get nothing until a title is set, unlike
     * exportError, which starts as null.
     */
    public final MutableLiveData<String> exportTitle;
    /**
     * Starts as the empty set. Each change publishes a new set, so the three derived selection
     * views always recompute from a fresh value.
     */
    public final MutableLiveData<Set<RecordItem.RecordEntry>> selection;
    /**
     * Read once at construction: true only when a membership exists, is active and cloud
     * auto-backup is off; later preference changes are not seen by this model.
     */
    public final boolean membershipWithoutAutoBackup;
    public final BillRequestController billRequestController;
    /**
     * Converted from the repository's Flow for this listId; the flow is collected while this
     * LiveData has active observers.
     */
    public final LiveData<List<RecordWithCloudStatus>> visibleRecords;
    public final LiveData<Integer> recordCount;
    /**
     * Records interleaved with date dividers, one divider per new day, as built by
     * DateDividerMapper.
     */
    public final LiveData<List<RecordItem>> items;
    /**
     * Holds a set, not a number: a copy of every selected entry, made by SelectionSetMapper in
     * mode 1.
     */
    public final LiveData<Set<RecordItem.RecordEntry>> selectedCount;
    /**
     * Only the selected entries whose record is not remote-only and whose cloud status is not
     * UPLOADED (mapper mode 0), so it can be smaller than the selection.
     */
    public final LiveData<Set<RecordItem.RecordEntry>> selectedItems;
    /**
     * syncingIds and deletedIds are the repository's own mutable flows rather than copies, so
     * changes made through either side are seen by the other.
     */
    public final MutableStateFlow<Set<Long>> syncingIds;
    public final MutableStateFlow<Set<Long>> deletedIds;
    public final LiveData<List<Long>> readyRecordIds;
    public final MutableLiveData<Triple<Long, Long, Long>> uploadStats;
    public final SyncManager syncManager;
    public final TranscriptRepository transRepo;
    public final UploadManager uploadManager;
    public final UserRepository userRepo;
    public final LiveData<Integer> remainingBudget;

    /**
     * A row of the record list, either a DateDivider or a RecordEntry. Both compare by their data,
     * so an entry rebuilt on each list emission still matches the one held in the selection set
     * while its RecordWithCloudStatus is equal.
     */
    public abstract static class RecordItem {
        public static final Companion Companion = new Companion(null);

        public static final class DateDivider extends RecordItem {
            public final Date data;

            @Override
            public boolean equals(Object obj) {
                // Two dividers are equal when their dates are equal, even when built separately on
                // different list emissions.
                if (this != obj) {
                    if (obj instanceof DateDivider) {
                        if (Intrinsics.areEqual(this.data, ((DateDivider) obj).data)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Date date = this.data;
                return date != null ? date.hashCode() : 0;
            }

            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("DateDivider(data=");
                stringBuilder.append(this.data);
                stringBuilder.append(")");
                return stringBuilder.toString();
            }

            public DateDivider(Date date) {
                super();
                Intrinsics.checkNotNullParameter(date, "data");
                this.data = date;
            }
        }

        public static final class RecordEntry extends RecordItem {
            public final RecordWithCloudStatus data;

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof RecordEntry) {
                        // Equality rests entirely on RecordWithCloudStatus.equals, which decides
                        // whether toggleSelection finds an entry already in the set.
                        if (Intrinsics.areEqual(this.data, ((RecordEntry) obj).data)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                RecordWithCloudStatus recordWithCloudStatus = this.data;
                return recordWithCloudStatus != null ? recordWithCloudStatus.hashCode() : 0;
            }

            @Override
            public String toString() {
                // Prints only the record id and its creation time from toTimeString, e.g.
                // "[RecordEntry] id=42, [time]", rather than the whole data.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[");
                stringBuilder.append(RecordEntry.class.getSimpleName());
                stringBuilder.append("] id=");
                stringBuilder.append(this.data.record.id);
                stringBuilder.append(", [");
                stringBuilder.append(AppExtensionsKt.toTimeString(this.data.record.getCreatedAt()));
                stringBuilder.append(']');
                return stringBuilder.toString();
            }

            public RecordEntry(RecordWithCloudStatus recordWithCloudStatus) {
                super();
                Intrinsics.checkNotNullParameter(recordWithCloudStatus, "data");
                this.data = recordWithCloudStatus;
            }
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    /**
     * Values an export step can carry: a dialog line with its speaker, a record's date, type and
     * duration, or nothing at all.
     */
    public abstract static class ExportData {
        public static final class DialogExportData extends ExportData {
            public final String message;
            public final Dialog.Speaker speaker;

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof DialogExportData) {
                        DialogExportData dialogExportData = (DialogExportData) obj;
                        if (Intrinsics.areEqual(this.speaker, dialogExportData.speaker) && Intrinsics.areEqual(this.message, dialogExportData.message)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Dialog.Speaker speaker = this.speaker;
                int i = 0;
                // Computed as 31 * speaker hash + message hash, over the same two fields equals
                // compares.
                int result = (speaker != null ? speaker.hashCode() : 0) * 31;
                String str = this.message;
                if (str != null) {
                    i = str.hashCode();
                }
                return result + i;
            }

            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("DialogExportData(speaker=");
                stringBuilder.append(this.speaker);
                stringBuilder.append(", message=");
                stringBuilder.append(this.message);
                stringBuilder.append(")");
                return stringBuilder.toString();
            }

            public DialogExportData(Dialog.Speaker speaker, String str) {
                super(null);
                Intrinsics.checkNotNullParameter(speaker, "speaker");
                Intrinsics.checkNotNullParameter(str, "message");
                this.speaker = speaker;
                this.message = str;
            }
        }

        public static final class EmptyExportData extends ExportData {
            /**
             * Has no fields and no equals override, so two instances are equal only when they are
             * the same object; INSTANCE gives one shared value.
             */
            public static final EmptyExportData INSTANCE = new EmptyExportData();

            public EmptyExportData() {
                super(null);
            }
        }

        public static final class RecordExportData extends ExportData {
            public final long duration;
            public final Date recDate;
            public final int type;

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof RecordExportData) {
                        RecordExportData recordExportData = (RecordExportData) obj;
                        if (Intrinsics.areEqual(this.recDate, recordExportData.recDate) && this.type == recordExportData.type && this.duration == recordExportData.duration) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Date date = this.recDate;
                // Mixes the three fields equals compares: ((date hash * 31) + type) * 31 + the
                // hash of duration.
                return ((((date != null ? date.hashCode() : 0) * 31) + this.type) * 31) + Long.hashCode(this.duration);
            }

            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("RecordExportData(recDate=");
                stringBuilder.append(this.recDate);
                stringBuilder.append(", type=");
                stringBuilder.append(this.type);
                stringBuilder.append(", duration=");
                stringBuilder.append(this.duration);
                stringBuilder.append(")");
                return stringBuilder.toString();
            }

            public RecordExportData(Date date, int i, long j) {
                super(null);
                Intrinsics.checkNotNullParameter(date, "recDate");
                this.recDate = date;
                this.type = i;
                this.duration = j;
            }
        }

        public ExportData() {
        }

        public ExportData(DefaultConstructorMarker marker) {
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        Intrinsics.checkNotNullExpressionValue(Companion.getClass().getSimpleName(), "javaClass.simpleName");
    }

    /**
     * Fails fast on any null dependency. Order matters below: visibleRecords is built before
     * recordCount and items map it, and selection before canSelectAll, selectedItems and
     * selectedCount map it; mapping a field not yet assigned would hand null to
     * Transformations.map.
     */
    public RecordsViewModel(long listId, DataRepository dataRepository, PartnerRepository partnerRepository, RecordRepository recordRepository, TranscriptRepository transcriptRepository, SyncManager syncManager, UploadManager uploadManager, BillRequestController billRequestController, UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepo");
        Intrinsics.checkNotNullParameter(partnerRepository, "partnerRepo");
        Intrinsics.checkNotNullParameter(recordRepository, "recordRepo");
        Intrinsics.checkNotNullParameter(transcriptRepository, "transRepo");
        Intrinsics.checkNotNullParameter(syncManager, "syncManager");
        Intrinsics.checkNotNullParameter(uploadManager, "uploadManager");
        Intrinsics.checkNotNullParameter(billRequestController, "billRequestController");
        Intrinsics.checkNotNullParameter(userRepository, "userRepo");
        this.listId = listId;
        this.dataRepo = dataRepository;
        this.partnerRepo = partnerRepository;
        this.recordRepo = recordRepository;
        this.transRepo = transcriptRepository;
        this.syncManager = syncManager;
        this.uploadManager = uploadManager;
        this.billRequestController = billRequestController;
        this.userRepo = userRepository;
        this.visibleRecords = FlowLiveDataConversions.asLiveData(recordRepository.localDao.observeDialogs(listId));
        LiveData map = Transformations.map(this.visibleRecords, new RecordCountMapper<>());
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(this) { transform(it) }");
        this.recordCount = map;
        LiveData itemsMap = Transformations.map(this.visibleRecords, DateDividerMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(itemsMap, "Transformations.map(visi\u2026cordInfo)\n        }\n    }");
        this.items = itemsMap;
        this.exporting = new MutableLiveData<>(Boolean.FALSE);
        this.isExporting = this.exporting;
        // An empty set rather than null, because the selection mappers reject a null input.
        this.selection = new MutableLiveData(EmptySet.INSTANCE);
        SecureLocalUserPrefs secureLocalUserPrefs = SecureLocalUserPrefs.INSTANCE;
        UserMembership membership = secureLocalUserPrefs.getMembership();
        // No membership gives false, and so does an active membership with auto-backup on.
        this.membershipWithoutAutoBackup = membership != null && membership.isActive() && !secureLocalUserPrefs.getCloudAutoBackup();
        LiveData map2 = Transformations.map(this.selection, new CanSelectAllMapper<>());
        Intrinsics.checkExpressionValueIsNotNull(map2, "Transformations.map(this) { transform(it) }");
        this.canSelectAll = map2;
        // Mode 0 keeps only local entries not yet uploaded; the mode 1 mapper below copies every
        // entry.
        map2 = Transformations.map(this.selection, new SelectionSetMapper<>(0));
        Intrinsics.checkExpressionValueIsNotNull(map2, "Transformations.map(this) { transform(it) }");
        this.selectedItems = map2;
        map2 = Transformations.map(this.selection, new SelectionSetMapper<>(1));
        Intrinsics.checkExpressionValueIsNotNull(map2, "Transformations.map(this) { transform(it) }");
        this.selectedCount = map2;
        this.exportError = new MutableLiveData<>(null);
        this.syncingIds = recordRepository.syncingIdsFlow;
        this.deletedIds = recordRepository.deletedIdsFlow;
        this.readyRecordIds = billRequestController.getReadyRecordIds();
        this.uploadStats = uploadManager.getUploadStats();
        this.exportTitle = new MutableLiveData<>();
        this.remainingBudget = userRepository.getRemainingBudget();
    }

    /**
     * Copies the current set, flips whether the entry is in it and publishes the copy. Example:
     * with selection {A}, toggling B gives {A, B}, and toggling A then gives {B}. Membership uses
     * RecordEntry.equals, so a new entry with equal data counts as the same one.
     */
    public final void toggleSelection(RecordItem.RecordEntry recordEntry) {
        Intrinsics.checkNotNullParameter(recordEntry, "item");
        MutableLiveData<Set<RecordItem.RecordEntry>> selection = this.selection;
        Set<RecordItem.RecordEntry> current = selection.getValue();
        Set updated;
        if (current != null) {
            updated = CollectionsKt.toMutableSet(current);
            if (updated.contains(recordEntry)) {
                updated.remove(recordEntry);
            } else {
                updated.add(recordEntry);
            }
        } else {
            updated = null;
        }
        // Uses setValue, which sets the value synchronously, so this must be called on the main thread.
        selection.setValue(updated);
    }

    /**
     * Empties the selection, sets exporting to z and clears any export error, each with setValue,
     * so observers are notified of the three updates in that order.
     */
    public final void clearSelection(boolean z) {
        this.selection.setValue((Set) EmptySet.INSTANCE);
        this.exporting.setValue(Boolean.valueOf(z));
        this.exportError.setValue(null);
    }
}
