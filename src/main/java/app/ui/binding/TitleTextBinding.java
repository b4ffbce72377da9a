/*
 * Holds the title TextView of a layout that also receives an icon and a subtitle, for direct
 * access by callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    public final TextView titleText;

    public TitleTextBinding(Object component, View view, int revision, TextView titleText,
        ImageView icon, TextView subtitleText) {
        super(component, view, revision);
        this.titleText = titleText;
    }
}
