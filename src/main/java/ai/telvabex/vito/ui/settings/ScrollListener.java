/*
 * Reports on every scroll of the blocked list whether it sits at the top. canScrollVertically(-1)
 * is false only when the list cannot move further up, so isScrolledToTop becomes true there and
 * false once scrolled down.
 */
package ai.telvabex.vito.ui.settings;

import android.view.View;

import app.ui.binding.RecyclerSearchBinding;
import app.settings.menu.ManageBlockViewModel;

public final class ScrollListener implements View.OnScrollChangeListener {

    public final RecyclerSearchBinding binding;

    public final ManageBlockActivity.BlockContactsFragment fragment;


    public ScrollListener(RecyclerSearchBinding recyclerSearchBinding, ManageBlockActivity.BlockContactsFragment blockContactsFragment) {
        this.binding = recyclerSearchBinding;
        this.fragment = blockContactsFragment;
    }


    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        ManageBlockViewModel localViewModel = fragment.viewModel;
        localViewModel.isScrolledToTop.setValue(Boolean.valueOf(!binding.recyclerView.canScrollVertically(-1)));
    }
}
