/*
 * Base binding that holds one Button, btnGuide, fixed once by the constructor a subclass calls.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_coin_shop_empty, in the form the data-binding compiler generates;
 * GuideButtonBindingBase passes its views up under these names.
 */
public abstract class ItemEldeLinEmptyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnGuide;

    protected ItemEldeLinEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned after the superclass constructor, so ViewDataBinding's setup runs before this
        // field is set.
        this.btnGuide = btnGuide;
    }
}
