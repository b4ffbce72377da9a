/*
 * Abstract binding base for a screen with an included toolbar binding, a title text, an action
 * button, and summary and detail texts. The constructor initialises ViewDataBinding, stores the
 * four views and then the toolbar binding; subclasses pass all five in by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContentBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ToolbarBindingBase toolbarBinding;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final TextView summaryText;
  @NonNull
  public final TextView detailText;

  public ToolbarContentBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button actionButton, TextView summaryText, TextView detailText,
      ToolbarBindingBase toolbarBinding
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.summaryText = summaryText;
    this.detailText = detailText;

    this.toolbarBinding = toolbarBinding;
  }
}
