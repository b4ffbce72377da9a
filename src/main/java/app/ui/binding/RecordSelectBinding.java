/*
 * Binds a RecordsViewModel to a toolbar holding a title and several image buttons, reflecting
 * export progress and selection state. Four LiveData fields are observed as local fields 0 to 3,
 * each setting one dirty bit (0x1, 0x2, 0x4 or 0x8) when its value changes; setViewModel sets 0x10
 * and invalidateAll sets 0x20. executeBindings recomputes a group when its own LiveData bit, the
 * model bit or the full bit is set, then writes tints, clickability, loading state and the title.
 * Bits from 0x40 to 0x8000 record, within one pass, which branch each boolean took.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.logging.TextViewUtil;
import app.ui.chat.RecordsViewModel;
import com.mingchuangyi.sujibao.R;

import java.util.Set;

public class RecordSelectBinding extends ToolbarActionsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the back button has an id entry, at slot 5; the views in slots 0 to 4 are mapped
        // without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 5);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets 0x20.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration calls in executeBindings: 0
        // isExporting, 1 canSelectAll, 2 selectedCount, 3 selectedItems. The casts rely on that
        // mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsExporting((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCanSelectAll((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedCount((LiveData<Set<RecordsViewModel.RecordItem.RecordEntry>>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedItems((LiveData<Set<RecordsViewModel.RecordItem.RecordEntry>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsExporting(LiveData<Boolean> ViewModelIsExporting, int fieldId) {
        // fieldId 0 means the LiveData value changed. Setting 0x1 and returning true makes the
        // base class request a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSelectAll(LiveData<Boolean> ViewModelCanSelectAll, int fieldId) {
        // Same pattern for canSelectAll, recorded as 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCount(LiveData<Set<RecordsViewModel.RecordItem.RecordEntry>> ViewModelSelectedCount, int fieldId) {
        // Same pattern for selectedCount, recorded as 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedItems(LiveData<Set<RecordsViewModel.RecordItem.RecordEntry>> ViewModelSelectedItems, int fieldId) {
        // Same pattern for selectedItems, recorded as 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public RecordSelectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RecordSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields cover the four observed LiveData. The views are passed in the
        // superclass's parameter order, not in slot order.
        super(bindingComponent, root, 4
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (TextView) bindings[1]
            , (Toolbar) bindings[0]
            , (ImageButton) bindings[4]
            );
        // Tags are cleared on the mapped views before setRootTag marks the root with this binding.
        this.callButton.setTag(null);
        this.searchButton.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 forces every group in executeBindings, because each group mask (0x31, 0x32,
                // 0x34, 0x38) includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecordsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 also reaches all four groups, so a new model re-registers every LiveData and
            // refreshes the whole toolbar.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a LiveData change during the pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordsViewModel viewModel = this.viewModel;
        boolean viewModelIsExportingBoolean = false;
        boolean viewModelCanSelectAllBoolean = false;
        int viewModelCanSelectAllBooleanViewColor333Viewfont_disable = 0;
        int viewModelSelectedCountViewToggleButtonAndroidColorColor_333Viewfont_disable1 = 0;
        boolean viewModelSelectedItemsBoolean = false;
        int viewModelSelectedItemsViewCallButtonAndroidColorColor_333Viewfont_disable = 0;
        String viewModelIsExportingViewTitleTextAndroidStringRecord_listViewTitleTextAndroidStringShort_select1 = null;
        boolean viewModelIsExportingBooleanViewModelHasDialogs = false;

        // 0x3f covers the six input bits; if none is set, nothing is read here.
        if ((dirtyFlags & 0x3fL) != 0) {



                // The export group runs when isExporting changed (0x1), the model changed (0x10)
                // or everything is invalid (0x20).
                if ((dirtyFlags & 0x31L) != 0) {
                        LiveData<Boolean> viewModelIsExporting = null;
                        if (viewModel != null) {
                            // read viewModel.isExporting
                            viewModelIsExporting = viewModel.isExporting;
                        }
                        // Registering local field 0 with the current LiveData moves the observer
                        // to the new model's object. A null argument drops the old observer, for
                        // example after setViewModel(null).
                        updateLiveDataRegistration(0, viewModelIsExporting);


                    // read viewModel.isExporting.getValue(), null counting as false
                    viewModelIsExportingBoolean = ViewDataBinding.safeUnbox(viewModelIsExporting != null ? viewModelIsExporting.getValue() : null);
                    // Branch bits go into the local copy only. 0x800 later gates the membership
                    // read, and 0x400 marks the not-exporting case.
                    if ((dirtyFlags & 0x31L) != 0) {
                        if(viewModelIsExportingBoolean) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // The negation picks the title below: for example, exporting false gives the
                    // record_list string.
                    boolean notViewModelIsExportingBoolean = !viewModelIsExportingBoolean;
                    if ((dirtyFlags & 0x31L) != 0) {
                            if(notViewModelIsExportingBoolean) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                    }

                    // not exporting shows the record list title, exporting the selection title
                    viewModelIsExportingViewTitleTextAndroidStringRecord_listViewTitleTextAndroidStringShort_select1 = ((notViewModelIsExportingBoolean) ? (titleText.getResources().getString(R.string.record_list)) : (titleText.getResources().getString(R.string.short_select)));
                }
                // The select-all group runs on 0x2, 0x10 or 0x20.
                if ((dirtyFlags & 0x32L) != 0) {
                        LiveData<Boolean> viewModelCanSelectAll = null;
                        if (viewModel != null) {
                            // read viewModel.canSelectAll
                            viewModelCanSelectAll = viewModel.canSelectAll;
                        }
                        // Local field 1 now observes the current model's canSelectAll.
                        updateLiveDataRegistration(1, viewModelCanSelectAll);


                        // read viewModel.canSelectAll.getValue(), null counting as false
                        viewModelCanSelectAllBoolean = ViewDataBinding.safeUnbox(viewModelCanSelectAll != null ? viewModelCanSelectAll.getValue() : null);
                    if ((dirtyFlags & 0x32L) != 0) {
                        if(viewModelCanSelectAllBoolean) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // The search button is tinted color_333 when select-all is possible and
                    // font_disable otherwise. For example, a null LiveData value unboxes to false
                    // and gives font_disable.
                    viewModelCanSelectAllBooleanViewColor333Viewfont_disable = ((viewModelCanSelectAllBoolean) ? (ViewDataBinding.getColorFromResource(searchButton, R.color.color_333)) : (ViewDataBinding.getColorFromResource(searchButton, R.color.font_disable)));
                }
                // The selected-count group runs on 0x4, 0x10 or 0x20.
                if ((dirtyFlags & 0x34L) != 0) {
                        LiveData<Set<RecordsViewModel.RecordItem.RecordEntry>> viewModelSelectedCount = null;
                        if (viewModel != null) {
                            // read viewModel.selectedCount
                            viewModelSelectedCount = viewModel.selectedCount;
                        }
                        // Local field 2 now observes the current model's selectedCount.
                        updateLiveDataRegistration(2, viewModelSelectedCount);


                        Set<RecordsViewModel.RecordItem.RecordEntry> viewModelSelectedCountValue = null;
                        if (viewModelSelectedCount != null) {
                            // read viewModel.selectedCount.getValue()
                            viewModelSelectedCountValue = viewModelSelectedCount.getValue();
                        }


                        // read viewModel.selectedCount.getValue().size()
                        int viewModelSelectedCountSize = viewModelSelectedCountValue != null ? viewModelSelectedCountValue.size() : 0;
                        // A null set and an empty set both count as no selection. For example, a
                        // set of 3 entries gives true and color_333 on the toggle button.
                        boolean viewModelSelectedCountBoolean = viewModelSelectedCountSize != 0;
                    if ((dirtyFlags & 0x34L) != 0) {
                        if(viewModelSelectedCountBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    viewModelSelectedCountViewToggleButtonAndroidColorColor_333Viewfont_disable1 = ((viewModelSelectedCountBoolean) ? (ViewDataBinding.getColorFromResource(toggleButton, R.color.color_333)) : (ViewDataBinding.getColorFromResource(toggleButton, R.color.font_disable)));
                }
                // The selected-items group runs on 0x8, 0x10 or 0x20.
                if ((dirtyFlags & 0x38L) != 0) {
                        LiveData<Set<RecordsViewModel.RecordItem.RecordEntry>> viewModelSelectedItems = null;
                        if (viewModel != null) {
                            // read viewModel.selectedItems
                            viewModelSelectedItems = viewModel.selectedItems;
                        }
                        // Local field 3 now observes the current model's selectedItems.
                        updateLiveDataRegistration(3, viewModelSelectedItems);


                        Set<RecordsViewModel.RecordItem.RecordEntry> viewModelSelectedItemsValue = null;
                        if (viewModelSelectedItems != null) {
                            // read viewModel.selectedItems.getValue()
                            viewModelSelectedItemsValue = viewModelSelectedItems.getValue();
                        }


                        // read viewModel.selectedItems.getValue().size()
                        int viewModelSelectedItemsSize = viewModelSelectedItemsValue != null ? viewModelSelectedItemsValue.size() : 0;
                        // This result drives both the call button's tint and whether it is
                        // clickable.
                        viewModelSelectedItemsBoolean = viewModelSelectedItemsSize != 0;
                    if ((dirtyFlags & 0x38L) != 0) {
                        if(viewModelSelectedItemsBoolean) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    viewModelSelectedItemsViewCallButtonAndroidColorColor_333Viewfont_disable = ((viewModelSelectedItemsBoolean) ? (ViewDataBinding.getColorFromResource(callButton, R.color.color_333)) : (ViewDataBinding.getColorFromResource(callButton, R.color.font_disable)));
                }
        }

        // 0x800 is set only when exporting is true, so membershipWithoutAutoBackup is read only in that case.
        if ((dirtyFlags & 0x800L) != 0 && viewModel != null) {
            // read viewModel.membershipWithoutAutoBackup
            viewModelIsExportingBooleanViewModelHasDialogs = viewModel.membershipWithoutAutoBackup;
        }
        // the call button is only shown while exporting and for a member without cloud auto-backup
        if ((dirtyFlags & 0x31L) == 0 || !viewModelIsExportingBoolean) {
            // For example, with dirty 0x20, isExporting true and membershipWithoutAutoBackup true,
            // 0x800 was set and the value stays true, so the call button shows loading. If
            // isExporting is false, the value is forced to false.
            viewModelIsExportingBooleanViewModelHasDialogs = false;
        }

        if ((dirtyFlags & 0x38L) != 0) {

            // Image tint lists need API 21, so older builds keep the default tint but still get
            // the clickable state set below.
            if (getBuildSdkInt() >= 21) {
                this.callButton.setImageTintList(ColorStateList.valueOf(viewModelSelectedItemsViewCallButtonAndroidColorColor_333Viewfont_disable));


            }

            this.callButton.setClickable(viewModelSelectedItemsBoolean);
        }
        // The export group refreshes together: the call button's loading state from export plus
        // membership, the search and toggle buttons from export alone, and the title text.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewUtil.setLoading(this.callButton, viewModelIsExportingBooleanViewModelHasDialogs);

            TextViewUtil.setLoading(this.searchButton, viewModelIsExportingBoolean);


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelIsExportingViewTitleTextAndroidStringRecord_listViewTitleTextAndroidStringShort_select1);

            TextViewUtil.setLoading(this.toggleButton, viewModelIsExportingBoolean);
        }
        // The search button's tint and clickability both follow canSelectAll.
        if ((dirtyFlags & 0x32L) != 0) {

            if (getBuildSdkInt() >= 21) {
                this.searchButton.setImageTintList(ColorStateList.valueOf(viewModelCanSelectAllBooleanViewColor333Viewfont_disable));


            }

            this.searchButton.setClickable(viewModelCanSelectAllBoolean);
        }
        // The toggle button's tint follows the selected count; its clickability is not set in this
        // pass.
        if ((dirtyFlags & 0x34L) != 0) {

                if (getBuildSdkInt() >= 21) {
                    this.toggleButton.setImageTintList(ColorStateList.valueOf(viewModelSelectedCountViewToggleButtonAndroidColorColor_333Viewfont_disable1));


                }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((RecordsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
