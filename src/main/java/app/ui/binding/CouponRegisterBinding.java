/*
 * Binds a coupon code entry screen made of an included toolbar, an action button, an input area
 * and several text views, driven by two LiveData<Boolean> values. Each setter registers its
 * LiveData in an observed slot and marks a dirty bit, and onFieldChange marks the same bits when a
 * value later changes. executeBindings then snapshots and clears the bits and updates only the
 * views those bits affect. invalidateAll forces a full pass that also applies one-time text
 * styling, and every pass ends by running the included toolbar binding. All reads and writes of
 * the flags synchronize on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

import app.logging.TextViewUtil;
import app.invite.tasks.GiftCodeViewModel;

public class CouponRegisterBinding extends ToolbarBaseBinding {

    /**
     * Tells mapBindings that the view in slot 1 hosts the toolbar_default layout, whose binding
     * goes into slot 6 of the 11-entry array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps untagged view ids to fixed slots 7 to 10, which the private constructor then casts by
     * position.
     */
    public static final SparseIntArray viewIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(1, new String[]{"toolbar_default"}, new int[]{6}, new int[]{R.layout.toolbar_default});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.code_input, 7);
        viewIds.put(R.id.coupon_code, 8);
        viewIds.put(R.id.desc1, 9);
        viewIds.put(R.id.desc4, 10);
    }

    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinatorRoot;

    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x10.
     */
    public long dirtyFlags = -1L;

    public CouponRegisterBinding(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and returns 11 entries: slot 0 is the root, and the
        // other slots follow the include and id tables above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, includedLayouts, viewIds));
    }

    private CouponRegisterBinding(DataBindingComponent component, View view, Object[] objects) {
        // The count 3 is the number of observed slots that onFieldChange handles: 0 for the
        // toolbar binding, 1 for the loading data and 2 for the error data.
        super(component, view, 3, (Button) objects[5], (LinearLayout) objects[7],
            (EditText) objects[8], (TextView) objects[9], (TextView) objects[2],
            (TextView) objects[3], (TextView) objects[10], (TextView) objects[4],
            (ToolbarBindingBase) objects[6]);
        // Clears the layout tags that mapBindings used to locate these views.
        actionButton.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        countView.setTag(null);
        coordinatorRoot = (CoordinatorLayout) objects[0];
        coordinatorRoot.setTag(null);
        appBar = (AppBarLayout) objects[1];
        appBar.setTag(null);
        ViewDataBinding binding = contentBinding;
        // Links the included toolbar binding to this binding as its container.
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Marks a full rebind so the first executeBindings runs every view update.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        boolean dirty = false;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                LiveData<Boolean> data = (LiveData<Boolean>) obj;
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags |= 4;
                        dirty = true;
                    }
                }
                return dirty;
            }
            LiveData<Boolean> data = (LiveData<Boolean>) obj;
            if (i2 == 0) {
                synchronized(this) {
                    dirtyFlags |= 2;
                    dirty = true;
                }
            }
            return dirty;
        }
        ToolbarBindingBase binding = (ToolbarBindingBase) obj;
        if (i2 == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                dirty = true;
            }
        }
        return dirty;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Hands the same owner to the included toolbar binding, so both bindings share one
        // lifecycle.
        contentBinding.setLifecycleOwner(owner);
    }

    @Override
    public void setErrorLiveData(LiveData<Boolean> errorLiveData) {
        // Moves slot 2's observer to the new LiveData, or only unregisters it when the argument is
        // null, before storing the reference that executeBindings reads.
        updateLiveDataRegistration(2, errorLiveData);
        this.errorLiveData = errorLiveData;
        synchronized(this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.errorLiveData);
        requestRebind();
    }

    @Override
    public void setErrorState(LiveData<Boolean> loadingLiveData) {
        // Fills slot 1 and the loadingLiveData field, whose value drives the button's progress and
        // enabled state; bit 0x2 tracks it.
        updateLiveDataRegistration(1, loadingLiveData);
        this.loadingLiveData = loadingLiveData;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.errorState);
        requestRebind();
    }

    @Override
    public void setScreenState(GiftCodeViewModel screenState) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData<Boolean> loadingLiveData;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during the pass
            // sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        loadingLiveData = this.loadingLiveData;
        LiveData<Boolean> errorLiveData = this.errorLiveData;
        // flag bits: 0x1 toolbar, 0x2 loading data, 0x4 error data, 0x10 full rebind
        long loadingMask = dirtyFlags & 0x16L;
        boolean loadedAndValid = false;
        boolean isLoading;
        boolean notLoading;
        if (loadingMask != 0L) {
            // safeUnbox turns a null LiveData or a null value into false.
            isLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            notLoading = !isLoading;
            if (loadingMask != 0L) {
                // Derived bit 0x40 means the error value must be read; bit 0x20 marks the loading
                // branch, where the error value is never read.
                if (notLoading) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            isLoading = false;
            notLoading = false;
        }
        boolean errorValue = false;
        if ((dirtyFlags & 0x40L) != 0L) {
            // Example: loading false and error false set 0x40, so errorValue becomes true and the
            // button is enabled. Loading true sets 0x20 instead, errorValue stays false, and the
            // button is disabled.
            errorValue = !ViewDataBinding.safeUnbox(errorLiveData != null ? errorLiveData.getValue() : null);
        }
        // The button is enabled only when nothing is loading and the error value is false.
        if ((dirtyFlags & 0x16L) != 0L && notLoading) {
            loadedAndValid = errorValue;
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            this.actionButton.setEnabled(loadedAndValid);
        }
        // The mask 0x12 limits the progress update to loading changes and full rebinds; an error
        // change on its own leaves the progress untouched.
        if ((dirtyFlags & 0x12L) != 0L) {
            TextViewUtil.setProgress(this.actionButton, isLoading);
        }
        // This block runs only after invalidateAll, because no observed slot ever sets 0x10.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewUtil.applyShadow(this.titleView, true);
            // Each helper call receives values read from resources: a boolean, the contact and
            // coin link strings, and colorPrimary.
            TextViewUtil.setLoading(this.subtitleView, this.subtitleView.getResources().getBoolean(R.bool.show_coupon_register_biz_desc));
            TextViewUtil.applyBold(this.subtitleView, this.subtitleView.getResources().getString(R.string.coupon_register_contact));
            TextViewUtil.applyShadow(this.subtitleView, true);
            TextViewUtil.applyColors(this.subtitleView, this.subtitleView.getResources().getString(R.string.coupon_register_contact),
                ViewDataBinding.getColorFromResource(this.subtitleView, R.color.colorPrimary));
            TextViewUtil.applyShadow(this.countView, true);
            TextViewUtil.applyBold(this.countView, this.countView.getResources().getString(R.string.my_coin_link));
            TextViewUtil.applyColors(this.countView, this.countView.getResources().getString(R.string.my_coin_link),
                ViewDataBinding.getColorFromResource(this.countView, R.color.colorPrimary));
        }
        // Runs the included toolbar binding's pending updates as part of this pass.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when either this binding's own bits or the toolbar binding's bits
        // are set.
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any other bits with 0x10, which every mask check in executeBindings treats
            // as "all inputs changed".
            dirtyFlags = 16;
        }
        
        // The toolbar binding is invalidated too, because hasPendingBindings and executeBindings
        // also cover it.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.mingchuangyi.sujibao.BR.errorLiveData == variableId) {
            setErrorLiveData((LiveData<Boolean>) variable);
        }
        else if (com.mingchuangyi.sujibao.BR.errorState == variableId) {
            setErrorState((LiveData<Boolean>) variable);
        }
        else if (com.mingchuangyi.sujibao.BR.screenState == variableId) {
            setScreenState((GiftCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
