/*
 * Joins a record's id, status and buy type with a request id and a coin amount, as a value type
 * compared and hashed on all five fields.
 */
package app.visible.model;

import ai.telvabex.vito.data.model.Record;

import kotlin.jvm.internal.Intrinsics;

public final class RecordWithBill {
    public final Record.BuyType buyType;
    public final long recordId;
    public final long requestId;
    public final Record.RecordStatus status;
    public final int usedCoin;

    /**
     * Argument order is recordId, status, buyType, requestId, usedCoin; status and buyType must be
     * non-null.
     */
    public RecordWithBill(long j, Record.RecordStatus recordStatus, Record.BuyType buyType, long j2, int i) {
        Intrinsics.checkNotNullParameter(recordStatus, "status");
        Intrinsics.checkNotNullParameter(buyType, "buyType");
        this.recordId = j;
        this.status = recordStatus;
        this.buyType = buyType;
        this.requestId = j2;
        this.usedCoin = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RecordWithBill) {
            RecordWithBill recordWithBill = (RecordWithBill) obj;
            // status and buyType compare through equals, so two distinct but equal BuyType objects
            // still match.
            return this.recordId == recordWithBill.recordId && Intrinsics.areEqual(this.status, recordWithBill.status) && Intrinsics.areEqual(this.buyType, recordWithBill.buyType) && this.requestId == recordWithBill.requestId && this.usedCoin == recordWithBill.usedCoin;
        }
        return false;
    }

    public int hashCode() {
        // Folds the fields in constructor order. Each step multiplies the running int by 31 and
        // adds the next field's hash, wrapping on overflow. Example: field hashes 1, 2, 3, 4, 5
        // give ((((1*31+2)*31+3)*31+4)*31+5) = 986115.
        return Integer.hashCode(this.usedCoin) + ((Long.hashCode(this.requestId) + ((this.buyType.hashCode() + ((this.status.hashCode() + (Long.hashCode(this.recordId) * 31)) * 31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RecordWithBill(recordId=");
        builder.append(this.recordId);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", buyType=");
        builder.append(this.buyType);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append(", usedCoin=");
        return builder.append(this.usedCoin).append(")").toString();
    }
}
