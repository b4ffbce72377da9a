/*
 * Pairs a record with an optional cloud status and an optional bill request id, and derives
 * upload, sync and billing checks from them. isSynced reads the global cloud auto-backup setting.
 * canBill builds on isSynced plus the record's status, buy type and paid flag, so both answers can
 * change when that setting changes.
 */
package app.visible.model;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.RecordCloud;

import app.local.prefs.SecureLocalUserPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class RecordWithCloudStatus {
    /**
     * May be null; isUploading and isSynced then treat it as neither UPLOADING nor UPLOADED.
     */
    public final RecordCloud.Status cloudStatus;
    /**
     * Null means no bill request; canBill requires it to be null.
     */
    public final Long billRequestId;
    public final Record record;

    public RecordWithCloudStatus(Record record, RecordCloud.Status status, Long l) {
        Intrinsics.checkNotNullParameter(record, "record");
        this.record = record;
        this.cloudStatus = status;
        this.billRequestId = l;
    }

    /**
     * Billable only if synced or COMPLETE, still Basic (not bought), never billed (no request id) and not
     * marked paid.
     */
    public final boolean canBill() {
        // Example: with auto-backup off, a Basic, unpaid, unbilled record is billable even if it
        // is not COMPLETE and cloudStatus is null.
        return (isSynced() || this.record.status == Record.RecordStatus.COMPLETE) && Intrinsics.areEqual(this.record.buyType, Record.BuyType.Basic.INSTANCE) && this.billRequestId == null && !this.record.isPaid();
    }

    /** For Kotlin's destructuring: the record, then its cloud status. */
    public final Record component1() {
        return this.record;
    }

    /**
     * Second destructuring part; may be null.
     */
    public final RecordCloud.Status component2() {
        return this.cloudStatus;
    }

    /** Its cloud backup is being uploaded. */
    public final boolean isUploading() {
        return this.cloudStatus == RecordCloud.Status.UPLOADING;
    }

    /**
     * True when auto-backup is off, whatever the cloud status; otherwise only when the status is
     * UPLOADED.
     */
    public final boolean isSynced() {
        return !SecureLocalUserPrefs.INSTANCE.getCloudAutoBackup() || this.cloudStatus == RecordCloud.Status.UPLOADED;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RecordWithCloudStatus) {
            RecordWithCloudStatus recordWithCloudStatus = (RecordWithCloudStatus) obj;
            return Intrinsics.areEqual(this.record, recordWithCloudStatus.record) && Intrinsics.areEqual(this.cloudStatus, recordWithCloudStatus.cloudStatus) && Intrinsics.areEqual(this.billRequestId, recordWithCloudStatus.billRequestId);
        }
        return false;
    }

    public int hashCode() {
        Record record = this.record;
        int i = 0;
        // Hash is (hash(record)*31 + hash(cloudStatus))*31 + hash(billRequestId), with nulls
        // counting as 0.
        int hashCode = (record != null ? record.hashCode() : 0) * 31;
        RecordCloud.Status status = this.cloudStatus;
        int hashCode2 = (hashCode + (status != null ? status.hashCode() : 0)) * 31;
        Long l = this.billRequestId;
        if (l != null) {
            i = l.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RecordWithCloudStatus(record=");
        builder.append(this.record);
        builder.append(", cloudStatus=");
        builder.append(this.cloudStatus);
        builder.append(", billRequestId=");
        builder.append(this.billRequestId);
        builder.append(")");
        return builder.toString();
    }
}
