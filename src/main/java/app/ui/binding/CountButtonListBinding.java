/*
 * Binds a list screen whose count button reflects a list view model: the button shows a loading
 * state taken from the item's edit-mode LiveData and a count equal to the size of the item's set
 * of selected record ids. setItem stores the view model and requests a rebind; the two LiveData
 * objects are observed as local fields 0 and 1, and executeBindings re-reads only the parts whose
 * dirty bits are set. The flags are 0x1 edit mode changed, 0x2 selected ids changed, 0x8 item
 * replaced and 0x10 full invalidation.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.CountViewButton;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.mingchuangyi.sujibao.R;

import java.util.Set;

import app.logging.TextViewUtil;
import app.ui.main.MainListViewModel;
import app.ui.main.RecordTimelineViewModel;

public class CountButtonListBinding extends CountListBinding2 {
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Only the recycler view is found by id; slot 1, the count button, is absent from this map
        // and is found through its layout tag.
        viewsWithIds.put(R.id.recycler_view, 2);
    }

    public CountButtonListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CountButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: the edit-mode LiveData and the selected-id LiveData.
        super(bindingComponent, root, 2
                , (CountViewButton) bindings[1]
                , (RecyclerView) bindings[2]);
        // Clears the marker tag on the bound button once it has been picked up.
        this.countButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidate bit; it is part of both masks in executeBindings, so
            // both button properties are recomputed.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MainListViewModel viewModel) {
        this.mItem = viewModel;
        synchronized(this) {
            // 0x8 is also in both masks, so a new item rereads both LiveData objects and
            // re-registers their observers.
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of the item property that the view model changed.
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.item);
        requestRebind();
    }
    @Override
    public void setState(@Nullable RecordTimelineViewModel state) {
    }
    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // Local field 0 is the edit-mode LiveData and 1 the selected-id LiveData, matching the ids
        // passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeItemEditMode((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeItemSelectedRecordIds((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemEditMode(androidx.lifecycle.MutableLiveData itemEditMode, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSelectedRecordIds(androidx.lifecycle.MutableLiveData itemSelectedRecordIds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 only affects the count, since 0x2 is in mask 0x1a but not in 0x19.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so changes that arrive during this pass
            // set fresh bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when the item, the LiveData or its value is null: a count of 0 and no
        // loading state.
        int itemSelectedRecordIdsGetValueSize = 0;
        boolean itemEditModeGetValue = false;
        LiveData itemEditMode = null;
        LiveData itemSelectedRecordIds = null;
        Set itemSelectedRecordIdsGetValue = null;

        MainListViewModel item = this.mItem;

        // 0x19 covers full invalidation, a new item or an edit-mode change; a lone selected-id
        // change gives 0x2 & 0x19 = 0 and skips this block.
        if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.editMode
                    itemEditMode = item.editMode;
                }
            // Called even with null, so a LiveData observed for an earlier item is unregistered.
            updateLiveDataRegistration(0, itemEditMode);

            if (itemEditMode != null) {
                // read item.editMode.getValue()
                itemEditModeGetValue = ViewDataBinding.safeUnbox((Boolean) itemEditMode.getValue());
            }
        }
        // 0x1a covers full invalidation, a new item or a selected-id change; an edit-mode change
        // alone gives 0x1 & 0x1a = 0 and leaves the count untouched.
        if ((dirtyFlags & 0x1aL) != 0) {
                if (item != null) {
                    // read item.selectedRecordIds
                    itemSelectedRecordIds = item.selectedRecordIds;
                }
            updateLiveDataRegistration(1, itemSelectedRecordIds);

            if (itemSelectedRecordIds != null) {
                // read item.selectedRecordIds.getValue()
                itemSelectedRecordIdsGetValue = (Set) itemSelectedRecordIds.getValue();
            }

            // A null set leaves the count at 0.
            if (itemSelectedRecordIdsGetValue != null) {
                // read item.selectedRecordIds.getValue().size()
                itemSelectedRecordIdsGetValueSize = itemSelectedRecordIdsGetValue.size();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewUtil.setLoading(this.countButton, itemEditModeGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.countButton.setCount(itemSelectedRecordIdsGetValueSize);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The item variable goes through setItem so its dirty bit and rebind request are set; an
        // unknown id makes the method return false.
        if (com.mingchuangyi.sujibao.BR.item == variableId) {
            setItem((MainListViewModel) variable);
        }
        else if (com.mingchuangyi.sujibao.BR.state == variableId) {
            setState((RecordTimelineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
