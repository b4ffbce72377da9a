/*
 * Base binding with no view fields. It only forwards the component, the root view and the
 * observable-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleLayoutBinding extends ViewDataBinding {

    public AbstractSingleLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

}
