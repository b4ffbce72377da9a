/*
 * Abstract data-binding base that receives three image views and a text view; it keeps the second
 * image view as iconView and the text view as labelText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3
    extends ViewDataBinding
{
  public final ImageView iconView;
  public final TextView labelText;

  public ImageTextBinding3(Object bindingComponent, View root, int localFieldCount, ImageView icon, ImageView icon2, ImageView icon3, TextView textView)
  {
    super(bindingComponent, root, localFieldCount);

    this.iconView = icon2;
    this.labelText = textView;
  }
}
