/*
 * One-argument callback that, given a payment channel string, starts a purchase of the captured
 * item through the fragment's billing client, using the captured PaySelectDialog only to reach its
 * host activity. It returns Unit, so it fits PaySelectDialog's Function1<String, Unit> listener
 * type.
 */
package app.membership.ui;

import ai.telvabex.vito.api.model.InAppItemWithPayment;

import app.controller.ChinaBillingClient;
import app.ui.dialog.PaySelectDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function1;

public final class PayOptionClickHandler extends Lambda implements Function1 {
  public final MembershipStatusFragment $fragment;
  public final PaySelectDialog $dialog;
  public final InAppItemWithPayment $payment;

  @Override
  public Object invoke(Object obj) {
    String str2 = (String) obj;
    Intrinsics.checkNotNullParameter(str2, "it");
    ChinaBillingClient chinaBillingClient = (ChinaBillingClient) this.$fragment.billingViewModel.getValue();
    // requireActivity throws IllegalStateException if the dialog is no longer attached, so this
    // must run before the dialog is detached.
    FragmentActivity activity = this.$dialog.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    chinaBillingClient.launchBillingFlow(activity, this.$payment.item, 1, str2);
    return Unit.INSTANCE;
  }

  public PayOptionClickHandler(PaySelectDialog paySelectDialog, MembershipStatusFragment membershipStatusFragment, InAppItemWithPayment inAppItemWithPayment) {
    super(1);
    this.$dialog = paySelectDialog;
    this.$fragment = membershipStatusFragment;
    this.$payment = inAppItemWithPayment;
  }
}
