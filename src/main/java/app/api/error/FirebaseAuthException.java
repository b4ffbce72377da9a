/*
 * Fixed code F0001, the only F-prefixed error here; it takes no arguments.
 */
package app.api.error;

public final class FirebaseAuthException extends ai.telvabex.vito.api.ApiException {
    public FirebaseAuthException() {
        super("F0001", "Firebase 인증 관련 오류");
    }
}
