/*
 * Binds a CoordinatorLayout whose AppBarLayout holds seven included toolbars, alongside a
 * SlidingPaneLayout and two FragmentContainerViews, and treats the seven toolbar bindings as
 * children of this one. The constructor maps the tree into twelve slots, passes the views and
 * children to MainPaneBinding, registers each child and asks for the first rebind. mDirtyFlags
 * gives bits 0x1 to 0x40 to the seven children and 0x80 to a full invalidation, always under the
 * binding's lock. Execution, pending checks, invalidation and lifecycle ownership go to every
 * child in one fixed order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mingchuangyi.sujibao.BR;
import com.mingchuangyi.sujibao.R;

public class MainContentBinding extends MainPaneBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, matching mapBindings below: 0 is the root, 1 the app bar, 2 to 8 the
        // toolbars, and 9 to 11 the pane and the two containers.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // All seven includes sit inside view 1, and the name at index i is stored in slot i + 2,
        // so toolbar_partner lands in 2 and toolbar_record_list in 8. The three arrays must keep
        // the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_partner", "toolbar_memo", "toolbar_search", "toolbar_capture", "toolbar_trans_edit", "toolbar_default", "toolbar_record_list"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {com.mingchuangyi.sujibao.R.layout.toolbar_partner, com.mingchuangyi.sujibao.R.layout.toolbar_memo, com.mingchuangyi.sujibao.R.layout.toolbar_search, com.mingchuangyi.sujibao.R.layout.toolbar_capture, com.mingchuangyi.sujibao.R.layout.toolbar_trans_edit, com.mingchuangyi.sujibao.R.layout.toolbar_default, com.mingchuangyi.sujibao.R.layout.toolbar_record_list});
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id into slots 9, 10 and 11.
        sViewsWithIds.put(R.id.slide_pane, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.content, 11);
    }
    // views
    @NonNull
    public final CoordinatorLayout mboundView0;

    public MainContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[12] filled according to sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed local fields, one per included toolbar, matching ids 0 to 6 in onFieldChange.
        // Arguments follow the superclass parameter order, so the slots go 1, 11, 10, 9, 5, 6, 3,
        // 2, 7, 8, 4. For example, toolbar_capture from slot 5 arrives as the IconButtonBinding.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.slidingpanelayout.widget.SlidingPaneLayout) bindings[9]
            , (IconButtonBinding) bindings[5]
            , (AbstractToolbarBinding) bindings[6]
            , (MemoBinding) bindings[3]
            , (MemoToolbarBinding) bindings[2]
            , (ToolbarBindingBase) bindings[7]
            , (ToolbarActionsBinding) bindings[8]
            , (InputBarBinding) bindings[4]
            );
        // appBar is assigned by the superclass from slot 1, so its tag is cleared here,
        // after the super call.
        this.appBar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each toolbar child is marked as contained by this binding, so its rebind requests are
        // routed through here.
        setContainedBinding(this.sideBinding);
        setContainedBinding(this.contentBinding);
        setContainedBinding(this.memoBinding);
        setContainedBinding(this.detailBinding);
        setContainedBinding(this.tabBinding);
        setContainedBinding(this.footerBinding2);
        setContainedBinding(this.toolbarBinding);
        
        setRootTag(root);
        // Runs last because it calls invalidateAll on all seven children, which must already be
        // assigned.
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the children execute, so a change arriving during execution sets a
            // new bit for the next pass.
            mDirtyFlags = 0;
        }
        // Order: detail, memo, toolbar, side, content, tab, footer2. The same order is used by
        // hasPendingBindings, invalidateAll and setLifecycleOwner.
        executeBindingsOn(detailBinding);
        executeBindingsOn(memoBinding);
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(sideBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(tabBinding);
        executeBindingsOn(footerBinding2);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; after that, the first child reporting pending work ends
            // the scan with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailBinding.hasPendingBindings()) {
            return true;
        }
        if (memoBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (sideBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (tabBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so any child bits from 0x1 to 0x40 are dropped in favour of
                // the single 0x80 bit; the children are invalidated directly next.
                mDirtyFlags = 0x80L;
        }
        detailBinding.invalidateAll();
        memoBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        sideBinding.invalidateAll();
        contentBinding.invalidateAll();
        tabBinding.invalidateAll();
        footerBinding2.invalidateAll();
        // Asks for a rebind later rather than binding now.
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map as 0 side, 1 tab, 2 detail, 3 toolbar, 4 content, 5 memo, 6 footer2; an unknown
        // id returns false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeSideBinding((IconButtonBinding) object, fieldId);
            case 1 :
                return onChangeTabBinding((ToolbarBindingBase) object, fieldId);
            case 2 :
                return onChangeDetailBinding((MemoToolbarBinding) object, fieldId);
            case 3 :
                // Each cast must match the object registered under that id, otherwise a
                // ClassCastException is thrown. Id 3 expects the InputBarBinding and id 2 the
                // MemoToolbarBinding.
                return onChangeToolbarBinding((InputBarBinding) object, fieldId);
            case 4 :
                return onChangeContentBinding((AbstractToolbarBinding) object, fieldId);
            case 5 :
                return onChangeMemoBinding((MemoBinding) object, fieldId);
            case 6 :
                return onChangeFooterBinding2((ToolbarActionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSideBinding(IconButtonBinding sideBinding, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a change to the whole child, marks it dirty; any other field id is
            // ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        // Bits double per child: side 0x1, tab 0x2, detail 0x4, toolbar 0x8,
                        // content 0x10, memo 0x20, footer2 0x40. All seven together give 0x7F, one
                        // below the 0x80 used by invalidateAll.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTabBinding(ToolbarBindingBase tabBinding, int fieldId) {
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
    private boolean onChangeDetailBinding(MemoToolbarBinding detailBinding, int fieldId) {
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
    private boolean onChangeToolbarBinding(InputBarBinding toolbarBinding, int fieldId) {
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
    private boolean onChangeContentBinding(AbstractToolbarBinding contentBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMemoBinding(MemoBinding memoBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFooterBinding2(ToolbarActionsBinding footerBinding2, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // This binding gets the owner first and then each child, so every toolbar observes under
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        detailBinding.setLifecycleOwner(lifecycleOwner);
        memoBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        sideBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        tabBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding2.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so any id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }
}
