/*
 * Fixed code C0002, between PlanAlreadyHeld's C0001 and CouponAlreadyUsed's C0003.
 */
package app.api.error;

public final class InvalidCouponException extends ai.telvabex.vito.api.ApiException {
    public InvalidCouponException() {
        super("C0002", "유효하지 않은 쿠폰");
    }
}
