/*
 * Binds a ConstraintLayout row holding a BubbleView, a playing-state ImageView and a
 * ShapeableImageView, and passes them to ChatBubbleBinding. It has no variables or observed
 * fields, so its bind cycle only sets one dirty bit at construction and clears it on execute.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class TransItemBinding extends ChatBubbleBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // trans_text must be a BubbleView and playing an ImageView, as the casts in the private
        // constructor require.
        sViewsWithIds.put(R.id.trans_text, 1);
        sViewsWithIds.put(R.id.playing, 2);
        // This id must exist in this layout for
        // slot 3 to be filled.
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.image, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TransItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TransItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse order, 3, 2, 1, to match the superclass parameter types:
        // ShapeableImageView, ImageView, BubbleView.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (ai.telvabex.vito.ui.view.BubbleView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones initial value with 1, the single bit this binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 local fields were registered, so no change is ever reported.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
