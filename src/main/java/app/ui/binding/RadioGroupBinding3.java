/*
 * Exposes the RadioGroup of a choice layout that holds two radio buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding3 extends ViewDataBinding {

    public final RadioGroup radioGroup;

    /**
     * Passes the component, root and count to ViewDataBinding, then stores the group.
     */
    public RadioGroupBinding3(Object component, View view, int revision,
        RadioButton radioButton, RadioGroup radioGroup, RadioButton radioButton2) {
        super(component, view, revision);
        this.radioGroup = radioGroup;
    }
}
