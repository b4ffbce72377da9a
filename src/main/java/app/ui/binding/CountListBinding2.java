/*
 * Abstract data-binding base for a layout with a CountViewButton and a RecyclerView. It exposes
 * both views, and concrete bindings implement its two setters to push a MainListViewModel and a
 * RecordTimelineViewModel into the layout.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.CountViewButton;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.MainListViewModel;
import app.ui.main.RecordTimelineViewModel;

public abstract class CountListBinding2 extends ViewDataBinding {

    /**
     * The field is public and non-final, so code holding the binding can read or replace it.
     */
    public MainListViewModel mItem;
    public final CountViewButton countButton;
    public final RecyclerView recyclerView;

    public CountListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            CountViewButton countButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countButton = countButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(MainListViewModel item);

    public abstract void setState(RecordTimelineViewModel state);
}
