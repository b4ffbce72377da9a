/*
 * Binds a layout that is only a root LinearLayout with no expressions. The constructor maps that
 * single view, clears its tag and schedules a bind that does nothing but clear the flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearLayoutBinding extends PlainBinding {

	// views
	public final android.widget.LinearLayout rootLayout;

	public LinearLayoutBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0
				);
		// The superclass constructor runs first. Then mapBindings is called with one slot and no
		// include or id maps, so slot 0 is the root LinearLayout.
		this.rootLayout = (android.widget.LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts) null, (android.util.SparseIntArray) null)[0];
		this.rootLayout.setTag(null);
		root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0 only makes hasPendingBindings true until the next executeBindings.
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Nothing is bound, so clearing the flags is all that happens.
			this.dirtyFlags = 0;
		}
	}
	// dirty flag
	public long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
