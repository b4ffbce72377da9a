/*
 * Abstract binding base for a row with title, value and caption text views inside a LinearLayout
 * container; the constructor lets ViewDataBinding set up first and then keeps all four views as
 * final fields for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView valueText;
  @NonNull
  public final TextView captionText;
  @NonNull
  public final LinearLayout container;

  public TextRowBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView valueText, TextView captionText,
      LinearLayout container
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.container = container;
  }
}
