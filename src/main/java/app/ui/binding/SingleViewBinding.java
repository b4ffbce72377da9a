/*
 * Abstract binding base for a layout made of one divider view; the view goes to
 * ItemRecordFooterBinding and is also kept here as dividerView, and NONE is a zero constant.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ItemRecordFooterBinding {
  public final static int NONE = 0;
  // views
  @NonNull
  public final View dividerView;

  public SingleViewBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView
  ) {
    super(_bindingComponent, _root, _localFieldCount, dividerView);
    this.dividerView = dividerView;
  }
}
