/*
 * Shows the coin charge (purchase) history held in the view model's chargeItems LiveData as a
 * RecyclerView list. The constructor observes that LiveData and redraws the whole list on every
 * change, and getItemCount and getItem read its current value directly. Binding the row third from
 * the end asks the view model for more charge items. Each row draws its corners from its position,
 * and its action button passes the row's CoinHistory to the supplied listener.
 */
package app.eldelin;

import ai.telvabex.vito.data.model.CoinHistory;
import ai.telvabex.vito.data.model.Order;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;
import app.ui.binding.ButtonPanelBinding;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import kotlin.Result;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kotlin.ResultKt;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public final class CoinHistoryAdapter extends RecyclerView.Adapter<CoinHistoryAdapter.HistoryViewHolder> {
    public final LifecycleOwner lifecycleOwner;
    public final OnHistoryClickListener listener;
    public final CoinHistoryViewModel viewModel;

    public interface OnHistoryClickListener {
        void onHistoryClicked(CoinHistory coinHistory);
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ButtonPanelBinding binding;

        public HistoryViewHolder(ButtonPanelBinding buttonPanelBinding) {
            super(buttonPanelBinding.getRoot());
            this.binding = buttonPanelBinding;
            buttonPanelBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CoinHistoryViewModel.ChargeItem item;
                    // The position is read when the click happens, not at bind time, because
                    // holders are reused. -1 is RecyclerView's "no position", for example a row
                    // being removed, and the click is then dropped, as it is when getItem returns
                    // null.
                    if (HistoryViewHolder.this.getAdapterPosition() != -1 && (item = CoinHistoryAdapter.this.getItem(HistoryViewHolder.this.getAdapterPosition())) != null) {
                        CoinHistoryAdapter.this.listener.onHistoryClicked(item.history);
                    }
                }
            });
        }
    }

    public CoinHistoryAdapter(CoinHistoryViewModel coinHistoryViewModel, LifecycleOwner lifecycleOwner2, OnHistoryClickListener onHistoryClickListener) {
        this.viewModel = coinHistoryViewModel;
        this.lifecycleOwner = lifecycleOwner2;
        this.listener = onHistoryClickListener;
        // The observer is tied to the lifecycle owner, so updates stop once the owner is
        // destroyed. Every emitted list, even an identical one, triggers a full
        // notifyDataSetChanged.
        coinHistoryViewModel.chargeItems.observe(lifecycleOwner2, new Observer<List<? extends CoinHistoryViewModel.ChargeItem>>() {
            @Override
            public void onChanged(List<? extends CoinHistoryViewModel.ChargeItem> list) {
                CoinHistoryAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns null when the LiveData holds no list yet or the index is out of range. The exception
     * from get is wrapped as a Result failure and then turned into null, so every caller must
     * null-check.
     */
    public final CoinHistoryViewModel.ChargeItem getItem(int i) {
        Object chargeItem;
        try {
            List<CoinHistoryViewModel.ChargeItem> d = this.viewModel.chargeItems.getValue();
            chargeItem = d != null ? d.get(i) : null;
        } catch (Throwable th) {
            chargeItem = ResultKt.createFailure(th);
        }
        if (chargeItem instanceof Result.Failure) {
            return null;
        }
        return (CoinHistoryViewModel.ChargeItem) chargeItem;
    }

    @Override
    public int getItemCount() {
        List<CoinHistoryViewModel.ChargeItem> d = this.viewModel.chargeItems.getValue();
        if (d != null) {
            return d.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder historyViewHolder, int i) {
        // Triggers paging when the third-from-last row binds: with 20 items, binding index 17
        // calls loadChargeItems(false). With fewer than three items the target index is negative,
        // so this never fires.
        if (i == getItemCount() - 3) {
            this.viewModel.loadChargeItems(false);
        }
        CoinHistoryViewModel.ChargeItem item = getItem(i);
        if (item != null) {
            CoinHistory coinHistory = item.history;
            if (coinHistory != null) {
                View view = historyViewHolder.itemView;
                Context context = view.getContext();
                boolean z = true;
                // The format string depends only on whether freeCount is zero, and it later
                // receives the formatted count as its single argument.
                String string = context.getString(coinHistory.freeCount == 0L ? R.string.coin_history_free_count : R.string.coin_history_buy_count);
                ViewGroup viewGroup = historyViewHolder.binding.rootLayout;
                Drawable drawable = null;
                // One item gets all corners rounded, the first of several gets top corners, the
                // last gets bottom corners and middle rows are plain white, so the list reads as
                // one card.
                if (i == 0) {
                    if (getItemCount() == 1) {
                        drawable = context.getDrawable(R.drawable.bg_rectangle_round_6dp);
                    } else {
                        drawable = context.getDrawable(R.drawable.bg_rectangle_round_top_6dp);
                    }
                } else if (i == getItemCount() - 1) {
                    drawable = context.getDrawable(R.drawable.bg_rectangle_round_bottom_6dp);
                } else {
                    drawable = new ColorDrawable(context.getColor(R.color.color_white));
                }
                viewGroup.setBackground(drawable);
                TextView textView = historyViewHolder.binding.titleText;
                String str = "#,###";
                // Groups thousands with the default locale's separator, e.g. 12345 becomes
                // "12,345" where the separator is a comma.
                String format = new DecimalFormat(str).format(Integer.valueOf(coinHistory.count));
                textView.setText(String.format(string, Arrays.copyOf(new Object[]{format}, 1)));
                TextView textView2 = historyViewHolder.binding.subtitleText;
                textView2.setText(AppExtensionsKt.toHistoryDateTimeString(coinHistory.date));
                // The price is appended in parentheses only when it is positive, and zero or
                // negative prices add nothing after the title.
                String str2 = coinHistory.price > 0L ? new StringBuilder().append('(').append(AppExtensionsKt.formatPrice(coinHistory.price)).append(')').toString() : "";
                TextView textView3 = historyViewHolder.binding.footerText;
                textView3.setText(coinHistory.title + str2);
                TextView textView4 = historyViewHolder.binding.footerText;
                Order order = coinHistory.order;
                String str3 = order != null ? order.platform : null;
                int i2 = 0;
                if (str3 != null) {
                    // The platform is matched by hash and then confirmed with equals. Only "wxpay"
                    // and "alipay" get an icon, and any other value or a missing order leaves the
                    // id 0.
                    int hashCode = str3.hashCode();
                    if (hashCode != -1414960566) {
                        if (hashCode == 113584679 && str3.equals("wxpay")) {
                            i2 = R.drawable.ic_wechat_pay;
                        }
                    } else if (str3.equals("alipay")) {
                        i2 = R.drawable.ic_ali_pay;
                    }
                }
                // An id of 0 clears the start drawable, so a recycled row never keeps an icon from
                // an earlier platform.
                textView4.setCompoundDrawablesWithIntrinsicBounds(i2, 0, 0, 0);
                Button button = historyViewHolder.binding.actionButton;
                // The button shows only for refund status TRUE and the detail text only for DONE.
                // Both are set on every bind so reused rows don't keep stale visibility.
                ViewUtils.setVisibleOrGone(button, coinHistory.refundStatus == CoinHistory.RefundStatus.TRUE, false);
                TextView textView5 = historyViewHolder.binding.detailText;
                if (coinHistory.refundStatus != CoinHistory.RefundStatus.DONE) {
                    z = false;
                }
                ViewUtils.setVisibleOrGone(textView5, z, false);
            }
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        ButtonPanelBinding buttonPanelBinding = (ButtonPanelBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_coin_history_charge, viewGroup, false);
        return new HistoryViewHolder(buttonPanelBinding);
    }
}
