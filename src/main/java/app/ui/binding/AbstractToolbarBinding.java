/*
 * Base binding for a toolbar layout. It exposes the title text and back button as public final
 * fields, assigned once from the views a subclass maps and passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageButton backButton;

    public AbstractToolbarBinding(Object component, View root, int localFieldCount,
            TextView titleView, ImageButton backButton) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.backButton = backButton;
    }

}
