/*
 * Shows coin usage entries from the view model's usageItems LiveData as a RecyclerView list and
 * redraws everything whenever that LiveData emits. Binding the third-from-last row requests more
 * usage items. Each row shows the deducted count, the date, the partner and a summary of the first
 * record, and tapping a row sends that record to the listener through a per-bind
 * UsageItemClickListener.
 */
package app.eldelin;

import ai.telvabex.vito.data.model.Record;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;
import app.ui.binding.FourTextBinding;

import com.mingchuangyi.sujibao.R;

import kotlin.Result;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kotlin.ResultKt;

import java.util.List;

public final class CoinUsageAdapter extends RecyclerView.Adapter<CoinUsageAdapter.UsageViewHolder> {
    public final LifecycleOwner lifecycleOwner;
    public final OnUsageClickListener listener;
    public final CoinHistoryViewModel viewModel;

    public interface OnUsageClickListener {
        void onUsageClicked(Record record);
    }

    /**
     * This holder sets no click handling itself, because the row listener is replaced on each bind
     * to capture the current item.
     */
    public static final class UsageViewHolder extends RecyclerView.ViewHolder {
        public final FourTextBinding binding;

        public UsageViewHolder(FourTextBinding fourTextBinding) {
            super(fourTextBinding.getRoot());
            this.binding = fourTextBinding;
        }
    }

    public CoinUsageAdapter(CoinHistoryViewModel coinHistoryViewModel, LifecycleOwner lifecycleOwner2, OnUsageClickListener onUsageClickListener) {
        this.viewModel = coinHistoryViewModel;
        this.lifecycleOwner = lifecycleOwner2;
        this.listener = onUsageClickListener;
        coinHistoryViewModel.usageItems.observe(lifecycleOwner2, new Observer<List<? extends CoinHistoryViewModel.UsageItem>>() {
            @Override
            public void onChanged(List<? extends CoinHistoryViewModel.UsageItem> list) {
                CoinUsageAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        List<CoinHistoryViewModel.UsageItem> d = this.viewModel.usageItems.getValue();
        if (d != null) {
            return d.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(UsageViewHolder usageViewHolder, int i) {
        // Same paging rule as the charge list: with 10 items, binding index 7 calls
        // loadUsageItems(false), and lists shorter than three never trigger it.
        if (i == getItemCount() - 3) {
            this.viewModel.loadUsageItems(false);
        }
        // A missing list leaves null and an out-of-range index becomes a Result failure, and in
        // both cases the row is left unbound.
        Object usageItem = null;
        try {
            List<CoinHistoryViewModel.UsageItem> d = this.viewModel.usageItems.getValue();
            if (d != null) {
                usageItem = d.get(i);
            }
        } catch (Throwable th) {
            usageItem = ResultKt.createFailure(th);
        }
        if (!(usageItem instanceof Result.Failure)) {
            CoinHistoryViewModel.UsageItem usageItem2 = (CoinHistoryViewModel.UsageItem) usageItem;
            if (usageItem2 != null) {
                View view = usageViewHolder.itemView;
                Context context = view.getContext();
                Context context2 = usageViewHolder.binding.getRoot().getContext();
                String string = context2.getString(R.string.count_with_unit, String.valueOf(usageItem2.history.count));
                ViewGroup viewGroup = usageViewHolder.binding.root;
                Drawable drawable = null;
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
                TextView textView = usageViewHolder.binding.firstText;
                StringBuilder sb = new StringBuilder();
                // The minus prefix marks coins as spent: a count of 5 yields "-" followed by the
                // count_with_unit text for "5".
                sb.append('-');
                sb.append(string);
                textView.setText(sb.toString());
                TextView textView2 = usageViewHolder.binding.secondText;
                textView2.setText(AppExtensionsKt.toHistoryDateTimeString(usageItem2.history.date));
                TextView textView3 = usageViewHolder.binding.thirdText;
                Record record = usageItem2.firstRecord;
                // The partner name is preferred, then the partner number converted by
                // toLocalNumber, and the text is set to null when both are missing.
                String str = record.partnerName;
                if (str == null) {
                    String str2 = record.partnerNumber;
                    if (str2 != null) {
                        str = AppExtensionsKt.toLocalNumber(str2);
                    } else {
                        str = null;
                    }
                }
                textView3.setText(str);
                String historyDateTimeString = AppExtensionsKt.toHistoryDateTimeString(record.recDate);
                String formatDuration = AppExtensionsKt.formatDuration(record.duration);
                // When more than one record exists, the suffix counts the others: 3 records give
                // "외 2건", while one record gives an empty suffix.
                String str3 = usageItem2.totalRecordCount > 1 ? new StringBuilder("외 ").append(usageItem2.totalRecordCount - 1).append('건').toString() : "";
                TextView textView4 = usageViewHolder.binding.fourthText;
                // Joins the record date, the duration in parentheses and the suffix, so an empty
                // suffix leaves a trailing space.
                textView4.setText(historyDateTimeString + " (" + formatDuration + ") " + str3);
                // A fresh listener on every bind ties the row to the item it now shows, so a
                // reused row never reports an earlier item.
                usageViewHolder.binding.root.setOnClickListener(new UsageItemClickListener(this, usageItem2));
            }
        }
    }

    @Override
    public UsageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FourTextBinding fourTextBinding = (FourTextBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_coin_history_usage, viewGroup, false);
        return new UsageViewHolder(fourTextBinding);
    }
}
