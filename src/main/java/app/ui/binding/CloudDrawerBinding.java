/*
 * Binds a drawer layout with close and settings buttons, a cloud storage row with sizes and a
 * progress bar, and three included layouts: an account header and two header items. The public
 * constructor lets mapBindings fill a 15-slot array from the view tree, and the private one casts
 * each slot to the type the parent binding expects. A long dirtyFlags bit set, guarded by the
 * instance lock, records pending work: invalidateAll and onFieldChange set bits, and
 * executeBindings clears them and runs each included binding. Lifecycle owner and pending-state
 * checks are forwarded to the includes as well.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.main.MainViewModel;

import com.mingchuangyi.sujibao.R;

public class CloudDrawerBinding extends CloudDrawerBaseBinding {

    /**
     * Slot 0, the root, includes the account header into slot 2, and slot 1, the account row,
     * includes two header items into slots 3 and 4. The size 15 must match the array length passed
     * to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(0, new String[]{"more_drawer_header_account"}, new int[]{2}, new int[]{R.layout.more_drawer_header_account});
        INCLUDES.setIncludes(1, new String[]{"more_header_item", "more_header_item"}, new int[]{3, 4}, new int[]{R.layout.more_header_item, R.layout.more_header_item});
        VIEW_IDS.put(R.id.btn_close, 5);
        VIEW_IDS.put(R.id.btn_setting, 6);
        VIEW_IDS.put(R.id.top_guideline, 7);
        VIEW_IDS.put(R.id.cloud_wrap, 8);
        VIEW_IDS.put(R.id.cloud_btn, 9);
        VIEW_IDS.put(R.id.cloud, 10);
        VIEW_IDS.put(R.id.cloud_total_size, 11);
        VIEW_IDS.put(R.id.cloud_cur_size, 12);
        VIEW_IDS.put(R.id.cloud_progressbar, 13);
        VIEW_IDS.put(R.id.imageView5, 14);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout accountLayout;


    public CloudDrawerBinding(@Nullable DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 15, INCLUDES, VIEW_IDS));
    }

    /**
     * hold[0] and hold[1] are the tagged root and account row, hold[2] to hold[4] are the included
     * bindings, and hold[5] to hold[14] are views found by id. The casts must follow the parent
     * constructor's parameter order, because several slots share a type and a swap would still
     * compile.
     */
    private CloudDrawerBinding(DataBindingComponent component, View root, Object[] hold) {
        super(component, root, 3,
                (LoginMethodBindingBase) hold[2], (ImageView) hold[5], (ImageView) hold[6], (TextView) hold[10], (ConstraintLayout) hold[9], (TextView) hold[12], (ProgressBar) hold[13],
                (TextView) hold[11], (ConstraintLayout) hold[8], (ImageView) hold[14],
                (HeaderItemBaseBinding) hold[4], (HeaderItemBaseBinding) hold[3], (ConstraintLayout) hold[0], (Guideline) hold[7]);

        // setContainedBinding links each include to this binding, so a rebind the include requests
        // is routed through this one.
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        accountLayout = (LinearLayout) hold[1];
        // Clears the binding tag that mapBindings read, which frees the view's tag again.
        accountLayout.setTag(null);
        if (firstTab != null) {
            setContainedBinding(firstTab);
        }
        if (secondTab != null) {
            setContainedBinding(secondTab);
        }
        guidelineLayout.setTag(null);
        // Registering this binding on the root under the data-binding id lets
        // DataBindingUtil.getBinding(root) return it later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind; it must come after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 (0x10) lies outside the 0x1, 0x2 and 0x4 bits the include handlers set, so
            // hasPendingBindings reports true until executeBindings zeroes it.
            dirtyFlags = 16L;
        }
        // Each include is invalidated too, so its views rebind on the same pass; requestRebind
        // runs outside the lock.
        toolbar.invalidateAll();
        secondTab.invalidateAll();
        firstTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each include in turn; pending work in any
        // one makes the whole drawer pending.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (secondTab.hasPendingBindings()) {
            return true;
        }
        if (firstTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Giving every include the same owner lets their lifecycle-aware bindings follow this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        secondTab.setLifecycleOwner(lifecycleOwner);
        firstTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the observed slot: 0 is the LoginMethodBindingBase include, and 1 and
        // 2 are the two HeaderItemBaseBinding includes. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((LoginMethodBindingBase) object, fieldId);
            case 1:
                return onChangeSecondTab((HeaderItemBaseBinding) object, fieldId);
            case 2:
                return onChangeFirstTab((HeaderItemBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(LoginMethodBindingBase object, int fieldId) {
        // Only fieldId 0 counts as a change; it sets bit 0x1 and returns true, so the framework
        // requests a rebind. For example, fieldId 3 leaves dirtyFlags as it was and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondTab(HeaderItemBaseBinding object, int fieldId) {
        // Same rule as the handler above, using bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstTab(HeaderItemBaseBinding object, int fieldId) {
        // Same rule, using bit 0x4; with all three includes changed the flags read 0x7.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel item) {

    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the includes run, so a change reported while they execute
        // leaves a bit set for the next pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(secondTab);
        executeBindingsOn(firstTab);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is recognised; any other id returns false, telling the caller the
        // variable was not applied.
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
