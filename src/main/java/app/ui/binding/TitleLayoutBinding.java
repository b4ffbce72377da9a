/*
 * Binds a title layout made of a root LinearLayout and one title view, using two slots. There are
 * no expressions, variables or observed fields, so a bind only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleLayoutBinding extends TitleBinding3 {

	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		// The title, found by id, fills slot 1. Slot 0 is the root, found by tag.
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.title, 1);
	}
	// views
	public final android.widget.LinearLayout rootLayout;

	public TitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
		// Two slots and no included layouts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
	}

	private TitleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[1]
				);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		// The root was found by tag, so its tag is cleared. The title was found by id and is left
		// as it is.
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
			// No view takes a value here, so the flags are just cleared.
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
