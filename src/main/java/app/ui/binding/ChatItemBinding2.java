/*
 * Data binding for a chat item layout that has no bound expressions, so it only finds its views
 * and tracks a dirty flag. The public constructor runs one mapBindings pass over the root, and the
 * private constructor casts each slot of the resulting array into the views that
 * SpeakerBubbleBinding expects. The private constructor then registers the binding on the root
 * view and calls invalidateAll() to request a first pass. That pass only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.mingchuangyi.sujibao.R;

public class ChatItemBinding2 extends SpeakerBubbleBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the layout root, so ids use
     * slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.systemView, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.trans_text, 3);
        sViewsWithIds.put(R.id.speaker_switch_btn, 4);
        sViewsWithIds.put(R.id.playing, 5);
        sViewsWithIds.put(R.id.overlay, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root in slot 0 plus the six id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass
    private ChatItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot numbers in sViewsWithIds; for example, overlay is slot 6
        // and is passed first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (ai.telvabex.vito.ui.view.SpeakerSwitchButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ai.telvabex.vito.ui.view.BubbleView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view under the dataBinding tag, so the binding can be
        // found again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here because the local field count is 0, so no change is
        // ever handled.
        return false;
    }

    // Marks all bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }
}
