/*
 * Abstract data binding base for a list screen layout: it keeps the app bar, retry button,
 * RecyclerView and the nested binding of an included toolbar as final fields. Concrete subclasses
 * find these views in the inflated tree and pass them to the constructor, which lets
 * ViewDataBinding set up first and then stores each one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 목록 RecyclerList.
 */
public abstract class AppBarRecyclerBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final Button retryButton;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;
  @NonNull
  public final DeselectBarBaseBinding toolbarBinding;

  public AppBarRecyclerBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button retryButton, RecyclerView listView,
      DeselectBarBaseBinding toolbarBinding
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.retryButton = retryButton;
    this.listView = listView;
    this.toolbarBinding = toolbarBinding;
  }
}
