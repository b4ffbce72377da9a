/*
 * Fixed code S0004 with a constant message; it takes no constructor arguments.
 */
package app.api.error;

public final class PurchaseAckException extends ai.telvabex.vito.api.ApiException {
    public PurchaseAckException() {
        super("S0004", "구매 Ack 실패 (재시도 필요)");
    }
}
