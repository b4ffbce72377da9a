/*
 * Holds a confirm button text, a purchase count text and a total count text for a data-bound
 * purchase layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PurchaseBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    // views
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView buyCount;
    @NonNull
    public final TextView totalCount;

    /**
     * The parameter order is confirm, buy count, total. Subclasses must keep it, because all three
     * are TextViews and a swap would still compile.
     */
    public PurchaseBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView btnConfirm, TextView buyCount, TextView totalCount) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.buyCount = buyCount;
        this.totalCount = totalCount;
    }

}
