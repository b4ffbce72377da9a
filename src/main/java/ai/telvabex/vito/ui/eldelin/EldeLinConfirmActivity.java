/*
 * Confirmation screen for buying an in-app pack: the user picks a pay method, the billing flow
 * starts, and the screen reacts to billing results. onCreate ties three things to the lifecycle. A
 * combined stream of billing state and view-model progress drives the progress dialog. A
 * radio-group listener enables a button. An observer on billing state requests the trans-pack
 * order on success or shows a toast on failure. onBuyClicked reads the selected item and radio
 * button and hands them to the billing client, whose state then flows back into those observers.
 */
package ai.telvabex.vito.ui.eldelin;

import ai.telvabex.vito.data.model.InAppItem;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import app.auth.AppExtensionsKt;
import app.controller.ChinaBillingClient;
import app.ui.binding.HomeBinding;
import app.eldelin.BaseEldeLinConfirmActivity;
import app.eldelin.EldeLinConfirmViewModel;
import app.eldelin.TransPackOrderRequest;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.SharedFlow;

public final class EldeLinConfirmActivity extends BaseEldeLinConfirmActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Resolved from Koin on the first getPaymentManager call and then cached; SYNCHRONIZED makes
     * concurrent first calls still get one instance.
     */
    public final Lazy paymentManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PaymentManagerProvider(this, null, null));

    public final ChinaBillingClient getPaymentManager() {
        return (ChinaBillingClient) paymentManagerLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same state flow is used twice below: once combined with progress for the dialog, and
        // once on its own for purchase results.
        SharedFlow<ChinaBillingClient.BillingState> billingState = getPaymentManager().state;

        // progress is mapped through BooleanMapper, so each emitted Pair becomes only its first
        // element as a boolean.
        LiveData loadingState = Transformations.map(getViewModel().progress, new BooleanMapper<>());

        // 결제 상태와 로딩 상태를 함께 보고 진행 다이얼로그를 표시하거나 닫습니다.
        final class ProgressStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object value;

            ProgressStateCollector(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((ProgressStateCollector) (Object) this.create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                // A fresh collector is built for each emitted value and holds that Pair in value
                // for invokeSuspend to read.
                ProgressStateCollector collector = new ProgressStateCollector(completion);
                collector.value = value;
                return (Continuation) collector;
            }

            @Override
            public final Object invokeSuspend(Object data) {
                // Rethrows if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(data);

                Pair it = (Pair) this.value;
                ChinaBillingClient.BillingState billingState = (ChinaBillingClient.BillingState) it.getFirst();
                boolean loading = (Boolean) it.getSecond();

                // The dialog closes only when both signals are idle, and either one being busy
                // shows it; for example (Success, false) dismisses, while (Loading, false) or
                // (Success, true) shows.
                if (!loading && !(billingState instanceof ChinaBillingClient.BillingState.Loading)) {
                    EldeLinConfirmActivity.this.dismissProgressDialog();
                } else {
                    EldeLinConfirmActivity.this.showProgressDialog();
                }

                return Unit.INSTANCE;
            }
        }

        AppExtensionsKt.observeFlow(
                AppExtensionsKt.combine(billingState, FlowLiveDataConversions.asFlow(loadingState)),
                this,
                new ProgressStateCollector(null)
        );

        HomeBinding binding = (HomeBinding) getBinding();
        // Choosing any pay option enables the binding's backButton.
        binding.listBinding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            HomeBinding innerBinding = (HomeBinding) getBinding();
            Button button = innerBinding.backButton;
            button.setEnabled(true);
        });

        AppExtensionsKt.observe(getPaymentManager().state, this, new Observer() {
            @Override
            public void onChanged(Object it) {
                ChinaBillingClient.BillingState billingState = (ChinaBillingClient.BillingState) it;
                if (billingState instanceof ChinaBillingClient.BillingState.Success) {
                    ChinaBillingClient.BillingState.Success success = (ChinaBillingClient.BillingState.Success) billingState;
                    InAppItem.ItemType itemType = success.getInAppItem().type;
                    // Only these two item types trigger the order request; other successful
                    // purchases, and any state other than Success or Failure, are ignored here.
                    if (itemType == InAppItem.ItemType.COIN_AND_TRANS
                            || itemType == InAppItem.ItemType.TRANS) {
                        // The order's id is what gets passed to TransPackOrderRequest, despite the
                        // local name.
                        int amount = success.getOrder().id;
                        EldeLinConfirmViewModel viewModel = EldeLinConfirmActivity.this.getViewModel();
                        Objects.requireNonNull(viewModel);
                        // Runs in the view model's scope, so the request is bound to the view
                        // model rather than to this activity's lifecycle.
                        BuildersKt.launch(
                                ViewModelKt.getViewModelScope(viewModel),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new TransPackOrderRequest(viewModel, amount, null)
                        );
                    }

                } else if (billingState instanceof ChinaBillingClient.BillingState.Failure) {
                    // Duration 0 is Toast.LENGTH_SHORT; the text comes from the failure's string
                    // resource id.
                    Toast.makeText(EldeLinConfirmActivity.this, ((ChinaBillingClient.BillingState.Failure) billingState).getMsgId(), 0).show();
                }
            }
        });
    }

    @Override
    public void onBuyClicked() {
        InAppItem item = getViewModel().getItem().getValue();
        // With no item loaded the click does nothing, not even logging.
        if (item != null) {

            String checkedId;
            // buyOnce items log a different analytics event name from other items.
            if (item.property.buyOnce) {
                logEvent("pack_firstonly_order_buy", null);
            } else {
                logEvent("pack_trans_order_buy", null);
            }

            HomeBinding binding = (HomeBinding) getBinding();
            RadioGroup payGroup = binding.listBinding.radioGroup;
            // No selection (-1) or any id other than the two pay buttons falls through to "none".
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

            // Billing starts only when a pay method is chosen; otherwise the click ends after
            // logging.
            if (!"none".equals(checkedId)) {
                getPaymentManager().launchBillingFlow(this, item, 1, checkedId);
            }
        }
    }

}
