/*
 * Binds a list screen, a count button over a RecyclerView, to a MainListViewModel. setItem stores
 * the model and marks bit 0x8. executeBindings then registers observers on the model's editMode
 * and selectedRecordIds LiveData as local fields 0 and 1, and their changes come back through
 * onFieldChange as bits 0x1 and 0x2. Each pass reads only the values whose own bit, the item bit
 * or the full-invalidation bit is set, and pushes the edit state and the selected set's size to
 * the count button.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.CountViewButton;
import app.ui.main.MainListViewModel;
import app.ui.main.PartnerListViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

import java.util.Set;

public class CountListBinding extends ListBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: edit mode, 0x2: selected records, 0x8: view model, 0x10: everything
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put( R.id.recycler_view, 2 );
    }

    public CountListBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, null, sViewsWithIds ) );
    }

    private CountListBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Two observed local fields: 0 for editMode and 1 for selectedRecordIds, both registered
        // in executeBindings.
        super( bindingComponent, root, 2,
            (CountViewButton) bindings[1], (RecyclerView) bindings[2] );

        // countButton is the view in slot 1, stored by the base constructor.
        this.countButton.setTag( null );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag( null );

        root.setTag( R.id.dataBinding, this );
        invalidateAll();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        switch( localFieldId ) {
            case 0:
                // Field ids match the updateLiveDataRegistration calls in executeBindings: 0 is
                // editMode and 1 is selectedRecordIds.
                return onChangeEditMode( (androidx.lifecycle.MutableLiveData) object, fieldId );
            case 1:
                return onChangeCount( (androidx.lifecycle.MutableLiveData) object, fieldId );
        }
        return false;
    }

    private boolean onChangeEditMode( androidx.lifecycle.MutableLiveData data, int fieldId ) {
        if( fieldId == 0 ) {
            synchronized( this ) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount( androidx.lifecycle.MutableLiveData data, int fieldId ) {
        if( fieldId == 0 ) {
            synchronized( this ) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem( MainListViewModel Item ) {
        // The item is stored before the flag is set, so a pass that sees 0x8 also sees the new
        // item.
        this.item = Item;
        synchronized( this ) {
            dirtyFlags |= 0x8L;
        }

        // Tells observers of this binding that the item property changed, then schedules the pass.
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.item);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized( this ) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MainListViewModel item = this.item;
        boolean isEditing = false;
        int countValueInt = 0;

        // 0x1b covers bits 0x1, 0x2, 0x8 and 0x10; with none of them set, both values keep their
        // defaults and no view is touched.
        if( ( dirtyFlags & 0x1bL ) != 0L ) {
            // 0x19 means editMode, item or full invalidation. For example, a change to
            // selectedRecordIds alone gives flags 0x2, and 0x2 & 0x19 is 0, so editMode is neither
            // read again nor registered again.
            if( ( dirtyFlags & 0x19L ) != 0L ) {
                final LiveData liveContentEdit = ( item != null ) ? item.editMode : null;
                // Registering a different LiveData drops the observer on the old one; with a null
                // item it just stops observing field 0.
                updateLiveDataRegistration( 0, liveContentEdit );
                // safeUnbox turns a null Boolean into false, so a missing item or an unset value
                // means not editing.
                isEditing = ViewDataBinding.safeUnbox( liveContentEdit != null ? (Boolean) liveContentEdit.getValue() : null );
            }

            // 0x1a means selection, item or full invalidation. After setItem the flags are 0x8,
            // and 0x8 & 0x1a is non-zero, so the count is read for the new model.
            if( ( dirtyFlags & 0x1aL ) != 0L ) {
                final LiveData selectedRecordCount = ( item != null ) ? item.selectedRecordIds : null;
                updateLiveDataRegistration( 1, selectedRecordCount );
                Set countValue = null;
                if( selectedRecordCount != null ) {
                    countValue = (Set) selectedRecordCount.getValue();
                }
                // A null set, whether from a null item or an unset LiveData, leaves the count at
                // 0, as an empty set does.
                if( countValue != null ) {
                    countValueInt = countValue.size();
                }
            }
        }

        // These masks repeat the ones above, so each view is updated exactly when its value was
        // just computed.
        if( ( dirtyFlags & 0x19L ) != 0L ) {
            TextViewUtil.setLoading( this.countButton, isEditing );
        }
        if( ( dirtyFlags & 0x1aL ) != 0L ) {
            countButton.setCount( countValueInt );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if( dirtyFlags != 0L ) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            // Sets only the 0x10 bit; both masks include it, so a full pass reads both LiveData
            // values again.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setSummary( PartnerListViewModel value ) {}

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.item and BR.summary are handled; any other id returns false.
        if (com.mingchuangyi.sujibao.BR.item == variableId) {
            setItem((MainListViewModel) variable);
        }
        else if (com.mingchuangyi.sujibao.BR.summary == variableId) {
            setSummary((PartnerListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
