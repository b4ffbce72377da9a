/*
 * Holds final references to a back button, a container layout and two text views of a data-bound
 * bar layout, all supplied by a subclass after view mapping.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a toolbar with a back button, a title and the coin count inside its container.
 */
public abstract class DeselectBarBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView coinCount;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order (back button, coin count, container, title) differs from the field
     * order. Subclasses must pass views in parameter order, since the two TextViews can be swapped
     * without a compile error.
     */
    public DeselectBarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton backButton, TextView coinCount, LinearLayout container, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.container = container;
        this.coinCount = coinCount;
    }

}
