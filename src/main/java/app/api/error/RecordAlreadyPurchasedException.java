/*
 * Fixed code B0003, third in the B-prefixed group after B0001 and B0002.
 */
package app.api.error;

public final class RecordAlreadyPurchasedException extends ai.telvabex.vito.api.ApiException {
    public RecordAlreadyPurchasedException() {
        super("B0003", "이미 구매한 레코드 포함");
    }
}
