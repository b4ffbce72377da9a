/*
 * Fixed-message error whose code is the text Bad Request, not a letter-digit code.
 */
package app.api.error;

public final class BadRequestException extends ai.telvabex.vito.api.ApiException {
    public BadRequestException() {
        super("Bad Request", "잘못된 요청입니다.");
    }
}
