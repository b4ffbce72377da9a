package app.membership.ui;

import ai.telvabex.vito.api.model.InAppItemWithPayment;
import ai.telvabex.vito.ui.membership.MembershipActivity;

import app.controller.ChinaBillingClient;

import h0.o_2;
import h0.w.c.k;
import h0.w.c.l;

/**
 * Callback for PaySelectDialog that starts the purchase of the item with the channel string the
 * user picked.
 */
public final class PurchaseClickHandler extends l implements h0.w.b.l {
  public final MembershipActivity $activity;
  public final InAppItemWithPayment $payment;

  @Override
  public Object m(Object obj) {
    String str2 = (String) obj;
    k.e(str2, "it");
    ChinaBillingClient chinaBillingClient = (ChinaBillingClient) this.$activity.billingViewModel.getValue();
    MembershipActivity membershipActivity = this.$activity;
    InAppItemWithPayment inAppItemWithPayment = this.$payment;
    // The 1 is passed unchanged to launchBillingFlow. The channel is "wxpay" or "alipay" from
    // PaySelectDialog.
    chinaBillingClient.launchBillingFlow(membershipActivity, inAppItemWithPayment.item, 1, str2);
    return o_2.a;
  }

  public PurchaseClickHandler(MembershipActivity membershipActivity, InAppItemWithPayment inAppItemWithPayment) {
    // Arity 1: takes the channel string and returns o_2.a.
    super(1);
    this.$activity = membershipActivity;
    this.$payment = inAppItemWithPayment;
  }
}
