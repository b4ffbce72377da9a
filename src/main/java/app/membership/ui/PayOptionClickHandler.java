package app.membership.ui;

import ai.telvabex.vito.api.model.InAppItemWithPayment;

import app.controller.ChinaBillingClient;
import app.ui.dialog.PaySelectDialog;

import h0.o_2;
import h0.w.c.k;
import h0.w.c.l;

import o.q.c.p;

/**
 * Callback for PaySelectDialog used from MembershipStatusFragment. It launches billing with the
 * picked channel string.
 */
public final class PayOptionClickHandler extends l implements h0.w.b.l {
  public final MembershipStatusFragment $fragment;
  public final PaySelectDialog $dialog;
  public final InAppItemWithPayment $payment;

  @Override
  public Object m(Object obj) {
    String str2 = (String) obj;
    k.e(str2, "it");
    ChinaBillingClient chinaBillingClient = (ChinaBillingClient) this.$fragment.billingViewModel.getValue();
    // Takes the activity from the dialog, not the fragment. requireActivity fails if the dialog is
    // no longer attached when this runs.
    p activity = this.$dialog.P0();
    k.d(activity, "requireActivity()");
    // Same arguments as PurchaseClickHandler: the item, 1, and "wxpay" or "alipay".
    chinaBillingClient.launchBillingFlow(activity, this.$payment.item, 1, str2);
    return o_2.a;
  }

  public PayOptionClickHandler(PaySelectDialog paySelectDialog, MembershipStatusFragment membershipStatusFragment, InAppItemWithPayment inAppItemWithPayment) {
    super(1);
    this.$dialog = paySelectDialog;
    this.$fragment = membershipStatusFragment;
    this.$payment = inAppItemWithPayment;
  }
}
