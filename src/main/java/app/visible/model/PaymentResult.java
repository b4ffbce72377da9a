/*
 * Wraps a payment result map by copying its "resultStatus", "result" and "memo" entries into
 * string fields, and prints them one per line. The nested ResultStatus enum gives named status
 * codes. This class keeps resultStatus as the raw string and does not convert it.
 */
package app.visible.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PaymentResult {
    public final String memo;
    public final String result;
    public final String resultStatus;

    public enum ResultStatus {
        SUCCESS(9000),
        IN_PROGRESS(8000),
        CONFIRM_NEEDED(6004),
        FAILURE(4000),
        DUPLICATION(5000),
        CANCELLED(6001);
        
        public static final ResultStatusCompanion Companion = new ResultStatusCompanion(null);
        /**
         * Numeric code given to each constant; no lookup by code is shown.
         */
        public final int code;

        ResultStatus(int i) {
            this.code = i;
        }

        public static final class ResultStatusCompanion {
            public ResultStatusCompanion(DefaultConstructorMarker gVar) {
            }
        }
    }

    public PaymentResult(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "rawResult");
        // A missing key leaves its field null.
        this.resultStatus = map.get("resultStatus");
        this.result = map.get("result");
        this.memo = map.get("memo");
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("resultStatus = ");
        builder.append(this.resultStatus);
        builder.append('\n');
        builder.append("memo = ");
        builder.append(this.memo);
        builder.append('\n');
        builder.append("result = ");
        builder.append(this.result);
        // Example: a map holding only resultStatus "9000" prints "resultStatus = 9000", "memo =
        // null" and "result = null" on three lines.
        return builder.toString();
    }
}
