/*
 * Abstract binding for the main drawer screen: it keeps the app bar, drawer, navigation view, page
 * indicator, two nested bindings and the included toolbar's binding, and leaves setViewModel to a
 * concrete subclass. Six extra fields are filled from the same constructor arguments, so a change
 * made through either name of a pair shows in both.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.CirclePageIndicator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import app.ui.main.MainViewModel;

public abstract class DrawerMainBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final MainBinding contentInclude;
    public final DrawerLayout drawerLayout;
    public final ImageView menuIcon;
    public final LinearLayout pagerLayout;
    public final CirclePageIndicator pageIndicator;
    public final NavigationView navigationView;
    public final SettingsRowBinding bottomInclude;
    public final ToolbarBindingBase toolbarInclude;
    // The same views under the names the layout ids and the main screen's callers give them.
    public final SettingsRowBinding toolbar;
    public final MainBinding content;
    public final NavigationView navView;
    public final ToolbarBindingBase editToolbar;
    public final ImageView eventBanner;
    public final LinearLayout eventBannerWrap;
    /**
     * Not final and not set in the constructor, so it stays null until other code assigns it.
     */
    public View mainContent;

    public DrawerMainBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout, MainBinding contentInclude,
                                DrawerLayout drawerLayout, ImageView menuIcon, LinearLayout pagerLayout
        , CirclePageIndicator pageIndicator, NavigationView navigationView
        , SettingsRowBinding bottomInclude, ToolbarBindingBase toolbarInclude
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentInclude = contentInclude;
        this.drawerLayout = drawerLayout;
        this.menuIcon = menuIcon;
        this.pagerLayout = pagerLayout;
        this.pageIndicator = pageIndicator;
        this.navigationView = navigationView;
        this.bottomInclude = bottomInclude;
        this.toolbarInclude = toolbarInclude;
        // Each alias is copied from a parameter above, e.g. eventBanner gets menuIcon and
        // eventBannerWrap gets pagerLayout, so changing one constructor argument changes both
        // names.
        this.toolbar = bottomInclude;
        this.content = contentInclude;
        this.navView = navigationView;
        this.editToolbar = toolbarInclude;
        this.eventBanner = menuIcon;
        this.eventBannerWrap = pagerLayout;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
