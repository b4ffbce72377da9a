/*
 * Binds a profile item row whose root is a ConstraintLayout, using seven slots. The root is found
 * by tag, and the six child views come from id mappings. There are no expressions, variables or
 * observed fields, so a bind only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileItemBinding extends ProfileGuideBinding {

	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		// Slots 1 to 6 all come from ids, so only slot 0, the root, has its tag cleared in the
		// constructor.
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.guideline_profileimage_end, 1);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.profile_view, 2);
		// The title and message ids come from the app's own R class.
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.title, 3);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.guide_tag, 4);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.message, 5);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.created_time, 6);
	}
	// views
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
		// Seven slots and no included layouts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
	}

	private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the superclass order: created_time (slot 6), guide_tag (slot 4),
		// guideline (slot 1), message (slot 5), profile_view (slot 2) and title (slot 3).
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[6]
				, (android.widget.ImageView) bindings[4]
				, (androidx.constraintlayout.widget.Guideline) bindings[1]
				, (android.widget.TextView) bindings[5]
				, (ai.telvabex.vito.ui.view.ProfileImageView) bindings[2]
				, (android.widget.TextView) bindings[3]
				);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0 only keeps hasPendingBindings true until the next executeBindings clears
				// it.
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
		// The flags are cleared without being read, because no view gets a value here.
		synchronized(this) {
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
