/*
 * Abstract binding for a layout with a continue button and a radio group holding six reason
 * buttons. Only the button and the group are stored, so callers reach the individual RadioButtons
 * only through the group.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding2 extends ViewDataBinding {
  public final Button continueButton;

  public final RadioGroup reasonGroup;

  public RadioGroupBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, RadioGroup reasonGroup, RadioButton reasonAccuracyBad,
      RadioButton reasonAppDifficult, RadioButton reasonGoodBut, RadioButton reasonSecret,
      RadioButton reasonTooSlow, RadioButton reasonWorryPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.reasonGroup = reasonGroup;
  }
}
