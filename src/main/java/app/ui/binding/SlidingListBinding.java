/*
 * Binds a CoordinatorLayout screen: an app bar, a sliding pane holding list and content fragment
 * containers, and seven included toolbar layouts, each with its own child binding. The parent
 * observes the seven children as local fields 0 to 6. A whole-object change in child N sets bit
 * 1<<N (0x1 to 0x40), and 0x80 is the invalidate-all bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on the parent and then on all seven children, so
 * the tree is refreshed, queried and attached to a lifecycle as one unit. No variables are bound,
 * so executeBindings only clears the flags and runs the children.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mingchuangyi.sujibao.R;

public class SlidingListBinding extends MainPaneBinding {

    /**
     * The includes belong to slot 1, the app bar, and place the seven toolbar layouts into slots 2
     * to 8 in the listed order. The name array, slot array and layout-id array must stay aligned
     * index by index, or a child binding lands in the wrong slot.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    static {
        INCLUDES.setIncludes(1,
            new String[] {"toolbar_partner", "toolbar_memo", "toolbar_search", "toolbar_capture", "toolbar_trans_edit", "toolbar_default", "toolbar_record_list"},
            new int[] {2,3,4,5,6,7,8},
            new int[] {R.layout.toolbar_partner,
                       R.layout.toolbar_memo,
                       R.layout.toolbar_search,
                       R.layout.toolbar_capture,
                       R.layout.toolbar_trans_edit,
                       R.layout.toolbar_default,
                       R.layout.toolbar_record_list});    }

    /**
     * Plain views take slots 9 to 11 after the included layouts. With root slot 0, that makes the
     * 12 slots passed to IncludedLayouts and mapBindings.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
            VIEW_IDS.put(R.id.slide_pane, 9);
            VIEW_IDS.put(R.id.list, 10);
            VIEW_IDS.put(com.mingchuangyi.sujibao.R.id.content, 11);
    }

    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public long dirtyFlags = -1;

    public SlidingListBinding(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private SlidingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 7 reserves one observed field per included binding, matching cases 0 to
        // 6 in onFieldChange. The included bindings come from slots 5, 6, 3, 2, 7, 8 and 4 in the
        // superclass's parameter order, so each cast must match the layout put into that slot by
        // INCLUDES.
        super(bindingComponent, root, 7
                , (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (androidx.fragment.app.FragmentContainerView) bindings[11],
                (androidx.fragment.app.FragmentContainerView) bindings[10],
                (androidx.slidingpanelayout.widget.SlidingPaneLayout) bindings[9],
                (IconButtonBinding) bindings[5],
                (AbstractToolbarBinding) bindings[6],
                (MemoBinding) bindings[3],
                (MemoToolbarBinding) bindings[2],
                (ToolbarBindingBase) bindings[7],
                (ToolbarActionsBinding) bindings[8],
                (InputBarBinding) bindings[4]
        );
        this.appBar.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links each child binding to this parent, so a rebind that a child requests is routed
        // through the parent. This lets the whole tree refresh in one pass.
        setContainedBinding(this.sideBinding);
        setContainedBinding(this.contentBinding);
        setContainedBinding(this.memoBinding);
        setContainedBinding(this.detailBinding);
        setContainedBinding(this.tabBinding);
        setContainedBinding(this.footerBinding2);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the parent's own flags first, then each child in turn, and returns at the first
        // pending one. The result is false only when all eight are clean.
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
                // 0x80 lies above the seven per-child bits 0x1 to 0x40, so it cannot be confused
                // with a child change. Each child is then invalidated as well, and the whole tree
                // rebinds.
                dirtyFlags = 0x80L;
        }
        detailBinding.invalidateAll();
        memoBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        sideBinding.invalidateAll();
        contentBinding.invalidateAll();
        tabBinding.invalidateAll();
        footerBinding2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed-field slot, 0 to 6. Each case casts the object to the child
        // type registered in that slot, so the ids must follow the registration order. Any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInputBar((IconButtonBinding) object, fieldId);
            case 1 :
                return onChangeToolbarBinding((ToolbarBindingBase) object, fieldId);
            case 2 :
                return onChangeToolbarBinding2((MemoToolbarBinding) object, fieldId);
            case 3 :
                return onChangeToolbarBinding3((InputBarBinding) object, fieldId);
            case 4 :
                return onChangeToolbarBinding4((AbstractToolbarBinding) object, fieldId);
            case 5 :
                return onChangeToolbarBinding5((MemoBinding) object, fieldId);
            case 6 :
                return onChangeToolbarBinding6((ToolbarActionsBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeInputBar(IconButtonBinding InputBar, int fieldId) {
        // Only a whole-object change, field 0, marks bit 0x1 and counts as handled. A notification
        // about a single property returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarBindingBase ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding2(MemoToolbarBinding ToolbarBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding3(InputBarBinding ToolbarBinding3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding4(AbstractToolbarBinding ToolbarBinding4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding5(MemoBinding ToolbarBinding5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The last of the seven handlers uses bit 0x40, the highest per-child bit, just below the 0x80
     * invalidate-all bit.
     */
    private boolean onChangeToolbarBinding6(ToolbarActionsBinding ToolbarBinding6, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child after the parent's own, so LiveData inside the
        // included layouts is observed under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        detailBinding.setLifecycleOwner(lifecycleOwner);
        memoBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        sideBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        tabBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Flags are reset under the lock before the children run. A change that arrives during the
        // child passes sets a fresh bit and is picked up on the next rebind.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs each child's pending bindings within this same pass, in a fixed order.
        executeBindingsOn(detailBinding);
        executeBindingsOn(memoBinding);
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(sideBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(tabBinding);
        executeBindingsOn(footerBinding2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
