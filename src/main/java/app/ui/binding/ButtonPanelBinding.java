/*
 * Abstract ViewDataBinding for a ConstraintLayout panel with title, subtitle, detail and footer
 * texts around one action button. A concrete subclass provides the views, and this constructor
 * stores them after forwarding the shared binding arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are positional: the View divider sits between subtitleText and detailText and has
     * no field, so a subclass must keep this order when casting its mapped views.
     */
    public ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , Button actionButton
        , TextView subtitleText
        , View divider
        , TextView detailText
        , TextView footerText
        , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
    }
}
