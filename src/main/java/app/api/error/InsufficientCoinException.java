/*
 * Fixed code B0002 with a constant message; it is built with no arguments.
 */
package app.api.error;

public final class InsufficientCoinException extends ai.telvabex.vito.api.ApiException {
    public InsufficientCoinException() {
        super("B0002", "코인 잔액 부족");
    }
}
