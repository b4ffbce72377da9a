/*
 * Fixed code B0001; it shares the B prefix with B0002 and B0003.
 */
package app.api.error;

public final class CoinUsageException extends ai.telvabex.vito.api.ApiException {
    public CoinUsageException() {
        super("B0001", "코인 사용 중 에러");
    }
}
