/*
 * Abstract binding base for a row with an action image button and title, subtitle and badge texts
 * inside a container; the constructor initialises ViewDataBinding first and then stores the five
 * views as final fields for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonRowBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageButton actionButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView badgeText;

  public ImageButtonRowBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, TextView titleText, TextView subtitleText, LinearLayout container,
      TextView badgeText, TextView arrowImage
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
    this.badgeText = badgeText;
  }
}
