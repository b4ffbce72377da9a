/*
 * Holds an icon and two text views of an image-with-text layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView text;

    public final TextView progress;

    /**
     * The titleText argument is stored in progress and subtitleText is stored in text, so callers
     * must pass the views in that order.
     */
    public ImageTextBinding(Object component, View view, int revision, ImageView icon,
            TextView titleText, TextView subtitleText) {
        super(component, view, revision);
        this.icon = icon;
        this.progress = titleText;
        this.text = subtitleText;
    }
}
