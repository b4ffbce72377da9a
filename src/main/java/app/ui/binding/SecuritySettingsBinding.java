/*
 * Binding for the security settings screen: two switches are bound both ways, one to an
 * ObservableBoolean view model and one to a MutableLiveData<Boolean>, with an included toolbar
 * inside the app bar. Setting either variable registers it in its own observer slot, sets its
 * dirty bit and requests a rebind; executeBindings then pushes the current values into the
 * switches. The inverse listeners, attached on a full rebind, copy a user's toggle back into the
 * same variable. Bits: 0x1 view model, 0x2 toolbar, 0x4 checked state, 0x8 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.mingchuangyi.sujibao.R;

public class SecuritySettingsBinding extends SettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 7 matches the bindings array; the toolbar include is inside the app bar in slot 1
        // and its binding goes to slot 4, while the two wrap layouts take slots 5 and 6 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"toolbar_default"},
            new int[] {4},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change_pin_wrap, 5);
        sViewsWithIds.put(R.id.lock_biometric_wrap, 6);
    }
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;

    public long dirtyFlags = -1;

    public SecuritySettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SecuritySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots: 0 for the view model, 1 for the toolbar binding, 2 for the LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (LinearLayout) bindings[5],
                (SwitchCompat) bindings[3], (LinearLayout) bindings[6],
                (SwitchCompat) bindings[2], (ToolbarBindingBase) bindings[4]);
        this.leftSwitch.setTag(null);
        this.rightSwitch.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        setContainedBinding(this.footer);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit set here, so the next pass sees 0x8 & 0x9 and 0x8 & 0xc both
            // nonzero and refreshes both switches and the listeners.
            dirtyFlags = 8;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFooter((ToolbarBindingBase) object, fieldId);
            case 2 :
                return onChangeCheckedState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableBoolean ViewModel, int fieldId) {
        // Field id 0 is what an ObservableBoolean reports when its value changes; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(ToolbarBindingBase Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedState(MutableLiveData<Boolean> CheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ObservableBoolean viewModel) {
        // Registers the new observable in slot 0, dropping the listener on any previous one, so
        // later set() calls reach onFieldChange; passing null only unregisters.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // BR.viewModel is the generated property id for this variable.
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setCheckedState(MutableLiveData<Boolean> checkedState) {
        // LiveData is observed only while this binding has a lifecycle owner; until
        // setLifecycleOwner is called, a setValue elsewhere does not mark bit 0x4.
        updateLiveDataRegistration(2, checkedState);
        this.checkedState = checkedState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.checkedState);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModel = this.viewModel;
        LiveData<Boolean> checkedState = this.checkedState;
        boolean pinChangeEnabledGet = false;
        boolean checkedStateValue = false;
        Boolean checkedStateGetValue = null;

        // 0x9 means view model or full rebind: after setViewModel the flags are 0x1, 0x1 & 0x9 is
        // nonzero, and a null view model leaves the value false, unchecking the switch.
        if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    pinChangeEnabledGet = viewModel.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if (checkedState != null) {
                    checkedStateGetValue = checkedState.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a null LiveData or one with no
                // value unchecks the switch.
                checkedStateValue = safeUnbox(checkedStateGetValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // setChecked changes the switch only when its state differs, so the write-back from
            // the inverse listener does not start a loop.
            CompoundButtonBindingAdapter.setChecked(this.leftSwitch, pinChangeEnabledGet);
        }
        // 0x8 is only set by invalidateAll, so the inverse listeners are attached on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.leftSwitch, null, changePinListener);
            CompoundButtonBindingAdapter.setListeners(this.rightSwitch, null, biometricListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rightSwitch, checkedStateValue);
        }
        // Runs the toolbar's pending bindings as part of this pass; bit 0x2 alone reaches only
        // this call.
        executeBindingsOn(footer);
    }
    /**
     * Field initializers run before the constructor body, so this listener exists when
     * invalidateAll schedules the first full pass that attaches it.
     */
    public InverseBindingListener changePinListener = new InverseBindingListener(){
        public void onChange(){
            boolean callbackArg_0 = SecuritySettingsBinding.this.leftSwitch.isChecked();
            ObservableBoolean viewModel = SecuritySettingsBinding.this.viewModel;
            if (viewModel != null) {
                // Writing to the view model notifies slot 0, which sets bit 0x1 and schedules a
                // rebind that finds the switch already in that state.
                viewModel.set(callbackArg_0);
            }
        }
    };
    public InverseBindingListener biometricListener = new InverseBindingListener(){
        public void onChange(){
            boolean callbackArg_0 = SecuritySettingsBinding.this.rightSwitch.isChecked();
            MutableLiveData<Boolean> checkedState = SecuritySettingsBinding.this.checkedState;
            if (checkedState != null) {
                // setValue must run on the main thread; the switch listener runs there, so a
                // toggle flows into the LiveData and back through bit 0x4.
                checkedState.setValue(callbackArg_0);
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each variable id is routed to its typed setter; any other id returns false so callers
        // can tell it was not taken.
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((ObservableBoolean) variable);
        }
        else if (com.mingchuangyi.sujibao.BR.checkedState == variableId) {
            setCheckedState((MutableLiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
