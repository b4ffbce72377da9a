/*
 * Abstract binding that holds one Button as a final field; a concrete subclass finds the view in
 * its layout and passes it to this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    public final Button actionButton;

    public ButtonBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

}
