/*
 * Abstract base binding that holds four TextViews as final public fields; subclasses locate the
 * views and pass them, with their observed-field count, to the constructor. It also exposes a
 * DEFAULT_FLAG constant, assigned 0 in a static block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    static {
        DEFAULT_FLAG = 0;
    }

    public QuadTextBinding( Object bindingComponent, View root,
                            int localFieldCount,
                            TextView textOne, TextView textTwo, TextView textThree, TextView textFour
    ) {
        super( bindingComponent, root, localFieldCount );

        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
}
