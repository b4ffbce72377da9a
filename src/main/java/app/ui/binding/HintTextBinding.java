/*
 * Binds a layout whose root is a single TextView, handing it to SingleTextBinding2 as titleText.
 * No id table is passed because the only mapped view is the root in slot 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class HintTextBinding extends SingleTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public long mDirtyFlags = -1L;

    public HintTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With a count of 1 and no id table, mapBindings returns just the root, so index 0 yields
        // the TextView itself.
        super(bindingComponent, root,
                0,
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, null)[0]);
        // Clears the layout tag on that same root view before the binding is registered on it.
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id, with nothing stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
