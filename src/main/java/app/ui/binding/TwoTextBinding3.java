/*
 * Abstract binding that exposes a subtitle TextView and a title TextView as public fields, set
 * once from the constructor. It also declares a constant defaultState of 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding3 extends ViewDataBinding{
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    public static final int defaultState = 0;
    /**
     * The parameter order is subtitle then title, so subclasses must pass the views in that order.
     */
    public TwoTextBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextView subtitleText
            , TextView titleText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
