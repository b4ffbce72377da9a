/*
 * Refund screen for one coin history entry passed as the "history" extra. CoinRefundViewModel is
 * resolved lazily through Koin with that entry as its parameter. onCreate fills the toolbar, date,
 * title with price, payment platform icon and coin count from the view model's history. It then
 * wires the refund button (ClickAction id 1) and two observers. progress drives the inherited
 * loading observer. refundDone shows a non-cancelable error dialog on false, or a success dialog
 * on true whose OK runs RefundFinishAction.
 */
package ai.telvabex.vito.ui.eldelin;

import ai.telvabex.vito.data.model.CoinHistory;
import ai.telvabex.vito.data.model.Order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.auth.AppExtensionsKt;
import app.eldelin.CoinRefundViewModel;
import app.eldelin.RefundFinishAction;
import app.logging.ActionRunner;
import app.logging.NullableCallback;
import app.ui.BindingActivity;
import app.ui.binding.ToolbarBindingBase;
import app.ui.binding.ToolbarContentBinding;
import app.ui.dialog.MessageDialog;

import com.mingchuangyi.sujibao.R;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParametersKt;

public final class CoinRefundActivity extends BindingActivity<ToolbarContentBinding> {
    /**
     * Request code constant, assigned 0 in the static initializer.
     */
    public static final int REQUEST_COIN_REFUND;
    /**
     * Created on first getViewModel call and cached; SYNCHRONIZED makes concurrent first access
     * produce one instance.
     */
    public final Lazy viewModel;

    static {
        REQUEST_COIN_REFUND = 0;
    }

    public CoinRefundActivity() {
        // Passes the history from the intent as view model parameters
        final class HistoryParametersProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Object[] parameters = new Object[1];
                Serializable serializableExtra = CoinRefundActivity.this.getIntent().getSerializableExtra("history");
                // A missing or differently typed extra becomes a null parameter here; onCreate
                // then reads history fields without null checks.
                parameters[0] = (CoinHistory) (!(serializableExtra instanceof CoinHistory) ? null : serializableExtra);
                return DefinitionParametersKt.parametersOf(parameters);
            }

            public HistoryParametersProvider() {
                super(0);
            }
        }
        HistoryParametersProvider parametersProvider = new HistoryParametersProvider();
        // Deferred so the intent is read in onCreate, after the activity has one, not in the
        // constructor.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinViewModelProvider(this, null, parametersProvider));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_coin_refund;
    }

    public final CoinRefundViewModel getViewModel() {
        return (CoinRefundViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ToolbarBindingBase toolbarBindingBase = ((ToolbarContentBinding) getBinding()).toolbarBinding;
        toolbarBindingBase.setLifecycleOwner(this);
        // The toolbar back button uses ClickAction id 0, which routes through the back dispatcher.
        toolbarBindingBase.backButton.setOnClickListener(new ClickAction(0, this));
        TextView textView = toolbarBindingBase.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "title");
        textView.setText(getString(R.string.coin_history_refund));
        TextView textView2 = ((ToolbarContentBinding) getBinding()).summaryText;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.date");
        // Date text comes from the history entry formatted by toHistoryDateTimeString.
        textView2.setText(AppExtensionsKt.toHistoryDateTimeString(getViewModel().history.date));
        TextView textView3 = ((ToolbarContentBinding) getBinding()).detailText;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.title");
        // With a formatted price P, the text reads "title(-P)".
        textView3.setText(getViewModel().history.title + "(-" + AppExtensionsKt.formatPrice(getViewModel().history.price) + ')');
        // The same detail view also gets the payment platform icon on its left side.
        TextView textView4 = ((ToolbarContentBinding) getBinding()).detailText;
        Order order = getViewModel().history.order;
        String platform = order != null ? order.platform : null;
        // 0 means no drawable, so a null order, null platform or unrecognised platform shows no
        // icon.
        int i = 0;
        if (platform != null) {
            // String switch form: the hash is compared first and equals confirms the match, so a
            // hash collision cannot pick the wrong icon.
            int hashCode = platform.hashCode();
            if (hashCode != -1414960566) {
                if (hashCode == 113584679 && platform.equals("wxpay")) {
                    i = R.drawable.ic_wechat_pay;
                }
            } else if (platform.equals("alipay")) {
                i = R.drawable.ic_ali_pay;
            }
        }
        textView4.setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
        // Picks the format string by whether freeCount is zero; both strings are filled with count
        // below.
        String string = getString(getViewModel().history.freeCount == 0L ? R.string.coin_history_free_count : R.string.coin_history_buy_count);
        Intrinsics.checkNotNullExpressionValue(string, "getString(\n            i\u2026t\n            }\n        )");
        TextView textView5 = ((ToolbarContentBinding) getBinding()).titleText;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.amount");
        // Count is boxed as the sole format argument and formatted with the default locale, e.g.
        // count 5 fills the placeholder with 5.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(getViewModel().history.count)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView5.setText(format);
        ((ToolbarContentBinding) getBinding()).actionButton.setOnClickListener(new ClickAction(1, this));
        // loadingObserver is inherited from the base activity and shows loading state while
        // progress changes.
        getViewModel().progress.observe(this, loadingObserver);
        getViewModel().refundDone.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // A null value would throw when unboxed; false shows the error dialog and true
                // shows the success dialog.
                if (!(Boolean) value) {
                    CoinRefundActivity coinRefundActivity = CoinRefundActivity.this;
                    FragmentManager H = coinRefundActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(H, "supportFragmentManager");
                    Intrinsics.checkNotNullParameter(coinRefundActivity, "context");
                    Intrinsics.checkNotNullParameter(H, "fragmentManager");
                    String string2 = coinRefundActivity.getString(R.string.common_error_msg);
                    String string3 = coinRefundActivity.getString(R.string.OK);
                    Pair okButton = new Pair<>(string3, new NullableCallback(null));
                    DialogFragment dialog = new MessageDialog(null, null, string2, null, okButton, null, null, null);
                    // Non-cancelable, so the dialog closes only through its OK button.
                    dialog.setCancelable(false);
                    // The tag check keeps a second copy from stacking if refundDone emits again or
                    // the restored dialog already exists after recreation.
                    if (H.findFragmentByTag("server_error") == null) {
                        dialog.show(H, "server_error");
                    }
                } else {
                    CoinRefundActivity coinRefundActivity2 = CoinRefundActivity.this;
                    FragmentManager H2 = coinRefundActivity2.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(H2, "supportFragmentManager");
                    RefundFinishAction refundSuccessCallback = new RefundFinishAction(CoinRefundActivity.this);
                    Intrinsics.checkNotNullParameter(coinRefundActivity2, "context");
                    Intrinsics.checkNotNullParameter(H2, "fragmentManager");
                    Intrinsics.checkNotNullParameter(refundSuccessCallback, "callback");
                    String string4 = coinRefundActivity2.getString(R.string.coin_history_refund_success_msg);
                    String string5 = coinRefundActivity2.getString(R.string.OK);
                    // OK runs RefundFinishAction through ActionRunner.
                    Pair okButton2 = new Pair<>(string5, new ActionRunner(refundSuccessCallback));
                    DialogFragment dialog2 = new MessageDialog(null, null, string4, null, okButton2, null, null, null);
                    dialog2.setCancelable(false);
                    // Same duplicate guard as the error dialog, under its own tag.
                    if (H2.findFragmentByTag("coin_refund_success") == null) {
                        dialog2.show(H2, "coin_refund_success");
                    }
                }
            }
        });
    }
}
