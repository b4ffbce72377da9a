/*
 * Holds six views of a product row on top of ItemMembershipInAppItemBinding. The constructor gives
 * five of them to the parent and then stores all six again in its own final fields. The same view
 * objects are therefore reachable under both classes' field names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBindingBase extends ItemMembershipInAppItemBinding {
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.RadioButton radio;
    @NonNull
    public final android.widget.TextView tag;
    @NonNull
    public final android.widget.TextView title;

    protected ProductItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView description
            , android.widget.TextView subtitleText
            , android.widget.TextView price
            , android.widget.RadioButton radio
            , android.widget.TextView tag
            , android.widget.TextView title) {
        // subtitleText is the one view left out of the parent call, so only this class exposes it.
        super(_bindingComponent, _root, _localFieldCount, description, price, radio, tag, title);
        this.description = description;
        this.subtitleText = subtitleText;
        this.price = price;
        this.radio = radio;
        this.tag = tag;
        this.title = title;
    }
}
