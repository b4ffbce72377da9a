/*
 * Abstract base that keeps a dialog layout's positive and negative buttons as public fields for
 * subclasses and callers. Its constructor forwards the observable-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;
    public final Button positiveButton;
    public final Button negativeButton;

    public ButtonsBinding(Object bindingComponent, View view, int localFieldCount
            , TextView titleText
            , Button positiveButton
            , Button negativeButton
            , View dividerFirst
            , View dividerSecond
            , TextView messageText
    ) {
        // ViewDataBinding uses localFieldCount to size its slots for watched fields.
        super(bindingComponent, view, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
