/*
 * Binds the main screen, a ConstraintLayout holding two FrameLayouts with three included layouts,
 * a title text, a swipe-refresh view, a list fragment container and a banner. mapBindings fills
 * ten slots. The three includes, empty, loading and permission guide, become child bindings. Each
 * include owns one local field and one dirty bit, and invalidation, pending checks, lifecycle
 * owner and execution are passed on to all three. Bit 3, set only by invalidateAll and the initial
 * all-ones value, makes executeBindings call TextViewUtil.setLoading on the title with false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class MainFragmentBinding extends MainBinding {

	public static final ViewDataBinding.IncludedLayouts includeBindings;
	public static final SparseIntArray viewIdMap;
	static {
		// Slot 1, the first FrameLayout, holds two includes: view_main_loading fills slot 5 and
		// view_main_permission_guide fills slot 6. Slot 2, the second FrameLayout, holds
		// view_main_empty in slot 4.
		includeBindings = new ViewDataBinding.IncludedLayouts(10);
		includeBindings.setIncludes(
				1, new String[] {"view_main_loading", "view_main_permission_guide"}, new int[] {5, 6}, new int[] {com.mingchuangyi.sujibao.R.layout.view_main_loading, com.mingchuangyi.sujibao.R.layout.view_main_permission_guide});
		includeBindings.setIncludes(
				2, new String[] {"view_main_empty"}, new int[] {4}, new int[] {com.mingchuangyi.sujibao.R.layout.view_main_empty});
		// Covers slots 7 to 9. Slots 0 to 3 are found by tag.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.swipeRefresh, 7);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.list_fragment, 8);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.main_banner, 9);
	}
	// views
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final android.widget.FrameLayout listContainer;

	public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
		// Ten slots, the same count used for includeBindings.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includeBindings, viewIdMap));
	}

	private MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount 3 gives local fields 0, 1 and 2 to the empty, loading and
		// permission-guide includes, matching onFieldChange. Slot 1 goes to the superclass as its
		// container, while slot 2 is kept below as this class's listContainer.
		super(bindingComponent, root, 3
				, (ListHeaderBinding) bindings[4]
				, (android.widget.FrameLayout) bindings[1]
				, (android.widget.TextView) bindings[3]
				, (android.widget.FrameLayout) bindings[8]
				, (ImageTextBinding3) bindings[5]
				, (ai.telvabex.vito.widget.MainBanner) bindings[9]
				, (TextBaseBinding) bindings[6]
				, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
				);
		// Each setContainedBinding call lets that include route its rebind requests through this
		// binding.
		setContainedBinding(this.emptyBinding);
		this.container.setTag(null);
		this.titleText.setTag(null);
		setContainedBinding(this.loadingBinding);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.listContainer = (android.widget.FrameLayout) bindings[2];
		this.listContainer.setTag(null);
		setContainedBinding(this.permissionGuideBinding);
		root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
		// Schedules the first bind after every field and child is in place.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets bit 3 only. Each include is invalidated on its own below.
				dirtyFlags = 0x8L;
		}
		emptyBinding.invalidateAll();
		loadingBinding.invalidateAll();
		permissionGuideBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Checks this binding's flags first, then each include in order. The first one that is
		// pending returns true.
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (emptyBinding.hasPendingBindings()) {
			return true;
		}
		if (loadingBinding.hasPendingBindings()) {
			return true;
		}
		if (permissionGuideBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId picks the include that changed: 0 is empty, 1 is loading and 2 is
		// permission guide. Any other id returns false.
		switch (localFieldId) {
			case 0 :
				return onChangeEmptyBinding((ListHeaderBinding) object, fieldId);
			case 1 :
				return onChangeLoadingBinding((ImageTextBinding3) object, fieldId);
			case 2 :
				return onChangePermissionGuideBinding((TextBaseBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeEmptyBinding(ListHeaderBinding EmptyBinding, int fieldId) {
		// Only fieldId 0 sets the include's bit (0x1 here, 0x2 for loading, 0x4 for the guide) and
		// asks for a rebind.
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLoadingBinding(ImageTextBinding3 LoadingBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePermissionGuideBinding(TextBaseBinding PermissionGuideBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Passes the same owner to each include so that their LiveData observers follow this binding's
	 * lifecycle.
	 */
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		emptyBinding.setLifecycleOwner(lifecycleOwner);
		loadingBinding.setLifecycleOwner(lifecycleOwner);
		permissionGuideBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the lock, so a change made while binding sets
			// fresh bits for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Bits 0 to 2 only mark this binding as pending. Only bit 3 triggers a view update here.
		if ((dirtyFlags & 0x8L) != 0) {
			app.logging.TextViewUtil.setLoading(this.titleText, false);
		}
		// The includes are executed after this binding's own update, in the order empty, loading,
		// then permission guide.
		executeBindingsOn(emptyBinding);
		executeBindingsOn(loadingBinding);
		executeBindingsOn(permissionGuideBinding);
	}
	// dirty flag
	public long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): emptyBinding
        flag 1 (0x2L): loadingBinding
        flag 2 (0x4L): permissionGuideBinding
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
