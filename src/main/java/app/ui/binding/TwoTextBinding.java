/*
 * Abstract binding base holding a primary and a secondary text view; the constructor initialises
 * ViewDataBinding with the component, root and local field count and then stores both views as
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 앞 뒤 글.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final TextView secondaryText;

  public TwoTextBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
