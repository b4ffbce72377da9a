/*
 * Fixed-message error whose code is the text Unauthorized, not a letter-digit code.
 */
package app.api.error;

public final class UnauthorizedException extends ai.telvabex.vito.api.ApiException {
    public UnauthorizedException() {
        super("Unauthorized", "로그인이 필요합니다.");
    }
}
