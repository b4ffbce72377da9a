/*
 * Abstract binding base holding a primary and a secondary text view as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class TwoTextBinding2 extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView primaryText, TextView secondaryText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * The layout declares no variables, so no id is stored and every call reports true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
