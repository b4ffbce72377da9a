/*
 * Abstract parent for a layout with a FrameLayout root and an embedded toolbar binding. It keeps
 * the ToolbarBindingBase as toolbarBinding, which is marked nullable, so callers must check it
 * before use.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarHostBindingBase extends ViewDataBinding {

    public ToolbarHostBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout layout
            , app.ui.binding.ToolbarBindingBase toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbar;
    }
    @Nullable
    public final app.ui.binding.ToolbarBindingBase toolbarBinding;
}
