/*
 * Holds the icon and title text view of a simple row layout for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView titleText;

    /**
     * Passes the component, root and count to ViewDataBinding, then stores the title and the icon.
     */
    public IconTextBinding(Object component, View view, int revision, TextView titleText,
        ImageView icon, ImageView rightIcon) {
        super(component, view, revision);
        this.titleText = titleText;
        this.icon = icon;
    }
}
