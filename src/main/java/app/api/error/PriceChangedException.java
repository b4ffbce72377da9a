/*
 * Fixed code O0001, the only O-prefixed error; its message is constant.
 */
package app.api.error;

public final class PriceChangedException extends ai.telvabex.vito.api.ApiException {
    public PriceChangedException() {
        super("O0001", "문자변환 가격 변경");
    }
}
