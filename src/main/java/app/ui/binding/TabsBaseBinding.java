/*
 * Holds a tabbed screen's app bar, tab bar, ViewPager2 container, a divider and the toolbar's own
 * binding. The protected constructor stores them once, after ViewDataBinding takes the root. No
 * method here connects the tab bar to the pager, so callers do that.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabsBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 container;
    @NonNull
    public final android.view.View divider2;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabbar;
    /**
     * This is a child binding, not a view, so the toolbar's views are reached through it.
     */
    @NonNull
    public final ToolbarBindingBase toolbarInclude;

    protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , androidx.viewpager2.widget.ViewPager2 container
            , android.view.View divider2
            , com.google.android.material.tabs.TabLayout tabbar
            , ToolbarBindingBase toolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.container = container;
        this.divider2 = divider2;
        this.tabbar = tabbar;
        this.toolbarInclude = toolbarInclude;
    }
}
