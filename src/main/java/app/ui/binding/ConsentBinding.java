/*
 * Abstract binding base for a consent layout. Its constructor receives a submit button, four
 * checkboxes, close and show-term buttons, a ConstraintLayout, two TextViews and two plain views.
 * It stores only the submit button and the four checkboxes in public fields. The rest of the
 * arguments are dropped, and only the component, root and field count go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConsentBinding extends ViewDataBinding {
  public final Button submitButton;

  public final CheckBox serviceTermCheck;

  public final CheckBox privacyTermCheck;

  public final CheckBox marketingCheck;

  public final CheckBox thirdPartyCheck;

  public ConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ImageButton closeButton, CheckBox serviceTermCheck,
      CheckBox privacyTermCheck, CheckBox marketingCheck, CheckBox thirdPartyCheck,
      ConstraintLayout constraintLayout, ImageButton showPrivacyTermButton,
      ImageButton showServiceTermButton, TextView textView, TextView textView2, View view,
      View view2) {
    // The close and show-term buttons, labels and plain views are accepted but not kept, so
    // subclasses must take them from their own view array.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.serviceTermCheck = serviceTermCheck;
    this.privacyTermCheck = privacyTermCheck;
    this.marketingCheck = marketingCheck;
    this.thirdPartyCheck = thirdPartyCheck;
  }
}
