/*
 * Binding for a translation item layout. Five views found by id fill slots 1 to 5 and go to
 * ItemTransDialogMeContBinding, including a SpeakerSwitchButton and a BubbleView, while the root
 * ConstraintLayout in slot 0 stays here. There are no variables, so invalidateAll and
 * executeBindings only set and clear one dirty bit, and this class writes to no view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingchuangyi.sujibao.R;

public class TranslationBinding extends ItemTransDialogMeContBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.systemView, 1);
        sViewsWithIds.put(R.id.trans_text, 2);
        sViewsWithIds.put(R.id.speaker_switch_btn, 3);
        sViewsWithIds.put(R.id.playing, 4);
        sViewsWithIds.put(R.id.overlay, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TranslationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 and the ids mapped to 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TranslationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots in the order 5 (overlay), 4 (playing), 3 (speaker_switch_btn), 1
        // (systemView), 2 (trans_text). Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (ai.telvabex.vito.ui.view.SpeakerSwitchButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (ai.telvabex.vito.ui.view.BubbleView) bindings[2]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces earlier flags with the single bit that hasPendingBindings reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id returns true.
        boolean variableSet = true;
            return variableSet;
    }
}
