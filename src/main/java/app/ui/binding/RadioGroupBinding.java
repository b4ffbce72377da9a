/*
 * Abstract binding for a layout with a radio group, two radio buttons and an included toolbar
 * binding. Only the group and the include are stored, both in final fields set once here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {
    public final android.widget.RadioGroup radioGroup;
    public final app.ui.binding.ToolbarBindingBase toolbarInclude;

    public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton radioButton0
        , android.widget.RadioGroup radioGroup
        , app.ui.binding.ToolbarBindingBase toolbar
        , android.widget.RadioButton radioButton1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        // The toolbar parameter is a ToolbarBindingBase include, stored as toolbarInclude.
        this.toolbarInclude = toolbar;
    }


}
