/*
 * Abstract binding that keeps a container LinearLayout, a title TextView and a RecyclerView in
 * public fields, all passed through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  /**
   * Assigned 0 in the static initializer rather than inline, so it is not a compile-time constant
   * and other classes read its value at run time.
   */
  public static final int INITIAL_POSITION;

  static {
    INITIAL_POSITION = 0;
  }

  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }
}
