/*
 * Abstract binding for a layout with a RecyclerView and a LinearLayout, each fixed in a final
 * field at construction. Subclasses supply setViewModel, which setVariable calls for the viewModel
 * variable.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.search.SearchListViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
    public final android.widget.LinearLayout emptySearchView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout emptySearchView
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptySearchView = emptySearchView;
        this.recyclerView = recyclerView;
    }


    public abstract void setViewModel(SearchListViewModel viewModel);
}
