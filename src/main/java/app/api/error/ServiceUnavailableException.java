/*
 * Fixed-message error whose code is the text Service Unavailable, not a letter-digit code.
 */
package app.api.error;

public final class ServiceUnavailableException extends ai.telvabex.vito.api.ApiException {
    public ServiceUnavailableException() {
        super("Service Unavailable", "잠시 서비스를 이용할 수 없습니다.");
    }
}
