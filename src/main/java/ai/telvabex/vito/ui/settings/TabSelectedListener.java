/*
 * Adjusts the app bar's elevation and logs an event when the tab changes: choosing tab 0 saves the
 * current elevation and flattens the bar, and choosing another tab restores the saved value.
 */
package ai.telvabex.vito.ui.settings;

import android.widget.LinearLayout;

import app.ui.binding.TabsBaseBinding;
import app.ui.BaseActivity;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    /**
     * The saved elevation, which starts at 0. For example, leaving the blocked list at 10 saves
     * 10, and returning to it restores 10.
     */
    public float translationZ;
    public final TabsBaseBinding binding;
    public final ManageBlockActivity activity;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public TabSelectedListener(TabsBaseBinding tabsBaseBinding, ManageBlockActivity manageBlockActivity) {
        binding = tabsBaseBinding;
        activity = manageBlockActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            LinearLayout linearLayout = binding.appbar;
            translationZ = linearLayout.getTranslationZ();
            LinearLayout linearLayout2 = binding.appbar;
            linearLayout2.setTranslationZ(0.0f);
            activity.logEvent("menu_setting_blkreg");
            return;
        }
        LinearLayout linearLayout3 = binding.appbar;
        linearLayout3.setTranslationZ(translationZ);
        activity.logEvent("menu_setting_blklist");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
