/*
 * Base binding with no view fields; its constructor only hands the component, root and local field
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_coin_shop_complete, in the form the data-binding compiler generates;
 * PlainBinding passes its views up under these names.
 */
public abstract class ItemEldeLinCompleteBinding extends ViewDataBinding {

    protected ItemEldeLinCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
