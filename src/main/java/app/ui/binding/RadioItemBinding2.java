/*
 * Abstract binding base for a radio list row that keeps the title, subtitle, detail, end and
 * footer texts and the radio button as final fields; it declares no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class RadioItemBinding2 extends ViewDataBinding {

    /**
     * Assigned in the static block rather than in its declaration, so it is not a compile-time
     * constant: other classes read it at run time and it cannot serve as a switch case label.
     */
    public static final int RADIO_NONE;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final RadioButton radioButton;
    public final TextView endText;
    public final TextView footerText;

    static {
        RADIO_NONE = 0;
    }

    public RadioItemBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView titleText, TextView subtitleText, TextView detailText, RadioButton radioButton
        , TextView endText, TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.radioButton = radioButton;
        this.endText = endText;
        this.footerText = footerText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
