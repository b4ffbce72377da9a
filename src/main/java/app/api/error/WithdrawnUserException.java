/*
 * Fixed code A9999, set apart from the A0001 to A0003 sequence.
 */
package app.api.error;

public final class WithdrawnUserException extends ai.telvabex.vito.api.ApiException {
    public WithdrawnUserException() {
        super("A9999", "탈퇴한 사용자입니다.");
    }
}
