/*
 * Holds a record id, a request id and a coin amount as a value type, compared and hashed on all
 * three fields.
 */
package app.visible.model;

public final class BillRequest {
    public final long recordId;
    public final long requestId;
    public final int usedCoin;

    /**
     * Argument order is recordId, requestId, usedCoin.
     */
    public BillRequest(long j, long j2, int i) {
        this.recordId = j;
        this.requestId = j2;
        this.usedCoin = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BillRequest) {
            BillRequest billRequest = (BillRequest) obj;
            return this.recordId == billRequest.recordId && this.requestId == billRequest.requestId && this.usedCoin == billRequest.usedCoin;
        }
        return false;
    }

    public int hashCode() {
        // Combines the fields as (recordId*31 + requestId)*31 + usedCoin in int arithmetic,
        // wrapping on overflow. Example: 1, 2, 3 gives (31+2)*31+3 = 1026.
        return Integer.hashCode(this.usedCoin) + ((Long.hashCode(this.requestId) + (Long.hashCode(this.recordId) * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("BillRequest(recordId=");
        builder.append(this.recordId);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append(", usedCoin=");
        return builder.append(this.usedCoin).append(")").toString();
    }
}
