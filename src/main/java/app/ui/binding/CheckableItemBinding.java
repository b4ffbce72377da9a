/*
 * Exposes the icon, title, subtitle and container views of a checkable list item, plus a
 * PinEntryViewModel slot; a concrete subclass implements setViewModel and the binding work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.menu.PinEntryViewModel;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final ImageView icon;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Public so that the subclass's setViewModel can store the model here; it stays null until
     * assigned.
     */
    public PinEntryViewModel viewModel;

    public CheckableItemBinding(Object component, View view, int revision, ImageView icon,
            TextView titleText, TextView subtitleText, CheckBox checkbox1, CheckBox checkbox2,
            CheckBox checkbox3, CheckBox checkbox4, LinearLayout container) {
        super(component, view, revision);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    public abstract void setViewModel(PinEntryViewModel viewModel);
}
