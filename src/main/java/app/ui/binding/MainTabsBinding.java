/*
 * Holds the views of a tabbed main screen for a concrete binding to fill: a tab layout over a view
 * pager, plus two included layouts whose bindings are kept as objects.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {
    public final AbstractCoinBalanceBinding toolbarInclude;
    public final TabLayout tabLayout;
    public final ToolbarBindingBase bottomInclude;
    public final ViewPager viewPager;
    public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AbstractCoinBalanceBinding toolbarInclude, TabLayout tabLayout,
            ToolbarBindingBase bottomInclude, ViewPager viewPager) {
        // The subclass supplies views it has already looked up; nothing is observed or bound here.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.tabLayout = tabLayout;
        this.bottomInclude = bottomInclude;
        this.viewPager = viewPager;
    }
}
