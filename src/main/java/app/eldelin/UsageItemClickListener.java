/*
 * A row click handler that is built for one usage item on each bind and sends that item's first
 * record to the adapter's OnUsageClickListener.
 */
package app.eldelin;

import android.view.View;

public final class UsageItemClickListener implements View.OnClickListener {
    public final CoinHistoryViewModel.UsageItem item;
    public final CoinUsageAdapter adapter;

    public UsageItemClickListener(CoinUsageAdapter coinUsageAdapter, CoinHistoryViewModel.UsageItem usageItem) {
        this.adapter = coinUsageAdapter;
        this.item = usageItem;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onUsageClicked(this.item.firstRecord);
    }
}
