/*
 * Binds a layout whose root LinearLayout holds an AppBarLayout with one included toolbar, a
 * LinearLayout with three included sections, and a buy button, and drives the four included child
 * bindings as one unit. The constructor maps the view tree into eight slots, hands the button and
 * the children to HomeBinding, registers each child and asks for a first rebind. mDirtyFlags uses
 * bits 0x1 to 0x8 for child changes and 0x10 for a full invalidation, and every method here
 * touches it only under the binding's own lock. Execution, pending checks, invalidation and
 * lifecycle ownership each fan out to all four children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mingchuangyi.sujibao.BR;
import com.mingchuangyi.sujibao.R;

public class EldeLinConfirmBinding extends HomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots, the same count given to mapBindings: 0 is the root, 1 and 2 the inner
        // containers, 3 to 6 the included layouts and 7 the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The one include found inside view 1 is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_default"},
            new int[] {3},
            new int[] {com.mingchuangyi.sujibao.R.layout.toolbar_default});
        // The three includes inside view 2 go to slots 4, 5 and 6 in the order of the name array,
        // so names, slots and layout ids must stay aligned index by index.
        sIncludes.setIncludes(2, 
            new String[] {"layout_coin_shop_confirm_item_info", "layout_coin_shop_confirm_payment_info", "layout_coin_shop_confirm_price_info"},
            new int[] {4, 5, 6},
            new int[] {com.mingchuangyi.sujibao.R.layout.layout_coin_shop_confirm_item_info, com.mingchuangyi.sujibao.R.layout.layout_coin_shop_confirm_payment_info, com.mingchuangyi.sujibao.R.layout.layout_coin_shop_confirm_price_info});
        sViewsWithIds = new SparseIntArray();
        // btn_buy is not an include and is found by id into slot 7.
        sViewsWithIds.put(R.id.btn_buy, 7);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout mboundView1;
    @NonNull
    public final LinearLayout mboundView2;

    public EldeLinConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[8] filled according to sIncludes and
        // sViewsWithIds; the private constructor then reads it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EldeLinConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields, matching ids 0 to 3 in onFieldChange. Arguments
        // follow the superclass parameter order, not slot order, so the slots go 7, 4, 5, 6, 3.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[7]
            , (FlexTextBinding) bindings[4]
            , (RadioGroupBinding3) bindings[5]
            , (DetailRowBinding) bindings[6]
            , (ToolbarBindingBase) bindings[3]
            );
        // Marks this binding as the container of the included one, so a rebind the child requests
        // is routed through this binding.
        setContainedBinding(this.topBarBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found this view by its tag; once the field holds the view, the tag is
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.listBinding);
        setContainedBinding(this.footerBinding);
        setContainedBinding(this.bottomBarBinding);
        
        // Links root back to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Runs last, after every field and child is set, because it calls invalidateAll on all
        // four children and then requests a rebind.
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children execute, so a change arriving while they run
            // sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Children execute in a fixed order: bottom bar, top bar, list, footer.
        executeBindingsOn(bottomBarBinding);
        executeBindingsOn(topBarBinding);
        executeBindingsOn(listBinding);
        executeBindingsOn(footerBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 from invalidateAll, means work is pending; otherwise
            // each child is asked in turn, and the first one with pending work ends the scan with
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomBarBinding.hasPendingBindings()) {
            return true;
        }
        if (topBarBinding.hasPendingBindings()) {
            return true;
        }
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any child bits already set are replaced by the single
                // 0x10 bit; the children are then invalidated directly.
                mDirtyFlags = 16;
        }
        bottomBarBinding.invalidateAll();
        topBarBinding.invalidateAll();
        listBinding.invalidateAll();
        footerBinding.invalidateAll();
        // Asks for a rebind to happen later rather than binding immediately.
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 map to footer, list, top bar and bottom bar; any other id returns false
        // and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterBinding((DetailRowBinding) object, fieldId);
            case 1 :
                return onChangeListBinding((RadioGroupBinding3) object, fieldId);
            case 2 :
                return onChangeTopBarBinding((FlexTextBinding) object, fieldId);
            case 3 :
                return onChangeBottomBarBinding((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterBinding(DetailRowBinding footerBinding, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a change to the whole child, sets a bit; any other field id is ignored
            // and returns false.
            case BR._all: {
                synchronized(this) {
                        // The footer uses 0x1, and list, top bar and bottom bar use 0x2, 0x4 and
                        // 0x8, so a change to all four gives 0xF, one below the 0x10 invalidation
                        // bit.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeListBinding(RadioGroupBinding3 listBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTopBarBinding(FlexTextBinding topBarBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomBarBinding(ToolbarBindingBase bottomBarBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding first and then to each child, so observers in the
        // children follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomBarBinding.setLifecycleOwner(lifecycleOwner);
        topBarBinding.setLifecycleOwner(lifecycleOwner);
        listBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
