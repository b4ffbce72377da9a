/*
 * Abstract parent binding for a screen with an AppBarLayout, a Button, a RecyclerView and a nested
 * ImageButtonRowBinding, keeping each as a public final field. The list parameter becomes
 * recyclerView and select becomes headerBinding. headerBinding is the only field marked nullable,
 * so callers must check it before use.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBindingBase extends ViewDataBinding {

    public ListHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , android.widget.Button button
            , androidx.recyclerview.widget.RecyclerView list
            , app.ui.binding.ImageButtonRowBinding select) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.actionButton = button;
        this.recyclerView = list;
        this.headerBinding = select;
    }
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.Button actionButton;
    @Nullable
    public final app.ui.binding.ImageButtonRowBinding headerBinding;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
}
