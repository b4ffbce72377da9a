/*
 * Abstract data-binding base that keeps a close image button and a title text view as public
 * fields, for subclasses bound to a layout that holds both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconButtonBinding
    extends ViewDataBinding
{
  public final ImageButton closeButton;
  public final TextView titleText;

  public IconButtonBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btnClose, TextView titleText)
  {
    super(bindingComponent, root, localFieldCount);

    this.closeButton = btnClose;
    this.titleText = titleText;
  }
}
