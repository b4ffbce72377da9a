/*
 * Exposes the views of a selectable list row on top of ItemInAppItemBinding: an icon, title,
 * subtitle, date, time, status text, a RadioButton and the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ItemInAppItemBinding {

    public final ImageView icon;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView timeText;

    public final RadioButton radioButton;

    public final ConstraintLayout rootLayout;

    public final TextView statusText;

    public final TextView titleText;

    /**
     * Passes every view except the root layout to the superclass. It then keeps its own copies of
     * those views, leaving out the barrier, and adds the root layout.
     */
    public RadioItemBinding(Object component, View view, int revision, Barrier barrier,
            TextView titleText, TextView subtitleText, ImageView icon, TextView timeText,
            TextView dateText, RadioButton radioButton, TextView statusText,
            ConstraintLayout rootLayout) {
        super(component, view, revision, barrier, titleText, subtitleText, icon, timeText, dateText, radioButton, statusText);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.timeText = timeText;
        this.dateText = dateText;
        this.radioButton = radioButton;
        this.statusText = statusText;
        this.rootLayout = rootLayout;
    }
}
