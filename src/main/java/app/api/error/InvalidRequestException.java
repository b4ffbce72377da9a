/*
 * Fixed code H0001 with a constant message, apart from BadRequestException's text code.
 */
package app.api.error;

public final class InvalidRequestException extends ai.telvabex.vito.api.ApiException {
    public InvalidRequestException() {
        super("H0001", "잘못된 요청");
    }
}
