/*
 * Gives callers direct access to one Button and one TextView of its layout; click handling and
 * text are left to whoever holds the binding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_membership_footer, in the form the data-binding compiler generates;
 * ButtonTextBinding2 passes its views up under these names.
 */
public abstract class ItemMembershipFooterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button coinShop;
    @NonNull
    public final android.widget.TextView serviceTerm;

    /**
     * Both views arrive already found in the root; the constructor only stores them.
     */
    protected ItemMembershipFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button coinShop
            , android.widget.TextView serviceTerm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinShop = coinShop;
        this.serviceTerm = serviceTerm;
    }
}
