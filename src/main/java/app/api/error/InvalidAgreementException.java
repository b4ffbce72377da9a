/*
 * Fixed code U0001, the only U-prefixed error; its message is constant.
 */
package app.api.error;

public final class InvalidAgreementException extends ai.telvabex.vito.api.ApiException {
    public InvalidAgreementException() {
        super("U0001", "잘못된 약관 동의 요청");
    }
}
