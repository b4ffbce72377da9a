package ai.telvabex.vito.ui.eldelin;

import ai.telvabex.vito.data.model.InAppItem;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.auth.AppExtensionsKt;
import app.controller.ChinaBillingClient;
import app.ui.binding.HomeBinding;
import app.eldelin.BaseEldeLinConfirmActivity;
import app.eldelin.EldeLinConfirmViewModel;
import app.eldelin.TransPackOrderRequest;

import h0.Lazy;
import h0.LazyThreadSafetyMode;
import h0.Pair;
import h0.Unit;
import h0.t.Continuation;
import h0.t.k.a.SuspendLambda;
import h0.w.b.Function2;

import java.util.Objects;

import o.s.g0_2;

import z.a.p2.i0_2;

/**
 * Confirmation screen for a coin shop item. It starts billing with the chosen pay method. After a
 * successful purchase that includes translation, it passes the order amount to a
 * TransPackOrderRequest built on the view model.
 */
public final class EldeLinConfirmActivity extends BaseEldeLinConfirmActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The billing client is resolved on the first getPaymentManager() call and then reused.
     * SYNCHRONIZED makes concurrent first calls share one instance.
     */
    public final Lazy paymentManagerLazy = e0.l.c.f.a.K1(LazyThreadSafetyMode.SYNCHRONIZED, new PaymentManagerProvider(this, null, null));

    public final ChinaBillingClient getPaymentManager() {
        return (ChinaBillingClient) paymentManagerLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        i0_2<ChinaBillingClient.BillingState> billingState = getPaymentManager().state;

        // BooleanMapper keeps only the first element of each pair, so the combined flow below sees
        // a plain Boolean for loading.
        LiveData loadingState = o.q.a.F(getViewModel().loadingState, new BooleanMapper<>());

        // 결제 상태와 로딩 상태를 함께 보고 진행 다이얼로그를 표시하거나 닫습니다.
        final class ProgressStateCollector extends SuspendLambda implements Function2 {
            public Object value;

            ProgressStateCollector(Continuation<?> completion) {
                super(2, completion);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((ProgressStateCollector) this.create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                ProgressStateCollector collector = new ProgressStateCollector(completion);
                collector.value = value;
                return collector;
            }

            @Override
            public final Object invokeSuspend(Object data) {
                e0.l.c.f.a.K2(data);

                Pair it = (Pair) this.value;
                ChinaBillingClient.BillingState billingState = (ChinaBillingClient.BillingState) it.first;
                boolean loading = (Boolean) it.second;

                // The dialog closes only when both sources are idle. If either one is still
                // loading, the dialog stays or is shown again.
                if (!loading && !(billingState instanceof ChinaBillingClient.BillingState.Loading)) {
                    EldeLinConfirmActivity.this.dismissProgressDialog();
                } else {
                    showProgressDialog$default(EldeLinConfirmActivity.this, (String) null, 1, (Object) null);
                }

                return Unit.INSTANCE;
            }
        }

        // Combining the two sources re-runs the collector with the latest pair whenever either one
        // changes. This way one source finishing cannot close the dialog while the other is still
        // busy.
        AppExtensionsKt.observeFlow(
                AppExtensionsKt.combine(billingState, o.s.l.a(loadingState)),
                this,
                new ProgressStateCollector(null)
        );

        HomeBinding binding = (HomeBinding) getBinding();
        // Any pay method selection enables Buy. Nothing here disables it again, and until a first
        // selection it keeps whatever state the layout gave it.
        binding.paymentInfo.payGroup.setOnCheckedChangeListener((group, checkedId) -> {
            HomeBinding innerBinding = (HomeBinding) getBinding();
            Button button = innerBinding.btnBuy;
            button.setEnabled(true);
        });

        // This is a second observer on the same billing state. It handles outcomes, while the
        // collector above only drives the progress dialog.
        AppExtensionsKt.observe(getPaymentManager().state, this, new g0_2() {
            @Override
            public void d(Object it) {
                ChinaBillingClient.BillingState billingState = (ChinaBillingClient.BillingState) it;
                if (billingState instanceof ChinaBillingClient.BillingState.Success) {
                    ChinaBillingClient.BillingState.Success success = (ChinaBillingClient.BillingState.Success) billingState;
                    InAppItem.ItemType itemType = success.item.type;
                    // Only COIN_AND_TRANS and TRANS purchases trigger the follow-up order. Other
                    // successful purchases end here.
                    if (itemType == InAppItem.ItemType.COIN_AND_TRANS
                            || itemType == InAppItem.ItemType.TRANS) {
                        // The amount comes from the billing order result, not from the item
                        // currently held by the view model.
                        int amount = success.order.amount;
                        EldeLinConfirmViewModel viewModel = EldeLinConfirmActivity.this.getViewModel();
                        Objects.requireNonNull(viewModel);
                        e0.l.c.f.a.I1(
                                o.q.a.z(viewModel),
                                null,
                                0,
                                new TransPackOrderRequest(viewModel, amount, null),
                                3,
                                null
                        );
                    }

                } else if (billingState instanceof ChinaBillingClient.BillingState.Failure) {
                    // Failures show their message as a short toast. Flag 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(EldeLinConfirmActivity.this, ((ChinaBillingClient.BillingState.Failure) billingState).message, 0).show();
                }
            }
        });
    }

    @Override
    public void onBuyClicked() {
        // If no item is loaded, the click does nothing, not even tracking.
        InAppItem item = getViewModel().item.d();
        if (item != null) {

            String checkedId;
            // Tracking runs before the pay method check, so a click with no method selected is
            // still counted.
            if (item.property.firstOnly) {
                trackEvent$default(this, "pack_firstonly_order_buy", null, 2, null);
            } else {
                trackEvent$default(this, "pack_trans_order_buy", null, 2, null);
            }

            HomeBinding binding = (HomeBinding) getBinding();
            RadioGroup payGroup = binding.paymentInfo.payGroup;
            // An unknown or absent radio button id maps to "none", and no billing flow is started
            // for it.
            switch (payGroup.getCheckedRadioButtonId()) {
                case com.mingchuangyi.sujibao.R.id.alipay:
                    checkedId = "alipay";
                    break;
                case com.mingchuangyi.sujibao.R.id.wxpay:
                    checkedId = "wxpay";
                    break;
                default:
                    checkedId = "none";
                    break;
            }

            if (!"none".equals(checkedId)) {
                getPaymentManager().launchBillingFlow(this, item, 1, checkedId);
            }
        }
    }

}
