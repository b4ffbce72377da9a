/*
 * Holds three TextView references for one layout, so callers read them as fields instead of
 * looking views up; a subclass finds the views and hands them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_coin_shop_pack_header, in the form the data-binding compiler generates;
 * PriceItemBindingBase passes its views up under these names.
 */
public abstract class ItemEldeLinPackHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView bestValueTag;
    @NonNull
    public final android.widget.TextView subTitle;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Parameters follow the field order; subTitle and title are both TextView, so swapping them
     * still compiles but binds the wrong view.
     */
    protected ItemEldeLinPackHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView bestValueTag
            , android.widget.TextView subTitle
            , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bestValueTag = bestValueTag;
        this.subTitle = subTitle;
        this.title = title;
    }
}
