/*
 * Holds a confirm button text, a partner name text and a record date text for a data-bound record
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecordBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    // views
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView partnerName;
    @NonNull
    public final TextView recDate;

    /**
     * Four TextViews arrive in the order confirm, partner name, date, title. A swap would still
     * compile, so subclasses must keep this order.
     */
    public RecordBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView btnConfirm, TextView partnerName, TextView recDate, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.partnerName = partnerName;
        this.recDate = recDate;
    }

}
