/*
 * Abstract binding for a settings row with a switch. It exposes the switch, three text views and
 * an icon as public fields, which subclasses supply through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsSwitchBinding extends ViewDataBinding{
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView descriptionText;
    /**
     * This is the AndroidX SwitchCompat, so callers get its API rather than that of
     * android.widget.Switch.
     */
    @NonNull
    public final SwitchCompat toggleSwitch;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView titleText;
    public SettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SwitchCompat toggleSwitch
            , TextView titleText
            , TextView descriptionText
            , TextView valueText
            , ConstraintLayout rootLayout
            , ImageView buttonIcon
            , ImageView iconImage
            , TextView requiredText
            ) {
        // rootLayout, buttonIcon and requiredText are taken but not stored, so of the two
        // ImageViews only iconImage is reachable here.
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
        this.iconImage = iconImage;
    }
}
