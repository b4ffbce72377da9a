package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for layouts with three text views. It only stores the references a subclass passes
 * in.
 */
public abstract class TripleTextBinding extends ViewDataBinding {

    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;

    public TripleTextBinding( Object bindingComponent, View root,
                              int localFieldCount,
                              TextView textOne, TextView textTwo, TextView textThree
    ) {
        // localFieldCount is passed on unchanged to ViewDataBinding.
        super( bindingComponent, root, localFieldCount );

        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }
}
