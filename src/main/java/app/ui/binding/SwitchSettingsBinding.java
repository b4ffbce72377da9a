/*
 * Abstract binding base for a settings screen with a switch, title and content panels and an
 * included toolbar, paired with a marketing consent view model. The constructor stores the
 * layouts, title text, switch and toolbar binding as final fields; setViewModel is left to a
 * concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.menu.MarketingConsentViewModel;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

  // data
  @Nullable
  public MarketingConsentViewModel viewModel;

  // views
  @NonNull
  public final FrameLayout frameLayout;
  @NonNull
  public final ConstraintLayout panelLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final SwitchCompat switchView;
  /**
   * This field holds the nested binding of an included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBindingBase toolbarBinding;

  public SwitchSettingsBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ConstraintLayout panelLayout, TextView titleText,
      ConstraintLayout contentLayout, SwitchCompat switchView, TextView title,
      TextView subtitle, TextView content, TextView badge,
      ToolbarBindingBase toolbarBinding
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.panelLayout = panelLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.switchView = switchView;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Implemented by concrete bindings; it accepts null as well as a view model.
   */
  public abstract void setViewModel(
      @Nullable MarketingConsentViewModel viewModel);
}
