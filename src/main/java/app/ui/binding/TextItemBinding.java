/*
 * Abstract binding that keeps only the message TextView; the LinearLayout passed as bubbleRoot is
 * not stored in any field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
  public final TextView messageText;

  public TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bubbleRoot, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }
}
