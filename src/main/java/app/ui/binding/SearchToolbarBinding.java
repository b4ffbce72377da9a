/*
 * Two-way data binding for a search toolbar whose EditText shows PartnerListViewModel.searchQuery.
 * When the query observable changes, onFieldChange sets bit 0x1, and a new view model sets 0x2.
 * Both then lead to executeBindings(), which reads the query into the field and sets the attach
 * button's loading state from whether the query is empty. When the user edits the field,
 * mCallback1 writes the text back into searchQuery. That write-back needs the text watcher that
 * executeBindings() installs only on an invalidation pass.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.search.PartnerListViewModel;
import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

public class SearchToolbarBinding extends InputBarBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the back button is found by id, in slot 3. The root, the input field and the attach
        // button are tagged views in slots 0, 1 and 2.
        sViewsWithIds.put(R.id.back_btn, 3);
    }
    // views
    public final androidx.appcompat.widget.Toolbar mboundView0;
    // Writes the edited text back into viewModel.searchQuery
    public InverseBindingListener mCallback1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If there is no view model or no searchQuery field, the edit is not stored anywhere.
            String text = SearchToolbarBinding.this.inputField.getText().toString();
            PartnerListViewModel viewModel = SearchToolbarBinding.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> searchQuery = viewModel.searchQuery;
                if (searchQuery != null) {
                    searchQuery.set(text);
                }
            }
        }
    };

    public SearchToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root, the two tagged views and the back button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass
    private SearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the searchQuery observable.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        // Binding tags are cleared from the tagged views once they have been found.
        this.inputField.setTag(null);
        this.attachButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                {
                    // Local field 0 is the searchQuery observable registered in executeBindings().
                    return onChangeViewModelSearchQuery((ObservableField<java.lang.String>) object, fieldId);
                }
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole field value, sets 0x1 and asks for a rebind.
     */
    private boolean onChangeViewModelSearchQuery(ObservableField<java.lang.String> ViewModelSearchQuery, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setViewModel(PartnerListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        requestRebind();
    }

    // Marks all bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone sets up the text listener once; 0x7 in executeBindings() still covers the query
                // values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // True while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Applies the dirty bindings to the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made during the pass schedules a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PartnerListViewModel viewModel = this.mViewModel;
        boolean viewModelSearchQueryNotEmpty = false;
        java.lang.String viewModelSearchQuery = null;
        ObservableField<java.lang.String> viewModelSearchQuery1 = null;

        // Mask 0x7 covers a query change, a new model and an invalidation; for example, a flag of
        // 0x1 alone re-reads the query.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelSearchQuery1 = viewModel.searchQuery;
                }
                // Moves slot 0's observation to the current model's searchQuery, or drops it when
                // that is null.
                updateRegistration(0, viewModelSearchQuery1);

                if (viewModelSearchQuery1 != null) {
                    viewModelSearchQuery = viewModelSearchQuery1.get();
                }
                // TextUtils.isEmpty is true for both null and "", so the flag is false in both
                // cases. For "ab" it is true.
                viewModelSearchQueryNotEmpty = !TextUtils.isEmpty(viewModelSearchQuery);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // text written back by mCallback1 does not reset the cursor or loop.
            TextViewBindingAdapter.setText(this.inputField, viewModelSearchQuery);
            TextViewUtil.setLoading(this.attachButton, viewModelSearchQueryNotEmpty);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is set only on a pass that has 0x4, so a query change or a model change
            // does not add it again.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mCallback1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchQuery
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // setVariable accepts only the viewModel id and returns false for any other id.
        boolean variableSet = true;
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((PartnerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
