/*
 * Fixed code S0001 with a constant message; it takes no constructor arguments.
 */
package app.api.error;

public final class PlayServiceException extends ai.telvabex.vito.api.ApiException {
    public PlayServiceException() {
        super("S0001", "play service 관련 에러");
    }
}
