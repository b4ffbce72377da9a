/*
 * Exposes a searchable list screen with a title, a search EditText and a RecyclerView inside a
 * FrameLayout, plus a ManageBlockViewModel slot that a subclass fills through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.menu.ManageBlockViewModel;

public abstract class RecyclerSearchBinding extends ViewDataBinding {

    public final FrameLayout frameRoot;

    public final RecyclerView recyclerView;

    public final EditText searchEdit;

    public final TextView titleText;

    /**
     * Null until assigned.
     */
    public ManageBlockViewModel viewModel;

    /**
     * Passes the component, root and count to ViewDataBinding, then stores each view unchanged.
     */
    public RecyclerSearchBinding(Object component, View view, int revision,
            FrameLayout frameRoot, TextView titleText, RecyclerView recyclerView,
            EditText searchEdit) {
        super(component, view, revision);
        this.frameRoot = frameRoot;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
    }

    public abstract void setViewModel(ManageBlockViewModel viewModel);
}
