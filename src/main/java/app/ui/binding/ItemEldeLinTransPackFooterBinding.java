/*
 * Wraps one layout whose only named view is a TextView, kept as the final field desc after the
 * root and field count go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_coin_shop_trans_pack_footer, in the form the data-binding compiler generates;
 * DescBinding passes its views up under these names.
 */
public abstract class ItemEldeLinTransPackFooterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView desc;

    protected ItemEldeLinTransPackFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView desc) {
        // Java requires the parent constructor to run first, so the field is set only afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
    }
}
