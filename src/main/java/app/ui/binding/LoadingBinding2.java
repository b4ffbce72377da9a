/*
 * Concrete binding for a loading layout rooted in a FrameLayout. mapBindings fills a four-slot
 * array from the sViewsWithIds table, and the constructor casts the slots into
 * LoadingItemBinding's icon and two text fields. A single dirty bit tracks rebinds, and since no
 * variables or observables are bound, executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingchuangyi.sujibao.R;

public class LoadingBinding2 extends LoadingItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root FrameLayout; the progress, icon and text ids take slots 1 to 3, which
        // is why the array size is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.icon, 2);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.text, 3);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout progressContainer;

    public LoadingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LoadingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the view with the progress id, goes into the title parameter, which
        // LoadingItemBinding stores as progress. Slot 3 becomes text and slot 2 the icon.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.progressContainer = (FrameLayout) bindings[0];
        // The root tag is cleared before setRootTag marks the root with this binding.
        this.progressContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit here; requestRebind schedules the pass that clears it.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass just resets the flags and hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
