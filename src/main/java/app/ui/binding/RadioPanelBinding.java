/*
 * Abstract data-binding base for a panel with a title, a RadioGroup, two RadioButtons and a
 * confirm button. It stores each of those five views as a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioPanelBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final RadioButton radioFirst;
    public final Button confirmButton;
    public final RadioGroup optionGroup;
    public final TextView titleText;
    public final RadioButton radioSecond;

    public RadioPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton radioFirst, Button confirmButton, RadioGroup optionGroup,
            TextView titleText, RadioButton radioSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioFirst = radioFirst;
        this.confirmButton = confirmButton;
        this.optionGroup = optionGroup;
        this.titleText = titleText;
        this.radioSecond = radioSecond;
    }
}
