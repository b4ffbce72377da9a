/*
 * Abstract binding base for a layout with a confirm button and a message text view; the
 * constructor initialises ViewDataBinding and then keeps both views as final fields, and NONE is a
 * public zero constant available to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {
  public final static int NONE = 0;
  // views
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final TextView messageText;

  public ButtonTextBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, TextView messageText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }
}
