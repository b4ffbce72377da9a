/*
 * Abstract binding base for a layout of two text views, stored as leftText and rightText after
 * ViewDataBinding is initialised with the component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView leftText;
  @NonNull
  public final TextView rightText;

  public TextPairBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, TextView rightText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
