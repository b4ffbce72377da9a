/*
 * Binds a screen made of an app bar with an included toolbar layout, a recycler view of items and
 * a buy button. Unlike the plain bindings, it owns a child binding for the toolbar. Invalidation,
 * pending checks, rebinding and the lifecycle owner are all forwarded to the child. A change
 * reported by the child sets the 1 bit of the dirty flags. The child is linked by
 * setContainedBinding in the constructor, before invalidateAll runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class EldeLinBinding extends AppBarRecyclerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Sized 5 to match the bindings array. The toolbar layout included inside slot 1 (the app
        // bar) is bound into slot 2 as its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            1,
            new String[] {"toolbar_eldelin"},
            new int[] {2},
            new int[] {R.layout.toolbar_eldelin});
        VIEW_IDS = new SparseIntArray();
        // Slots 0 to 2 are the root, the app bar and the toolbar, so the mapped ids start at 3.
        VIEW_IDS.put(R.id.coin_items, 3);
        VIEW_IDS.put(R.id.buy_btn, 4);
    }

    public final LinearLayout rootView;

    public long dirtyFlags = -1L;

    public EldeLinBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, VIEW_IDS));
    }

    private EldeLinBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // One observed field: field 0 is the toolbar binding, registered by setContainedBinding
        // below.
        super(bindingComponent, view, 1
                , (AppBarLayout) bindings[1]
                , (Button) bindings[4]
                , (RecyclerView) bindings[3]
                , (DeselectBarBaseBinding) bindings[2]
        );
        this.appBar.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // Registers the child as field 0, so its changes arrive in onFieldChange with localFieldId
        // 0.
        setContainedBinding(this.toolbarBinding);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The child's bindings run after this binding's own flags are cleared.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a check on this binding covers the
        // toolbar too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is this binding's full-rebind bit; the 1 bit is kept for toolbar changes.
            dirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((DeselectBarBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the toolbar dirty; any other id is ignored and returns false.
     */
    private boolean onChangeToolbarBinding(DeselectBarBaseBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passed on to the child so its observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
