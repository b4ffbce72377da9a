/*
 * Abstract binding base for a layout of three LinearLayout rows, an icon and a label; the
 * constructor initialises ViewDataBinding and then stores each view as a final field, so
 * subclasses only need to locate the views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OptionListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final LinearLayout firstRow;
  @NonNull
  public final LinearLayout secondRow;
  @NonNull
  public final LinearLayout thirdRow;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;

  public OptionListBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
      ImageView icon, TextView label
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.icon = icon;
    this.label = label;
  }
}
