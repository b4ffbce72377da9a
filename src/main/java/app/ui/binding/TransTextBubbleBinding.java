/*
 * Data binding for a bubble item made of a translated-text BubbleView, a playing indicator and an
 * image, with no bound expressions. One mapBindings pass fills four slots, which are handed to
 * BubbleItemBinding. The binding then registers itself on the root and requests a first pass, and
 * that pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class TransTextBubbleBinding extends BubbleItemBinding {

    /**
     * Slots 1 to 3 are filled by id. Slot 0, the ConstraintLayout root, is passed to the parent
     * directly.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trans_text, 1);
        sViewsWithIds.put(R.id.playing, 2);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.image, 3);
    }

    public TransTextBubbleBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root and the three views looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass
    private TransTextBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image in slot 3 is passed first and the text bubble in slot 1 last, which must match
        // the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ai.telvabex.vito.ui.view.BubbleView) bindings[1]
            );
        // This root is the parent's field, which holds slot 0. The tag is cleared on it before the
        // constructor's root parameter is tagged with this binding.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local fields, so no change is handled.
        return false;
    }

    // Marks all bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag so that one pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // No bound expressions; only clears the dirty flags
    @Override
    public void executeBindings() {
        // The pass only clears the flag, which makes hasPendingBindings() false again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
