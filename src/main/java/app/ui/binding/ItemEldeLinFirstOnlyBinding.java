/*
 * Base binding holding seven views of one item: btnBuy, a divider View and five TextViews, each
 * fixed once from the constructor a subclass calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_coin_shop_first_only, in the form the data-binding compiler generates;
 * ActionButtonBinding passes its views up under these names.
 */
public abstract class ItemEldeLinFirstOnlyBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBuy;
    @NonNull
    public final TextView description;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView firstOnlyTag;
    @NonNull
    public final TextView priceDiscounted;
    @NonNull
    public final TextView priceOrigin;
    @NonNull
    public final TextView title;

    /**
     * Five parameters are TextViews (description, firstOnlyTag, priceDiscounted, priceOrigin and
     * title), so a subclass passing them out of this order compiles but fills the wrong fields.
     */
    protected ItemEldeLinFirstOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnBuy
            , TextView description
            , View divider
            , TextView firstOnlyTag
            , TextView priceDiscounted
            , TextView priceOrigin
            , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuy = btnBuy;
        this.description = description;
        this.divider = divider;
        this.firstOnlyTag = firstOnlyTag;
        this.priceDiscounted = priceDiscounted;
        this.priceOrigin = priceOrigin;
        this.title = title;
    }
}
