/*
 * Abstract binding base for a layout with a positive button, a negative button and a message text;
 * the constructor lets ViewDataBinding set up first and then keeps the three views as final fields
 * for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
  // views
  @NonNull
  public final Button positiveButton;
  @NonNull
  public final Button negativeButton;
  @NonNull
  public final TextView messageText;

  public TwoButtonBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, Button negativeButton, TextView messageText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageText = messageText;
  }
}
