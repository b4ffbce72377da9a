package ai.telvabex.vito.ui.eldelin;

import ai.telvabex.vito.data.model.CoinHistory;
import ai.telvabex.vito.data.model.Order;

import android.os.Bundle;
import android.widget.TextView;

import app.auth.AppExtensionsKt;
import app.eldelin.CoinRefundViewModel;
import app.eldelin.RefundSuccessCallback;
import app.logging.ActionRunner;
import app.logging.NullableCallback;
import app.ui.BindingActivity;
import app.ui.binding.ToolbarBindingBase;
import app.ui.binding.ToolbarContentBinding;
import app.ui.dialog.MessageDialog;

import com.mingchuangyi.sujibao.R;

import h0.d;
import h0.g;
import h0.w.c.k;
import h0.w.c.l;

import java.io.Serializable;
import java.util.Arrays;

import o.q.c.b0;
import o.s.g0_2;

/**
 * Screen to confirm a refund of one coin purchase passed in as the "history" extra.
 */
public final class CoinRefundActivity extends BindingActivity<ToolbarContentBinding> {
    public static final int REQUEST_COIN_REFUND;
    public final h0.c_2 viewModel;

    static {
        REQUEST_COIN_REFUND = 0;
    }

    public CoinRefundActivity() {
        // Passes the history from the intent as view model parameters
        final class HistoryParametersProvider extends l implements h0.w.b.a {
            @Override
            public Object e() {
                Object[] parameters = new Object[1];
                Serializable serializableExtra = CoinRefundActivity.this.getIntent().getSerializableExtra("history");
                // A missing or mistyped extra gives a null history, and onCreate then fails when
                // it reads history fields.
                parameters[0] = (CoinHistory) (!(serializableExtra instanceof CoinHistory) ? null : serializableExtra);
                return e0.l.c.f.a.V1(parameters);
            }

            public HistoryParametersProvider() {
                super(0);
            }
        }
        HistoryParametersProvider parametersProvider = new HistoryParametersProvider();
        this.viewModel = e0.l.c.f.a.K1(d.SYNCHRONIZED, new KoinViewModelProvider(this, null, parametersProvider));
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
        toolbarBindingBase.N(this);
        toolbarBindingBase.backButton.setOnClickListener(new ClickAction(0, this));
        TextView textView = toolbarBindingBase.titleText;
        k.d(textView, "title");
        textView.setText(getString(R.string.coin_history_refund));
        TextView textView2 = ((ToolbarContentBinding) getBinding()).summaryText;
        k.d(textView2, "binding.date");
        textView2.setText(AppExtensionsKt.toHistoryDateTimeString(getViewModel().history.date));
        TextView textView3 = ((ToolbarContentBinding) getBinding()).detailText;
        k.d(textView3, "binding.title");
        // Example: title "Pack" with price 600 shows as "Pack(-" + formatted 600 + ")".
        textView3.setText(getViewModel().history.title + "(-" + AppExtensionsKt.formatPrice(getViewModel().history.price, null, 1) + ')');
        TextView textView4 = ((ToolbarContentBinding) getBinding()).detailText;
        Order order = getViewModel().history.order;
        String platform = order != null ? order.platform : null;
        int i = 0;
        if (platform != null) {
            // Matching on the hash code first, then equals, picks the payment icon; any other or
            // missing platform leaves 0, meaning no drawable.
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
        // A free count of exactly 0 selects the free-count string, and anything else selects the
        // bought-count string.
        String string = getString(getViewModel().history.freeCount == 0L ? R.string.coin_history_free_count : R.string.coin_history_buy_count);
        k.d(string, "getString(\n            i\u2026t\n            }\n        )");
        TextView textView5 = ((ToolbarContentBinding) getBinding()).titleText;
        k.d(textView5, "binding.amount");
        // The template must take exactly one integer argument, the coin count.
        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(getViewModel().history.count)}, 1));
        k.d(format, "java.lang.String.format(format, *args)");
        textView5.setText(format);
        ((ToolbarContentBinding) getBinding()).actionButton.setOnClickListener(new ClickAction(1, this));
        getViewModel().loading.f(this, loadingObserver);
        getViewModel().refundResult.f(this, new g0_2() {
            @Override
            public void d(Object value) {
                if (!(Boolean) value) {
                    CoinRefundActivity coinRefundActivity = CoinRefundActivity.this;
                    b0 H = coinRefundActivity.H();
                    k.d(H, "supportFragmentManager");
                    k.e(coinRefundActivity, "context");
                    k.e(H, "fragmentManager");
                    String string2 = coinRefundActivity.getString(R.string.common_error_msg);
                    String string3 = coinRefundActivity.getString(R.string.OK);
                    g okButton = new g<>(string3, new NullableCallback(null));
                    o.q.c.l dialog = new MessageDialog(null, null, string2, null, okButton, null, null, null, 235);
                    // The dialog cannot be cancelled, so the user must press OK.
                    dialog.g1(false);
                    // The tag check stops a repeated result from stacking a second dialog.
                    if (H.I("server_error") == null) {
                        dialog.i1(H, "server_error");
                    }
                } else {
                    CoinRefundActivity coinRefundActivity2 = CoinRefundActivity.this;
                    b0 H2 = coinRefundActivity2.H();
                    k.d(H2, "supportFragmentManager");
                    RefundSuccessCallback refundSuccessCallback = new RefundSuccessCallback(this);
                    k.e(coinRefundActivity2, "context");
                    k.e(H2, "fragmentManager");
                    k.e(refundSuccessCallback, "callback");
                    String string4 = coinRefundActivity2.getString(R.string.coin_history_refund_success_msg);
                    String string5 = coinRefundActivity2.getString(R.string.OK);
                    g okButton2 = new g<>(string5, new ActionRunner(refundSuccessCallback));
                    o.q.c.l dialog2 = new MessageDialog(null, null, string4, null, okButton2, null, null, null, 235);
                    dialog2.g1(false);
                    // The same guard applies to the success dialog, whose OK runs the success
                    // callback.
                    if (H2.I("coin_refund_success") == null) {
                        dialog2.i1(H2, "coin_refund_success");
                    }
                }
            }
        });
    }
}
