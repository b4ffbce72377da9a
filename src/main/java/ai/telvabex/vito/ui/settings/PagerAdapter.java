/*
 * Supplies the two pages of the block screen's ViewPager2: each position gets a new
 * BlockContactsFragment whose "type" argument is that position, so page 0 is the
 * block-registration list and page 1 the blocked list.
 */
package ai.telvabex.vito.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PagerAdapter extends FragmentStateAdapter {

    @Override
    public Fragment createFragment(int i) {
        Fragment fragment = new ManageBlockActivity.BlockContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PagerAdapter(FragmentActivity activity, ManageBlockActivity manageBlockActivity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
