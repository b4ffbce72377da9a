/*
 * Abstract ViewDataBinding for a logout screen that exposes its action button, title text and an
 * included toolbar binding, and holds the ProfileViewModel variable a subclass fills in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.ui.profile.ProfileViewModel;

public abstract class AbstractLogoutBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ToolbarBindingBase toolbar;
    /**
     * Written by the subclass's setViewModel and read by LogoutBinding during executeBindings to
     * fill the title text.
     */
    public ProfileViewModel mViewModel;

    public AbstractLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , View divider1
        , TextView titleText
        , ToolbarBindingBase toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /**
     * Null is accepted; LogoutBinding then binds a null title.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel ViewModel);

}
