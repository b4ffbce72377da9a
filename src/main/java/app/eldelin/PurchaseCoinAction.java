/*
 * A one-argument Kotlin function holding an activity and a payment. When it is invoked with a
 * string, it starts the billing flow through that activity's billing view model.
 */
package app.eldelin;

import ai.telvabex.vito.api.model.InAppItemWithPayment;
import ai.telvabex.vito.ui.coinshop.EldeLinActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseCoinAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final EldeLinActivity activity;
    public final InAppItemWithPayment payment;

    public PurchaseCoinAction(EldeLinActivity eldeLinActivity, InAppItemWithPayment inAppItemWithPayment) {
        super(1);
        this.activity = eldeLinActivity;
        this.payment = inAppItemWithPayment;
    }

    @Override
    public Unit invoke(String obj) {
        String str = (String) obj;
        // Passes the activity, the captured payment's item, the literal 1 and the received string,
        // unchanged, to launchBillingFlow.
        this.activity.getBillingViewModel().launchBillingFlow(this.activity, this.payment.item, 1, str);
        return Unit.INSTANCE;
    }
}
