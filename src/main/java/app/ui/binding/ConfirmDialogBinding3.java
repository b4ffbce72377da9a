/*
 * Binds a confirm dialog layout that has a LinearLayout root. Ten slots are filled by mapBindings.
 * invalidateAll and the initial all-ones value both leave bit 0 set, and executeBindings then
 * underlines the title text with the do_cancel string. No variables or observed fields exist, so
 * nothing else sets that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConfirmDialogBinding3 extends ButtonDialogBinding {

	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		// Covers slots 2 to 9. Slot 0, the root, and slot 1, the title text, are not in this map;
		// they are found by tag.
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.header, 2);
		// This title id comes from the app's own R class.
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.title, 3);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.content_container, 4);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.btn_secondary_dummy, 5);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.btn_primary_dummy, 6);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.btn_secondary, 7);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.btn_divider, 8);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.btn_primary, 9);
	}
	// views
	public final android.widget.LinearLayout rootLayout;

	public ConfirmDialogBinding3(DataBindingComponent bindingComponent, View root) {
		// Ten slots and no included layouts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
	}

	private ConfirmDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount 0 means there are no observed fields, so onFieldChange always returns
		// false. The tagged slot 1 becomes titleText, while the view with id title in slot 3
		// becomes subtitleText.
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[1]
				, (android.view.View) bindings[8]
				, (android.widget.Button) bindings[9]
				, (android.widget.Button) bindings[6]
				, (android.widget.Button) bindings[7]
				, (android.widget.Button) bindings[5]
				, (android.widget.ScrollView) bindings[4]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[3]
				);
		// titleText was found by its tag, so that tag is cleared like the root's.
		this.titleText.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Sets only bit 0, which executeBindings checks before underlining the title
				// again.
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
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Bit 0 is set on the first bind and after each invalidateAll. At those times the
		// underline is applied again.
		if ((dirtyFlags & 0x1L) != 0) {
			// Reads the do_cancel string through the title view's own resources and passes it with
			// the view to TextViewUtil.applyUnderline.
			app.logging.TextViewUtil.applyUnderline(this.titleText, this.titleText.getResources().getString(com.mingchuangyi.sujibao.R.string.do_cancel));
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
