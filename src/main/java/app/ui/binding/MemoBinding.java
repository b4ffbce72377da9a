/*
 * Abstract binding that stores the layout's single MemoView, received as the contentView argument,
 * in the memoView field.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MemoBinding extends ViewDataBinding {
  public final MemoView memoView;

  public MemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MemoView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memoView = contentView;
  }
}
