/*
 * Binds a sign-in screen whose root is a ConstraintLayout, using ten slots. The root is found by
 * tag and the nine children by id. There are no expressions, variables or observed fields, so a
 * bind only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SignInScreenBinding extends SignInBinding {

	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		// Slots 1 to 9 come from ids. Only slot 0, the root, is found by tag.
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.sign_in_other, 1);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.logo, 2);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.view3, 3);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.constraintLayout, 4);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.login, 5);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.more, 6);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.name, 7);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.email, 8);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.login_type, 9);
	}

	public SignInScreenBinding(DataBindingComponent bindingComponent, View root) {
		// Ten slots and no included layouts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
	}

	private SignInScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0, the root, is passed first and stored as rootLayout. Slot 4, the inner
		// constraintLayout id, goes to the second parameter, which is not stored.
		super(bindingComponent, root, 0
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
				, (android.widget.TextView) bindings[8]
				, (android.widget.Button) bindings[5]
				, (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
				, (android.widget.ImageView) bindings[2]
				, (android.widget.ImageButton) bindings[6]
				, (android.widget.TextView) bindings[7]
				, (android.widget.TextView) bindings[1]
				, (android.view.View) bindings[3]
				);
		// Only the root was found by tag, so it is the one view whose tag is cleared.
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
			// There is nothing to bind, so the flags are just reset.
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
