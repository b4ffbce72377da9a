/*
 * Fixed code S0003 with a constant message; it takes no constructor arguments.
 */
package app.api.error;

public final class SubscriptionInactiveException extends ai.telvabex.vito.api.ApiException {
    public SubscriptionInactiveException() {
        super("S0003", "구독 상태 아님");
    }
}
