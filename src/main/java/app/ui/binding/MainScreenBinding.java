/*
 * Abstract data-binding base for a main screen. It carries public references to an included
 * toolbar binding, two tab header bindings, two icons, title and subtitle texts, a progress bar
 * and three constraint layouts. Subclasses supply the view model through setViewModel.
 */
package app.ui.binding;

import app.ui.main.MainViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding
    extends ViewDataBinding
{
  public final ViewModelTextBinding toolbar;
  public final ImageView iconLeft;
  public final ImageView iconRight;
  public final ConstraintLayout contentLayout;
  public final TextView titleText;
  public final ProgressBar progressBar;
  public final TextView subtitleText;
  public final ConstraintLayout bottomLayout;
  public final HeaderItemBaseBinding firstTab;
  public final HeaderItemBaseBinding secondTab;
  public final ConstraintLayout guidelineLayout;

  public MainScreenBinding(Object bindingComponent, View root, int localFieldCount, ViewModelTextBinding toolbar, ImageView iconLeft, ImageView iconRight, TextView network_status_text, ConstraintLayout rootBottomLayout, TextView titleText, ProgressBar progressBar, TextView subtitleText, ConstraintLayout top, ImageView arrowLeftShadow, HeaderItemBaseBinding firstTab, HeaderItemBaseBinding secondTab, ConstraintLayout networkStatus, Guideline tabGuideline)
  {
    super(bindingComponent, root, localFieldCount);

    this.toolbar = toolbar;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    // The field names differ from the parameters: contentLayout holds the view passed as
    // rootBottomLayout, bottomLayout holds the one passed as top, and guidelineLayout holds the
    // one passed as networkStatus.
    this.contentLayout = rootBottomLayout;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.bottomLayout = top;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.guidelineLayout = networkStatus;
  }

  /**
   * Implemented by subclasses to take the MainViewModel that the layout binds to.
   */
  public abstract void setViewModel(MainViewModel vm);

}
