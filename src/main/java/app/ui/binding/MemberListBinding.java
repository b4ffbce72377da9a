/*
 * Abstract ViewDataBinding for a screen combining a header ToolbarButtonsBinding, a
 * ToolbarBindingBase toolbar, an IndicatorProgressBar, a LinearLayout container and several text
 * views, plus a GiftCodeViewModel variable set through setViewModel. The constructor takes
 * fourteen views in a fixed order after the shared binding arguments and keeps ten of them in
 * fields, so a subclass must cast its mapped views to match that order.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.IndicatorProgressBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.invite.tasks.GiftCodeViewModel;

public abstract class MemberListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView countText;
    @NonNull
    public final IndicatorProgressBar progressBar;
    /**
     * header and toolbar hold included-layout bindings, not plain views.
     */
    @NonNull
    public final ToolbarButtonsBinding header;
    @NonNull
    public final ToolbarBindingBase toolbar;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView footerText;
    public GiftCodeViewModel mViewModel;

    public MemberListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView nameText
        , View divider
        , LinearLayout container
        , TextView countText
        , LinearLayout guestView
        , IndicatorProgressBar progressBar
        , ToolbarButtonsBinding header
        , ToolbarBindingBase toolbar
        , TextView applyText
        , TextView linkText
        , TextView dateText
        , TextView statusText
        , TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.nameText = nameText;
        this.container = container;
        this.countText = countText;
        this.progressBar = progressBar;
        this.header = header;
        this.toolbar = toolbar;
        this.dateText = dateText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    /**
     * Takes a nullable model; what a null model shows is left to the implementation.
     */
    public abstract void setViewModel(@Nullable GiftCodeViewModel ViewModel);

}
