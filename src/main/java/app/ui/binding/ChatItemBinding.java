/*
 * Binds a six-view chat row to ProfileBubbleBinding: a ConstraintLayout root with a profile image,
 * a name text, a bubble view, a playing indicator and a shapeable image. The public constructor
 * gathers all six views in one mapBindings pass. The private constructor hands them to the
 * superclass in that constructor's parameter order, which differs from the slot order in the table
 * below. There are no variables, so executeBindings only clears the flag that invalidateAll set.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mingchuangyi.sujibao.R;

public class ChatItemBinding extends ProfileBubbleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.partner_name, 2);
        sViewsWithIds.put(R.id.trans_text, 3);
        sViewsWithIds.put(R.id.playing, 4);
        // The fully named R is the same class as the imported one.
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.image, 5);
    }

    /**
     * All bits start set; invalidateAll in the constructor resets the value to 1 and schedules the
     * pass that clears it.
     */
    public long mDirtyFlags = -1L;

    public ChatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed on, since the super call has to come first.
    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields are registered, so onFieldChange has nothing to
        // react to and returns false.
        super(bindingComponent, root,
                0,
                (ShapeableImageView) bindings[5],
                (TextView) bindings[2],
                (ImageView) bindings[4],
                (ProfileImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (BubbleView) bindings[3]);
        // Here rootLayout is the superclass field filled from slot 0; clearing its tag removes the
        // layout tag that mapBindings used to find it.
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
     * Returns true for any variable id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
