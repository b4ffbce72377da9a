/*
 * Concrete data binding for a LinearLayout root that holds an app bar with an included
 * toolbar_membership header, a RecyclerView and a buy button. Views are located once through
 * mapBindings using the static INCLUDES and VIEW_IDS tables, then handed to ListHeaderBindingBase.
 * A dirtyFlags bit mask records pending work: bit 0x1 is set when the header reports a change, and
 * bit 0x2 is set by invalidateAll. executeBindings clears the mask and runs only the header
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class MembershipBinding2 extends ListHeaderBindingBase {

    /**
     * There are five slots: indices 0 to 4 receive the root layout, the app bar, the included
     * header, the recycler and the buy button, as cast in the private constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray VIEW_IDS;
    public final LinearLayout rootLayout;

    public MembershipBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings maps the root into a five-slot array; INCLUDES and VIEW_IDS determine which
        // view goes into which slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and the same array feeds the superclass and the fields
    private MembershipBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1], (Button) bindings[4],
                (RecyclerView) bindings[3], (ImageButtonRowBinding) bindings[2]);
        this.appBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() is called last because it needs the header and all fields to be in place.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int index, Object target, int internalIndex) {
        // Field index 0 is the included header; any other index is not tracked and reports no
        // change.
        switch (index) {
            case 0:
                return onChangeHeader((ImageButtonRowBinding) target, internalIndex);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so its observations follow the owner set on
        // this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The mask starts at -1, with every bit set, so the binding counts as pending until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The mask is cleared under the lock before the header runs, so a change reported
            // during executeBindingsOn sets a fresh bit and still shows as pending afterwards.
            dirtyFlags = 0L;
        }
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if it is in this mask or in the header; the header check runs
        // outside the lock.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(ImageButtonRowBinding headerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // OR keeps any bit already set, so a header change after invalidateAll turns 0x2 into
            // 0x3.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        // requestRebind comes after the mask and the header have been reset, so the scheduled pass
        // sees the whole invalidation.
        requestRebind();
    }

    static {
        // The included toolbar_membership layout is placed in slot 2, inside the view at slot 1,
        // the app bar.
        INCLUDES.setIncludes(1, new String[]{"toolbar_membership"
                }, new int[]{2}, new int[]{R.layout.toolbar_membership});
        VIEW_IDS = new SparseIntArray();
        // Views found by id go to fixed slots: the recycler to 3 and the buy button to 4.
        VIEW_IDS.put(R.id.recycler, 3);
        VIEW_IDS.put(R.id.btn_buy, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
