/*
 * Abstract binding for a dialog layout that exposes a confirm button, four text views and an
 * optional included toolbar binding as public fields. Concrete subclasses supply these views
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding3 extends ViewDataBinding{
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView messageText;
    /**
     * This field may be null, so callers must check it before use.
     */
    @Nullable
    public final ToolbarBindingBase toolbarInclude;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView okText;
    public DialogBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cancelText
            , TextView messageText
            , View spacing
            , Button confirmButton
            , TextView titleText
            , TextView okText
            , TextView msgTitle
            , LinearLayout buttonLayout
            , ToolbarBindingBase toolbarInclude
            ) {
        // spacing, msgTitle and buttonLayout are accepted but not stored, so only the six fields
        // above can be reached through this type.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelText = cancelText;
        this.okText = okText;
        this.toolbarInclude = toolbarInclude;
    }
}
