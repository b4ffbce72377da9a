/*
 * Abstract binding for a layout built around an AppBarLayout and a SlidingPaneLayout. It holds
 * seven nested bindings in public fields, so callers reach each child layout's views through this
 * one object. The two FragmentContainerView arguments are taken by the constructor but kept in no
 * field. Only the component, root and local field count go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MainPaneBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final SlidingPaneLayout slidingPane;

  public final IconButtonBinding sideBinding;

  public final AbstractToolbarBinding contentBinding;

  public final MemoBinding memoBinding;

  public final MemoToolbarBinding detailBinding;

  public final ToolbarBindingBase tabBinding;

  public final ToolbarActionsBinding footerBinding2;

  public final InputBarBinding toolbarBinding;

  public MainPaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FragmentContainerView contentsFragmentContainer,
      FragmentContainerView detailFragmentContainer, SlidingPaneLayout slidingPane,
      IconButtonBinding sideBinding, AbstractToolbarBinding contentBinding,
      MemoBinding memoBinding, MemoToolbarBinding detailBinding, ToolbarBindingBase tabBinding,
      ToolbarActionsBinding footerBinding2, InputBarBinding toolbarBinding) {
    // No expressions are evaluated here; subclasses fill and refresh the nested bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.slidingPane = slidingPane;
    this.sideBinding = sideBinding;
    this.contentBinding = contentBinding;
    this.memoBinding = memoBinding;
    this.detailBinding = detailBinding;
    this.tabBinding = tabBinding;
    this.footerBinding2 = footerBinding2;
    this.toolbarBinding = toolbarBinding;
  }
}
