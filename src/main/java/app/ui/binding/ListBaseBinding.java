/*
 * Abstract binding for a list screen with a count button and a RecyclerView. Subclasses implement
 * the two setters that feed it a list view model and a summary view model.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.CountViewButton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.MainListViewModel;
import app.ui.main.PartnerListViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CountViewButton countButton;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    public MainListViewModel item;

    public ListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CountViewButton countButton, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.countButton = countButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(@Nullable MainListViewModel item);

    /**
     * Takes a different view model type from setItem and has no backing field here.
     */
    public abstract void setSummary(@Nullable PartnerListViewModel item);

}
