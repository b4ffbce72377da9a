/*
 * Binds a partner list row that includes a divider layout, and drives the divider's binding along
 * with its own. mapBindings collects eleven slots, with the included divider's binding in slot 1
 * and plain views in slots 2 to 10, and the parent stores the divider binding as dividerBinding.
 * Invalidation, pending checks, lifecycle owner and execution are all passed down to that child
 * binding. The one observed field, local field 0, is the divider binding: a change to it ORs bit
 * 0x1 into mDirtyFlags, while bit 0x2 stands for the row itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mingchuangyi.sujibao.R;

public class PartnerListItemBinding2 extends PartnerListItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Eleven matches the bindings array size. setIncludes says the view in slot 0 holds one
        // include, the divider layout, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"item_partner_list_divider"}, new int[] {1}, new int[] {com.mingchuangyi.sujibao.R.layout.item_partner_list_divider});
        VIEW_IDS.put(R.id.section_divider, 2);
        VIEW_IDS.put(R.id.section_divider_Title, 3);
        VIEW_IDS.put(R.id.more_btn, 4);
        VIEW_IDS.put(R.id.item, 5);
        VIEW_IDS.put(R.id.profile_view, 6);
        VIEW_IDS.put(R.id.name_wrap, 7);
        VIEW_IDS.put(R.id.name, 8);
        VIEW_IDS.put(R.id.last_time, 9);
        VIEW_IDS.put(R.id.summary_message, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public PartnerListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, VIEW_IDS));
    }
    private PartnerListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case in onFieldChange, local field 0, which
        // is the divider binding.
        super(bindingComponent, root, 1
            , (app.ui.binding.DividerBindingBase) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (ai.telvabex.vito.ui.view.ProfileImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.android.example.text.styling.roundedbg.RoundedBgTextView) bindings[10]
            );
        // marks this binding as the container of the included divider binding
        setContainedBinding(this.dividerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the divider views as well as
        // this row.
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending for the row, even when this row's own
        // flags are zero.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner ties the included binding to the same lifecycle as the row.
        dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDividerBinding((app.ui.binding.DividerBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDividerBinding(app.ui.binding.DividerBindingBase DividerBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps any bit already set; with 0x2 pending, the flags become 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the divider's pending bindings after clearing the row's flags; the row itself sets
        // no view properties.
        executeBindingsOn(this.dividerBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dividerBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
