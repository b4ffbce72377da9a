/*
 * Base binding holding one TextView, serviceTerm, set once from the constructor a subclass calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_coin_shop_fixed_footer, in the form the data-binding compiler generates;
 * LabelValueBaseBinding passes its views up under these names.
 */
public abstract class ItemEldeLinFixedFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView serviceTerm;

    protected ItemEldeLinFixedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView serviceTerm) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set after ViewDataBinding's constructor has run, as in the other binding bases here.
        this.serviceTerm = serviceTerm;
    }
}
