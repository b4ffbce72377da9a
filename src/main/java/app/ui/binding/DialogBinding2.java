/*
 * Binds a dialog layout to ButtonGroupBinding: a FrameLayout root with a title, a close button, an
 * image, body text, two dividers and four buttons, two of them with dummy ids. The public
 * constructor maps eleven slots in one pass. The private constructor casts ten of them into the
 * superclass and keeps slot 0 as rootLayout. With no variables, executeBindings only clears the
 * flag set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class DialogBinding2 extends ButtonGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 10 follow these ids, and slot 0 holds the root; the count 11 passed to
     * mapBindings is one more than the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.imageIv, 3);
        sViewsWithIds.put(R.id.bodyTv, 4);
        sViewsWithIds.put(R.id.divider_horizontal, 5);
        sViewsWithIds.put(R.id.btn_dont_show_again_dummy, 6);
        sViewsWithIds.put(R.id.btn_action_dummy, 7);
        sViewsWithIds.put(R.id.btn_dont_show_again, 8);
        sViewsWithIds.put(R.id.divider_vertical, 9);
        sViewsWithIds.put(R.id.btn_action, 10);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public long mDirtyFlags = -1L;

    public DialogBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed on, since the super call has to come first.
    private DialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so the casts jump between slots:
        // body text comes from 4, the action button from 10 and the title from 1. Any reordering
        // here must match the ButtonGroupBinding constructor.
        super(bindingComponent, root,
                0,
                (TextView) bindings[4],
                (Button) bindings[10],
                (Button) bindings[7],
                (ImageButton) bindings[2],
                (Button) bindings[8],
                (Button) bindings[6],
                (View) bindings[5],
                (View) bindings[9],
                (ImageView) bindings[3],
                (TextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings read on the root view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as set while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
