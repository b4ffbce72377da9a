package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the bar shown during selection, with back and deselect controls.
 */
public abstract class DeselectBarBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView deselectButton;
    @NonNull
    public final TextView titleText;

    public DeselectBarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton backButton, TextView deselectButton, LinearLayout container, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = deselectButton;
        this.container = container;
        this.deselectButton = titleText;
    }

}
