/*
 * Exposes the inflated layout's root LinearLayout as one final field. The protected constructor
 * stores it after ViewDataBinding takes the root; nothing is bound or observed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    protected SimpleContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
