/*
 * Error with fixed code A0002 and a constant message; it takes no arguments.
 */
package app.api.error;

public final class AppUpdateRequiredException extends ai.telvabex.vito.api.ApiException {
    public AppUpdateRequiredException() {
        super("A0002", "앱 업데이트 필요");
    }
}
