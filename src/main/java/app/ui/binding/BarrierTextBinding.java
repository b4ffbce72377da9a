/*
 * Abstract binding base for a layout built around a ConstraintLayout barrier with date, phone and
 * amount text views; its constructor hands the binding component, root view and local field count
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * 바리어와 글들이 있는 화면.
 */
public abstract class BarrierTextBinding extends ViewDataBinding {

  public BarrierTextBinding(
      Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrier, TextView date, TextView receivePhone,
      TextView sendPhone, TextView amount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
