/*
 * Data binding for an invite screen that includes a toolbar layout and a share-view layout and is
 * bound to a GiftCodeViewModel. Observed LiveData for the reward count and the settings, and
 * changes in the two included bindings, set bits in mDirtyFlags. setViewModel and invalidateAll
 * set bits too. Each of these paths requests a rebind. executeBindings takes a snapshot of the
 * flags, recomputes only the expressions whose bits are set, writes them to the views, and then
 * runs the included bindings. Lifecycle owner, invalidation and pending checks are all passed on
 * to the header and the toolbar.
 */
package app.ui.binding;

import ai.telvabex.vito.data.model.Settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.invite.tasks.GiftCodeViewModel;
import app.logging.TextViewUtil;

import com.mingchuangyi.sujibao.R;

public class InviteBinding extends MemberListBinding {

    /**
     * Describes the layouts included by this one and the bindings array slots their bindings go
     * into.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots in total, numbered 0 to 16, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Inside the view in slot 1, the toolbar_default layout is included, and its binding fills
        // slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_default"},
            new int[] {8},
            new int[] {com.mingchuangyi.sujibao.R.layout.toolbar_default});
        // Inside the view in slot 2, the layout_share_view layout is included, and its binding
        // fills slot 9.
        sIncludes.setIncludes(2, 
            new String[] {"layout_share_view"},
            new int[] {9},
            new int[] {com.mingchuangyi.sujibao.R.layout.layout_share_view});
        // Views found by id fill slots 10 to 16. Slots 0 to 7 are tagged views, and slots 8 and 9
        // are the included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.tv1, 11);
        sViewsWithIds.put(R.id.descTv, 12);
        sViewsWithIds.put(R.id.tv4, 13);
        sViewsWithIds.put(R.id.editLayout, 14);
        sViewsWithIds.put(R.id.invite_code, 15);
        sViewsWithIds.put(com.mingchuangyi.sujibao.R.id.divider, 16);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    public final com.google.android.material.appbar.AppBarLayout mboundView1;

    public InviteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    // Takes the views found by a single mapBindings pass
    private InviteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four observable slots handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (ai.telvabex.vito.ui.view.IndicatorProgressBar) bindings[3]
            , (app.ui.binding.ToolbarButtonsBinding) bindings[9]
            , (app.ui.binding.ToolbarBindingBase) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the binding tags of tagged views leaves the root tag free for this binding.
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        // The included bindings report to this one as their container
        ViewDataBinding includedToolbar = this.toolbar;
        // Each included binding becomes contained by this one, so its changes reach onFieldChange
        // as slot 0 for the toolbar or slot 3 for the header.
        if (includedToolbar != null) {
            setContainedBinding(includedToolbar);
        }
        ViewDataBinding includedHeader = this.header;
        if (includedHeader != null) {
            setContainedBinding(includedHeader);
        }
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The field initializer has already set mDirtyFlags to all ones. This call narrows it to
        // 0x20, which still selects every expression in executeBindings().
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each registered observable to a handler that sets one dirty bit: slot 0 sets 0x1,
        // 1 sets 0x2, 2 sets 0x4 and 3 sets 0x8. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                {
                    return onChangeToolbar((app.ui.binding.ToolbarBindingBase) object, fieldId);
                }
            case 1 :
                {
                    // Slots 1 and 2 are LiveData registered in executeBindings() with
                    // updateLiveDataRegistration.
                    return onChangeViewModelRewardCount((androidx.lifecycle.MutableLiveData) object, fieldId);
                }
            case 2 :
                {
                    return onChangeViewModelSettings((androidx.lifecycle.MutableLiveData) object, fieldId);
                }
            case 3 :
                {
                    return onChangeHeader((app.ui.binding.ToolbarButtonsBinding) object, fieldId);
                }
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, marks the toolbar dirty. No expression here
     * reads 0x1; returning true only makes a pass pending, and that pass runs the toolbar's
     * bindings.
     */
    private boolean onChangeToolbar(app.ui.binding.ToolbarBindingBase Toolbar, int fieldId) {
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
    /**
     * Sets 0x2 on fieldId 0. This bit is part of the 0x32 mask that recomputes the reward text.
     */
    private boolean onChangeViewModelRewardCount(androidx.lifecycle.MutableLiveData ViewModelRewardCount, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Sets 0x4 on fieldId 0. This bit is part of the 0x34 mask that recomputes the progress
     * maximum.
     */
    private boolean onChangeViewModelSettings(androidx.lifecycle.MutableLiveData ViewModelSettings, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Like the toolbar, the header's 0x8 bit is read by no expression here and only makes a pass
     * pending.
     */
    private boolean onChangeHeader(app.ui.binding.ToolbarButtonsBinding Header, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    // Passes the lifecycle owner on to the included bindings
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header and the toolbar are also given the owner, so any LiveData they observe
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(GiftCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.mingchuangyi.sujibao.BR.viewModel);
        requestRebind();
    }

    // Marks all bindings dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x20 alone is enough for a full pass. For example, 0x20 & 0x32 and 0x20
                // & 0x34 are both nonzero, and the static styling block needs exactly 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, so that their own views are rebound too.
        header.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    // True while a rebind is pending here or in an included binding
    @Override
    public boolean hasPendingBindings() {
        // A pass is pending if this binding or either included binding has dirty flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Applies the dirty bindings to the views, then runs the included bindings
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSettingsInviteMax = 0;
        LiveData viewModelRewardCount1 = null;
        Settings viewModelSettings = null;
        java.lang.String inviteCurRewardCoinText = null;
        GiftCodeViewModel viewModel = this.mViewModel;
        java.lang.Integer viewModelRewardCount = null;
        LiveData viewModelSettings1 = null;

        // Mask 0x36 is 0x2, 0x4, 0x10 and 0x20 combined, which is every bit that feeds a computed
        // value.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelRewardCount1 = viewModel.getRewardCount();
                }
                // Re-points slot 1 at the current LiveData. When the model is null, null is
                // passed, which drops the old observation.
                updateLiveDataRegistration(1, viewModelRewardCount1);

                if (viewModelRewardCount1 != null) {
                    viewModelRewardCount = (java.lang.Integer) viewModelRewardCount1.getValue();
                }
                // The reward count is formatted into the string resource. If the LiveData or its
                // value is missing, the argument passed is null.
                inviteCurRewardCoinText = this.titleText.getResources().getString(R.string.invite_cur_reward_coin, viewModelRewardCount);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        viewModelSettings1 = viewModel.getSettings();
                    }
                    // Re-points slot 2 at the current settings LiveData.
                    updateLiveDataRegistration(2, viewModelSettings1);

                    if (viewModelSettings1 != null) {
                        viewModelSettings = (Settings) viewModelSettings1.getValue();
                    }

                    if (viewModelSettings != null) {
                        // inviteMax stays 0 when there is no model, no LiveData or no value, so
                        // the progress bar maximum becomes 0.
                        viewModelSettingsInviteMax = viewModelSettings.inviteMax;
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, inviteCurRewardCoinText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.progressBar.setMax(viewModelSettingsInviteMax);
        }
        // The styling below is applied only on a full invalidation pass. It adds a shadow to each
        // of the three description texts and colours them from their own string resource and the
        // font_222 colour.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewUtil.applyShadow(this.dateText, true);
            TextViewUtil.applyColors(this.dateText, this.dateText.getResources().getString(R.string.invite_description_1_color), getColorFromResource(this.dateText, R.color.font_222));
            TextViewUtil.applyShadow(this.statusText, true);
            TextViewUtil.applyColors(this.statusText, this.statusText.getResources().getString(R.string.invite_description_2_color), getColorFromResource(this.statusText, R.color.font_222));
            TextViewUtil.applyShadow(this.footerText, true);
            TextViewUtil.applyColors(this.footerText, this.footerText.getResources().getString(R.string.invite_description_3_color), getColorFromResource(this.footerText, R.color.font_222));
        }
        // The included bindings run after this one's views have been updated.
        executeBindingsOn(header);
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel.rewardCount
        flag 2 (0x4L): viewModel.settings
        flag 3 (0x8L): header
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any variable id other than viewModel, so the caller can tell that the
        // variable was not accepted.
        boolean variableSet = true;
        if (com.mingchuangyi.sujibao.BR.viewModel == variableId) {
            setViewModel((GiftCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
