/*
 * Binds a layout whose root CoordinatorLayout holds an AppBarLayout with an included search
 * toolbar. The constructor resolves every view into a six-slot array through
 * ViewDataBinding.mapBindings and hands four of them to AbstractFrameHeaderBinding. It also makes
 * the included InputBarBinding a child of this binding. dirtyFlags bit 0 is set when the include
 * reports a change through onFieldChange, and bit 1 is set by invalidateAll. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the same call on to
 * headerBinding, so the include is invalidated, checked, given a lifecycle owner and executed
 * along with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class AppBarBinding2 extends AbstractFrameHeaderBinding {

	public static final ViewDataBinding.IncludedLayouts includeBindings;
	public static final SparseIntArray viewIdMap;
	static {
		// The size 6 matches the slot count given to mapBindings. The call on index 1, the app
		// bar, declares that its include named toolbar_search fills slot 2 with a binding of
		// layout toolbar_search.
		includeBindings = new ViewDataBinding.IncludedLayouts(6);
		includeBindings.setIncludes(
				1, new String[] {"toolbar_search"}, new int[] {2}, new int[] {com.mingchuangyi.sujibao.R.layout.toolbar_search});
		// Maps view ids to array slots for views that mapBindings does not find by tag. For
		// example, the view with id container lands in slot 3, which the private constructor casts
		// to FrameLayout.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.container, 3);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.percent, 5);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.search_loading, 4);
	}
	// views
	public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
	public final com.google.android.material.appbar.AppBarLayout appBar;

	public AppBarBinding2(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the view tree under root and returns the filled array. Slot 0 is the
		// coordinator, slot 1 the app bar, slot 2 the include, and slots 3 to 5 the id-mapped
		// views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includeBindings, viewIdMap));
	}

	private AppBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A localFieldCount of 1 reserves local field 0 for the included header binding, which is
		// the id onFieldChange switches on. The casts must keep the superclass parameter order:
		// container, percent, search_loading, then the include.
		super(bindingComponent, root, 1
				, (android.widget.FrameLayout) bindings[3]
				, (android.widget.TextView) bindings[5]
				, (android.widget.FrameLayout) bindings[4]
				, (InputBarBinding) bindings[2]
				);
		this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
		// Clears the tag that mapBindings used to find this view.
		this.coordinator.setTag(null);
		this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
		this.appBar.setTag(null);
		// Registers this binding as the container of the include, so a rebind the include requests
		// goes through this binding.
		setContainedBinding(this.headerBinding);
		// Stores this binding on the root view, which lets the root be mapped back to its binding
		// later.
		root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
		// Runs last, after every field is assigned, to schedule the first bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the initial all-ones value with only bit 1. The include is then
				// invalidated on its own.
				dirtyFlags = 0x2L;
		}
		headerBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Checks this binding's own flags first and the include second. A change in either one
			// counts as pending.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeHeaderBinding((InputBarBinding) object, fieldId);
		}
		return false;
	}
	/**
	 * Only fieldId 0 marks bit 0 and returns true, which tells the caller that a rebind is needed.
	 * Any other fieldId is ignored and returns false.
	 */
	private boolean onChangeHeaderBinding(InputBarBinding HeaderBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		headerBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// The flags are cleared without being read, because no bit drives a view update here.
			// The only work is executing the include.
			this.dirtyFlags = 0;
		}
		executeBindingsOn(headerBinding);
	}
	// dirty flag
	public long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
