/*
 * Keeps the views of one option row, a RadioButton and four TextViews, as final fields that the
 * constructor assigns once and the code filling the row reads directly.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_membership_in_app_item, in the form the data-binding compiler generates;
 * ProductItemBindingBase passes its views up under these names.
 */
public abstract class ItemMembershipInAppItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.RadioButton radio;
    @NonNull
    public final android.widget.TextView tag;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Four of the five parameters are TextView, so their order (description, price, then tag and
     * title after radio, as the fields are declared) is the only thing that puts each view into
     * its field.
     */
    protected ItemMembershipInAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView description
            , android.widget.TextView price
            , android.widget.RadioButton radio
            , android.widget.TextView tag
            , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.price = price;
        this.radio = radio;
        this.tag = tag;
        this.title = title;
    }
}
