/*
 * Keeps a checkbox in two-way sync with a TranscriptListViewModel's loadingFlag LiveData.
 * setViewModel or a LiveData change sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, re-registers the LiveData
 * observer and copies its value into the checkbox. In the other direction, checkedListener writes
 * the checkbox state back into loadingFlag.
 */
package app.ui.binding;

public class CaptureOptionBinding extends CheckableItemBinding2 {

    /**
     * Lists only slots 2 to 4. Slot 0 is the root, and slot 1, the checkbox, is filled from its
     * layout tag rather than from this map.
     */
    public static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.capture_help_tv, 2);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.capture_option_view, 3);
        viewIdMap.put(com.mingchuangyi.sujibao.R.id.capture_btn, 4);
    }
    // dirty bits: 0x1 loadingFlag, 0x2 viewModel, 0x4 full rebind
    public long dirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CaptureOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Five slots: the root at 0, the checkbox at 1 and the three id-mapped views at 2 to 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private CaptureOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 reserves one observable local field, the slot that executeBindings later registers
        // loadingFlag in.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        root.setTag(com.mingchuangyi.sujibao.R.id.dataBinding, this);
        // Sets 0x4, so the first executeBindings runs every block, including attaching
        // checkedListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a bit set after this point queues
            // a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> viewModelLoadingFlag = null;
        app.ui.chat.TranscriptListViewModel viewModel = this.mViewModel;
        boolean viewModelLoadingFlagValue = false;

        // Any of the three bits re-reads the flag. Example: after setViewModel the flags are 0x2.
        // Since 0x2 & 0x7 is nonzero, this block runs, but 0x2 & 0x4 is 0, so the listener is not
        // attached again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingFlag
                    viewModelLoadingFlag = viewModel.loadingFlag;
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when the view
                // model or the flag is null, so a replaced LiveData stops marking this binding
                // dirty.
                updateLiveDataRegistration(0, viewModelLoadingFlag);

                // unbox the current value, false when absent
                viewModelLoadingFlagValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingFlag != null ? viewModelLoadingFlag.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The library adapter only calls setChecked when the state differs, so the rebind that
            // follows a checkbox tap does not fire the listener a second time.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelLoadingFlagValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attaching is needed only on a full pass (0x4). The listener reads mViewModel at call
            // time, so it does not go stale when the view model changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
    }
    public androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the checkbox state back into viewModel.loadingFlag
            app.ui.chat.TranscriptListViewModel viewModel = mViewModel;
            // The new checkbox state is read first. If either null check below fails, the value is
            // dropped rather than stored.
            boolean inverseSetViewModelLoadingFlagCheckedCheckBoxIsCheckedInverseSetBooleanToObservableViewModelLoadingFlagInverseSetGetViewModelLoadingFlagValue = checkBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.loadingFlag != null
            boolean viewModelLoadingFlagJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelLoadingFlag = viewModel.loadingFlag;

                viewModelLoadingFlagJavaLangObjectNull = (viewModelLoadingFlag) != (null);
                if (viewModelLoadingFlagJavaLangObjectNull) {
                    // MutableLiveData.setValue must be called on the main thread.
                    viewModelLoadingFlag.setValue(inverseSetViewModelLoadingFlagCheckedCheckBoxIsCheckedInverseSetBooleanToObservableViewModelLoadingFlagInverseSetGetViewModelLoadingFlagValue);
                }
            }
        }
    };

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is loadingFlag, as registered through updateLiveDataRegistration(0, ...) in
        // executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingFlag(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoadingFlag, int fieldId) {
        // Only field id 0 marks the binding dirty and returns true. Any other id returns false, so
        // no rebind is queued.
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1 rather than assigning, so bits still pending from setViewModel or
                    // invalidateAll survive.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.ui.chat.TranscriptListViewModel ViewModel) {
        // A null view model is accepted. executeBindings then unregisters the LiveData, safeUnbox
        // turns the missing value into false, and the box is unchecked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only when the id is BR.viewModel. Any other id is reported as not handled.
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((app.ui.chat.TranscriptListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
