package app.api.error;

/**
 * API error carrying a server-supplied code and message.
 */
public final class ApiErrorException extends ai.telvabex.vito.api.ApiException {

    /**
     * Code and message come from the server as they are, so any pair is possible.
     */
    public ApiErrorException(java.lang.String code, java.lang.String message) {
        super(code, message);
    }
}
