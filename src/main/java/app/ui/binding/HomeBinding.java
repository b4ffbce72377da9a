/*
 * Abstract binding that holds a back button and four nested bindings in public fields, so callers
 * reach every child view through this one object. Only the component, root and local field count
 * go to ViewDataBinding; the children are stored as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class HomeBinding extends ViewDataBinding {
  public final Button backButton;

  public final FlexTextBinding topBarBinding;

  public final RadioGroupBinding3 listBinding;

  public final DetailRowBinding footerBinding;

  public final ToolbarBindingBase bottomBarBinding;

  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, FlexTextBinding topBarBinding, RadioGroupBinding3 listBinding,
      DetailRowBinding footerBinding, ToolbarBindingBase bottomBarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.topBarBinding = topBarBinding;
    this.listBinding = listBinding;
    this.footerBinding = footerBinding;
    this.bottomBarBinding = bottomBarBinding;
  }
}
