/*
 * Gathers a record's id, uid, status, recording date and size with an optional cloud status, as a
 * value type compared and hashed on all six fields.
 */
package app.visible.model;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.data.model.RecordCloud;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class UploadRecord {
    public final RecordCloud.Status cloudStatus;
    /**
     * Compared by Date.equals, which means the same millisecond instant.
     */
    public final Date recordRecDate;
    public final long recordId;
    /**
     * The record's status; required to be non-null.
     */
    public final Record.RecordStatus recordStatus;
    public final long recordSize;
    public final String recordUid;

    /**
     * Argument order is recordId, recordUid, recordStatus, recordRecDate, recordSize, cloudStatus;
     * of the reference arguments, only cloudStatus may be null.
     */
    public UploadRecord(long j, String str, Record.RecordStatus recordStatus, Date date, long j2, RecordCloud.Status status) {
        Intrinsics.checkNotNullParameter(str, "recordUid");
        Intrinsics.checkNotNullParameter(recordStatus, "recordStatus");
        Intrinsics.checkNotNullParameter(date, "recordRecDate");
        this.recordId = j;
        this.recordUid = str;
        this.recordStatus = recordStatus;
        this.recordRecDate = date;
        this.recordSize = j2;
        this.cloudStatus = status;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UploadRecord) {
            UploadRecord uploadRecord = (UploadRecord) obj;
            // All six fields must match; a null cloudStatus equals only another null.
            return this.recordId == uploadRecord.recordId && Intrinsics.areEqual(this.recordUid, uploadRecord.recordUid) && Intrinsics.areEqual(this.recordStatus, uploadRecord.recordStatus) && Intrinsics.areEqual(this.recordRecDate, uploadRecord.recordRecDate) && this.recordSize == uploadRecord.recordSize && Intrinsics.areEqual(this.cloudStatus, uploadRecord.cloudStatus);
        }
        return false;
    }

    public int hashCode() {
        int hashCode = Long.hashCode(this.recordId) * 31;
        String str = this.recordUid;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Record.RecordStatus recordStatus = this.recordStatus;
        int hashCode3 = (hashCode2 + (recordStatus != null ? recordStatus.hashCode() : 0)) * 31;
        Date date = this.recordRecDate;
        // Size joins the fold as a long hash, (prior*31 + hash(date))*31 + hash(size), and the sum
        // is multiplied by 31 once more before cloudStatus is added.
        int hashCode4 = (Long.hashCode(this.recordSize) + ((hashCode3 + (date != null ? date.hashCode() : 0)) * 31)) * 31;
        RecordCloud.Status status = this.cloudStatus;
        if (status != null) {
            i = status.hashCode();
        }
        // A null cloudStatus adds 0 to the final sum.
        return hashCode4 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("UploadRecord(recordId=");
        builder.append(this.recordId);
        builder.append(", recordUid=");
        builder.append(this.recordUid);
        builder.append(", recordStatus=");
        builder.append(this.recordStatus);
        builder.append(", recordRecDate=");
        builder.append(this.recordRecDate);
        builder.append(", recordSize=");
        builder.append(this.recordSize);
        builder.append(", cloudStatus=");
        builder.append(this.cloudStatus);
        builder.append(")");
        // A null cloudStatus prints as "null".
        return builder.toString();
    }
}
