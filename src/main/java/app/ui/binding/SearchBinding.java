/*
 * Binds a block-list search screen: an EditText kept in two-way sync with
 * ManageBlockViewModel.searchQuery, plus a wrapper, a RecyclerView and an empty-state text passed
 * to RecyclerSearchBinding. Three dirty bits drive executeBindings: 1 when the observed
 * searchQuery field changes, 2 when setViewModel swaps the model, and 4 on invalidateAll. Any of
 * these bits re-reads the query, re-registers observation of the current field and pushes the text
 * into the EditText. Only bit 4 installs the text watcher, whose listener writes user edits back
 * to the field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.menu.ManageBlockViewModel;
import com.mingchuangyi.sujibao.R;

public class SearchBinding extends RecyclerSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The EditText takes slot 1 through its binding tag, so the ids in this table start at 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_wrap, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener searchTextListener = new InverseBindingListener() {
        // Copies the EditText's current text into searchQuery. If there is no model, or the model
        // has no field, the edit stays only in the view.
        @Override
        public void onChange() {
            boolean z;
            String obj = SearchBinding.this.searchEdit.getText().toString();
            ManageBlockViewModel manageBlockViewModel = SearchBinding.this.viewModel;
            if (manageBlockViewModel != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                ObservableField<String> observableField = manageBlockViewModel.searchQuery;
                if (observableField != null) {
                    observableField.set(obj);
                }
            }
        }
    };
    public long mDirtyFlags = -1L;

    public SearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed on, since the super call has to come first.
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observable field; local id 0 is the searchQuery field
        // registered in executeBindings.
        super(bindingComponent, root,
                1,
                (FrameLayout) bindings[2],
                (TextView) bindings[4],
                (RecyclerView) bindings[3],
                (EditText) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // searchEdit was found through a binding tag like the root, so its tag is cleared as well.
        this.searchEdit.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Field id 0 stands for a change of the whole object, which is what ObservableField.set
     * reports. Other property ids return false, so no rebind is requested for them.
     */
    private boolean onChangeViewModelSearchQuery(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ManageBlockViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ManageBlockViewModel manageBlockViewModel = this.viewModel;
        String str2 = null;
        // Mask 7 covers all three bits. For example, setViewModel alone gives j = 2, and 2 & 7 is
        // non-zero, so the query is read again.
        if ((j & 7) != 0) {
            ObservableField<String> observableField = manageBlockViewModel != null ? manageBlockViewModel.searchQuery : null;
            // Moves observation to the current model's field, or drops it when the field is null,
            // so changes in a replaced model's field no longer set bit 1.
            updateRegistration(0, observableField);
            if (observableField != null) {
                str = (String) observableField.get();
            } else {
                str = null;
            }
            str2 = str;
        }
        if ((j & 7) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the value echoed back by searchTextListener does not rewrite the EditText.
            TextViewBindingAdapter.setText(this.searchEdit, str2);
        }
        if ((j & 4) != 0) {
            // Installed only on a full refresh, so the watcher is attached once per invalidateAll
            // rather than on every query change.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, this.searchTextListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-refresh bit; because 4 & 7 is non-zero, the
            // query is still read again.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the searchQuery field, is ever registered, so any other id is
        // ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelSearchQuery((ObservableField) object, fieldId);
    }

    /**
     * Accepts only the viewModel id and casts the value to ManageBlockViewModel; other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((ManageBlockViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
