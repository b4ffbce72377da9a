/*
 * Holds final references to five text views of a detail layout for data binding: title, subtitle,
 * value, date and status.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Views arrive in the order title, subtitle, icon, value, date, status, and each field is set
     * from the parameter of the matching name.
     */
    public DetailBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText, TextView subtitleText, ImageView iconView, TextView valueText, TextView dateText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

}
