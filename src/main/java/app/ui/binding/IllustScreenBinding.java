/*
 * Binds an illustration screen whose root is a ScrollView, using nine slots from mapBindings. The
 * constructor clears the tags of the root and the tag text, then invalidates. On the first bind
 * and after each invalidateAll, executeBindings calls TextViewUtil.applyTransform on tagText with
 * true. There are no variables or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IllustScreenBinding extends IllustBinding {

	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		// Covers slots 2 to 8. Slot 0, the root, and slot 1, the tagged tag text, are not in this
		// map.
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.tag, 2);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.ggotgaru, 3);
		// This title id comes from the app's own R class.
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.title, 4);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.illust, 5);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.illust_back, 6);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.illust_screen, 7);
		viewIdMap.put(com.mingchuangyi.sujibao.R.id.scroll_anim_image, 8);
	}
	// views
	public final android.widget.ScrollView scrollRoot;

	public IllustScreenBinding(DataBindingComponent bindingComponent, View root) {
		// Nine slots and no included layouts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
	}

	private IllustScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The tagged slot 1 is passed as tag_other and kept as tagText. The view with id tag, in
		// slot 2, goes to the tag parameter, which the superclass does not store.
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[1]
				, (android.widget.ImageView) bindings[3]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
				, (android.widget.ImageView) bindings[6]
				, (android.widget.ImageView) bindings[7]
				, (android.widget.ImageView) bindings[8]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[4]
				);
		// The tag text was found by its tag, so that tag is cleared.
		this.tagText.setTag(null);
		this.scrollRoot = (android.widget.ScrollView) bindings[0];
		this.scrollRoot.setTag(null);
		root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Only bit 0 is set, and it is the bit executeBindings tests.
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
		// True only after construction or invalidateAll, because no variable or field sets bit 0.
		if ((dirtyFlags & 0x1L) != 0) {
			app.logging.TextViewUtil.applyTransform(this.tagText, true);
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
