/*
 * Binds a layout whose root is itself a single TextView. mapBindings, given one slot and no id
 * table, returns only the root, which becomes the superclass's text view. There are no variables
 * or observed fields; dirtyFlags only tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextBinding extends TextViewBinding {


    public long dirtyFlags = -1;

    public TextBinding(DataBindingComponent bindingComponent,
                       View root) {
        // Slot 0 is the layout root. The cast fails unless that root is a TextView.
        super(bindingComponent, root, 0
                , (android.widget.TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        // Here textView is the root view itself, so clearing its tag comes just before setRootTag
        // tags it with this binding.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The one pending bit. executeBindings just clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is reported as set, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }
}
