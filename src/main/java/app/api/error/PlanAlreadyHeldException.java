/*
 * Fixed code C0001, built with no arguments and a constant message.
 */
package app.api.error;

public final class PlanAlreadyHeldException extends ai.telvabex.vito.api.ApiException {
    public PlanAlreadyHeldException() {
        super("C0001", "쿠폰 적용 시도했으나 플랜을 이미 보유하고 있음");
    }
}
