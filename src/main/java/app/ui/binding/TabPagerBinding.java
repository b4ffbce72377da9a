/*
 * Abstract binding base for a tab pager screen with header and footer LinearLayouts, a ViewPager2
 * and a TabLayout; the constructor initialises ViewDataBinding first and then keeps the four views
 * as final fields for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * 탭 페이저 컨테이너 화면.
 */
public abstract class TabPagerBinding extends ViewDataBinding {

  // views
  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final ViewPager2 pager;
  @NonNull
  public final LinearLayout footerLayout;
  @NonNull
  public final TabLayout tabLayout;

  public TabPagerBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, ViewPager2 pager, LinearLayout footerLayout, TabLayout tabLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.pager = pager;
    this.footerLayout = footerLayout;
    this.tabLayout = tabLayout;
  }
}
