/*
 * Binds a loading overlay to ImageTextBinding: a FrameLayout root holding a progress text, an icon
 * and a message text. The views are mapped once into four slots and cast into the superclass in
 * the order icon, progress, text. The root is kept here as rootLayout. Nothing is bound from data,
 * so each rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingchuangyi.sujibao.R;

public class LoadingBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The progress view gets slot 1, the icon 2 and the text 3; the casts below pick views by
     * these numbers.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.icon, 2);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.text, 3);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public long mDirtyFlags = -1L;

    public LoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed on, since the super call has to come first.
    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base binding that no observable fields need tracking.
        super(bindingComponent, root,
                0,
                (ImageView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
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
     * Returns true for every variable id while keeping nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
