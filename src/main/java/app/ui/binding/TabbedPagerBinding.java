/*
 * Abstract data-binding base for a tabbed screen that keeps the app bar, a ViewPager2, its
 * TabLayout and the included toolbar binding as public fields. Subclasses pass these views in from
 * their mapped view array.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedPagerBinding
    extends ViewDataBinding
{
  public final AppBarLayout appBar;
  public final ViewPager2 viewPager;
  public final TabLayout tabLayout;
  public final ToolbarBindingBase toolbarInclude;

  public TabbedPagerBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, ViewPager2 viewpager, View divider, TabLayout tabs, ToolbarBindingBase toolbar)
  {
    super(bindingComponent, root, localFieldCount);

    this.appBar = appbar;
    this.viewPager = viewpager;
    this.tabLayout = tabs;
    this.toolbarInclude = toolbar;
  }
}
