/*
 * One-argument callback that, given a payment channel string, starts a billing flow for the
 * captured item directly on the captured MembershipActivity, with the same call shape as
 * PayOptionClickHandler but without going through a dialog.
 */
package app.membership.ui;

import ai.telvabex.vito.api.model.InAppItemWithPayment;
import ai.telvabex.vito.ui.membership.MembershipActivity;

import app.controller.ChinaBillingClient;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PurchaseClickHandler extends Lambda implements Function1 {
  public final MembershipActivity $activity;
  public final InAppItemWithPayment $payment;

  @Override
  public Object invoke(Object obj) {
    String str2 = (String) obj;
    Intrinsics.checkNotNullParameter(str2, "it");
    // billingViewModel is resolved lazily on the activity; the cast needs its value to be a
    // ChinaBillingClient.
    ChinaBillingClient chinaBillingClient = (ChinaBillingClient) this.$activity.billingViewModel.getValue();
    MembershipActivity membershipActivity = this.$activity;
    InAppItemWithPayment inAppItemWithPayment = this.$payment;
    chinaBillingClient.launchBillingFlow(membershipActivity, inAppItemWithPayment.item, 1, str2);
    return Unit.INSTANCE;
  }

  public PurchaseClickHandler(MembershipActivity membershipActivity, InAppItemWithPayment inAppItemWithPayment) {
    // Arity 1: takes the channel string and returns Unit.INSTANCE.
    super(1);
    this.$activity = membershipActivity;
    this.$payment = inAppItemWithPayment;
  }
}
