/*
 * A zero-argument function that ends the refund screen, setting the result first so the caller
 * receives it when the activity finishes.
 */
package app.eldelin;

import ai.telvabex.vito.ui.eldelin.CoinRefundActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefundFinishAction extends Lambda implements Function0 {
    public final CoinRefundActivity owner;

    public RefundFinishAction(CoinRefundActivity refundHandler) {
        super(0);
        this.owner = refundHandler;
    }

    @Override
    public Object invoke() {
        // -1 is Activity.RESULT_OK. It must be set before finish so the result reaches the caller.
        this.owner.setResult(-1);
        this.owner.finish();
        return Unit.INSTANCE;
    }
}
