/*
 * Holds the drawer header's views as final fields that a subclass supplies once through the
 * constructor, plus the view model it binds. Several fields are second names for the same objects,
 * assigned from the same constructor parameters, so a view reached by either name is one view. The
 * view model goes in through the abstract setViewModel, which setViewmodel forwards to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.main.MainViewModel;

/**
 * Base of the drawer header: the account include, two header items, the close and setting
 * buttons and the cloud usage block.
 */
public abstract class CloudDrawerBaseBinding extends ViewDataBinding {
    /**
     * An included layout's binding, not a View; its own views are reached through it.
     */
    @NonNull
    public final LoginMethodBindingBase toolbar;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView btnSetting;
    @NonNull
    public final TextView cloud;
    @NonNull
    public final ConstraintLayout cloudBtn;
    @NonNull
    public final TextView cloudCurSize;
    @NonNull
    public final ProgressBar cloudProgressbar;
    @NonNull
    public final TextView cloudTotalSize;
    @NonNull
    public final ConstraintLayout cloudWrap;
    @NonNull
    public final ImageView imageView5;
    /**
     * Both tabs are include bindings of the same type, and secondTab comes before firstTab in the
     * constructor, so swapped arguments still compile.
     */
    @NonNull
    public final HeaderItemBaseBinding secondTab;
    @NonNull
    public final HeaderItemBaseBinding firstTab;
    @NonNull
    public final ConstraintLayout guidelineLayout;
    @NonNull
    public final Guideline topGuideline;

    // The same views under the names the main screen's callers give them: the account include,
    // the close and setting buttons, the cloud row and the membership and coin items.
    @NonNull
    public final LoginMethodBindingBase accountWrap;
    @NonNull
    public final ImageView rootServiceButton;
    @NonNull
    public final ImageView inviteButton;
    @NonNull
    public final ConstraintLayout cloudMenuContainer;
    @NonNull
    public final HeaderItemBaseBinding membershipMenuContainer;
    @NonNull
    public final HeaderItemBaseBinding moreItemMembership;
    @NonNull
    public final HeaderItemBaseBinding cloudCoinMenuContainer;
    @NonNull
    public final HeaderItemBaseBinding moreItemEldeLin;

    /**
     * Null until a subclass stores it; this class never assigns it.
     */
    @Nullable
    protected MainViewModel mViewModel;

    /**
     * Argument order must match this list; the three ImageViews, three TextViews and three
     * ConstraintLayouts each share a type, so misordered arguments compile and fill the wrong
     * fields.
     */
    protected CloudDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LoginMethodBindingBase toolbar, ImageView btnClose, ImageView btnSetting, TextView cloud
            , ConstraintLayout cloudBtn, TextView cloudCurSize, ProgressBar cloudProgressbar
            , TextView cloudTotalSize, ConstraintLayout cloudWrap, ImageView imageView5
            , HeaderItemBaseBinding secondTab, HeaderItemBaseBinding firstTab
            , ConstraintLayout guidelineLayout, Guideline topGuideline) {
        // ViewDataBinding is set up before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.btnClose = btnClose;
        this.btnSetting = btnSetting;
        this.cloud = cloud;
        this.cloudBtn = cloudBtn;
        this.cloudCurSize = cloudCurSize;
        this.cloudProgressbar = cloudProgressbar;
        this.cloudTotalSize = cloudTotalSize;
        this.cloudWrap = cloudWrap;
        this.imageView5 = imageView5;
        this.secondTab = secondTab;
        this.firstTab = firstTab;
        this.guidelineLayout = guidelineLayout;
        this.topGuideline = topGuideline;
        // From here each name is an alias: accountWrap is toolbar, rootServiceButton is btnClose,
        // inviteButton is btnSetting and cloudMenuContainer is cloudBtn.
        this.accountWrap = toolbar;
        this.rootServiceButton = btnClose;
        this.inviteButton = btnSetting;
        this.cloudMenuContainer = cloudBtn;
        // firstTab and secondTab each get two aliases, four names for two include bindings.
        this.membershipMenuContainer = firstTab;
        this.moreItemMembership = firstTab;
        this.cloudCoinMenuContainer = secondTab;
        this.moreItemEldeLin = secondTab;
    }

    /**
     * Returns whatever a subclass stored in mViewModel, or null before that.
     */
    @Nullable
    public MainViewModel getViewmodel() {
        return mViewModel;
    }

    /**
     * The lower-case spelling forwards to setViewModel, so both names reach the subclass's
     * implementation.
     */
    public void setViewmodel(@Nullable MainViewModel viewModel) {
        setViewModel(viewModel);
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
