/*
 * Fixed code I0001, the only I-prefixed error; its message is constant.
 */
package app.api.error;

public final class RewardPayoutException extends ai.telvabex.vito.api.ApiException {
    public RewardPayoutException() {
        super("I0001", "보상 지급 에러 (부정확한 초대 코드)");
    }
}
