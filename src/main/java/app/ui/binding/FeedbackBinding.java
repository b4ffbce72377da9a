/*
 * Binds a rating row whose root is a ConstraintLayout holding a LinearLayout container, a
 * RadioGroup, two RadioButtons and an overlay view. executeBindings does one piece of real work:
 * it passes the container and a boolean resource to TextViewUtil.setLoading. The dirty bit for
 * that work is 0x2. invalidateAll sets it, and executeBindings snapshots and clears the flags
 * under the lock before acting on the snapshot.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mingchuangyi.sujibao.R;

public class FeedbackBinding extends FeedbackBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slot 1 has no entry here, so the container cast from bindings[1] is filled without this
        // table; six slots cover the root and slots 1 to 5.
        VIEW_IDS.put(R.id.record_feedback, 2);
        VIEW_IDS.put(R.id.feedback_good, 3);
        VIEW_IDS.put(R.id.feedback_bad, 4);
        VIEW_IDS.put(R.id.overlay, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The container is the view executeBindings updates, and its layout tag is cleared just as
        // the root's is.
        this.ratingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means a flag set after this point stays set
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x2 = 2, so setLoading runs.
        // On a later call with nothing set, the snapshot is 0 and the call is skipped. The
        // all-ones start value also has this bit set.
        if ((dirtyFlags & 0x2L) != 0) {
                app.logging.TextViewUtil.setLoading(this.ratingContainer, this.ratingContainer.getResources().getBoolean(R.bool.show_trans_result_rating));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
