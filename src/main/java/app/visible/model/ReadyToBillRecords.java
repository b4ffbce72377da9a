/*
 * Groups the record ids tied to one request id with a total coin count, as a value type compared
 * and hashed on all three fields.
 */
package app.visible.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReadyToBillRecords {
    public final List<Long> recordIds;
    public final long requestId;
    public final int totalCoin;

    /**
     * Argument order is requestId, recordIds, totalCoin; a null list is rejected.
     */
    public ReadyToBillRecords(long j, List<Long> list, int i) {
        Intrinsics.checkNotNullParameter(list, "recordIds");
        this.requestId = j;
        this.recordIds = list;
        this.totalCoin = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ReadyToBillRecords) {
            ReadyToBillRecords readyToBillRecords = (ReadyToBillRecords) obj;
            // The lists compare element by element, in order, through List.equals.
            return this.requestId == readyToBillRecords.requestId && Intrinsics.areEqual(this.recordIds, readyToBillRecords.recordIds) && this.totalCoin == readyToBillRecords.totalCoin;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = Long.hashCode(this.requestId) * 31;
        List<Long> list = this.recordIds;
        // Example: requestId 5, an empty list (hash 1) and totalCoin 10 give (5*31+1)*31+10 =
        // 4846.
        return Integer.hashCode(this.totalCoin) + ((hashCode + (list != null ? list.hashCode() : 0)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ReadyToBillRecords(requestId=");
        builder.append(this.requestId);
        builder.append(", recordIds=");
        builder.append(this.recordIds);
        builder.append(", totalCoin=");
        return builder.append(this.totalCoin).append(")").toString();
    }
}
