/*
 * Fixed code A0003 in the A-prefixed group with A0001, A0002 and A9999.
 */
package app.api.error;

public final class KakaoAuthException extends ai.telvabex.vito.api.ApiException {
    public KakaoAuthException() {
        super("A0003", "카카오 인증 실패");
    }
}
