/*
 * Fixed code S0002 among the S-prefixed errors S0001 to S0004.
 */
package app.api.error;

public final class InvalidPurchaseRequestException extends ai.telvabex.vito.api.ApiException {
    public InvalidPurchaseRequestException() {
        super("S0002", "잘못된 구매요청(재시도 ㄴㄴ)");
    }
}
