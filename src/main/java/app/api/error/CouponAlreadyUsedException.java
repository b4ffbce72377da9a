/*
 * Fixed code C0003; C0001 and C0002 are the other C-prefixed errors here.
 */
package app.api.error;

public final class CouponAlreadyUsedException extends ai.telvabex.vito.api.ApiException {
    public CouponAlreadyUsedException() {
        super("C0003", "이미 사용한 쿠폰");
    }
}
