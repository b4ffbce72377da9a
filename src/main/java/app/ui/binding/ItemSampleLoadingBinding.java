/*
 * Adds nothing to ViewDataBinding but a constructor that forwards the binding component, root and
 * field count unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the loading row of the sample chat; the layout names no views besides its root.
 */
public abstract class ItemSampleLoadingBinding extends ViewDataBinding {

    protected ItemSampleLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
