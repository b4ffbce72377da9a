/*
 * Fixed code A0001, first of the A-prefixed errors; it takes no arguments.
 */
package app.api.error;

public final class TokenRefreshException extends ai.telvabex.vito.api.ApiException {
    public TokenRefreshException() {
        super("A0001", "Token Refresh 오류");
    }
}
