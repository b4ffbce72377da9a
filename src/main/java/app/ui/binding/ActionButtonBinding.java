/*
 * Abstract binding that keeps one button and four text views of an item layout as public fields,
 * while handing every constructor view, including left and radio, on to
 * ItemEldeLinFirstOnlyBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ItemEldeLinFirstOnlyBinding{
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tagText;
    public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
            , TextView description
            , View left
            , TextView priceText
            , TextView titleText
            , TextView tagText
            , TextView radio
            ) {
        super(_bindingComponent, _root, _localFieldCount, actionButton, description, left, priceText, titleText, tagText, radio);
        this.actionButton = actionButton;
        this.titleText = titleText;
        // The view passed in as description is stored as subtitleText; left and radio are not kept
        // as fields here.
        this.subtitleText = description;
        this.priceText = priceText;
        this.tagText = tagText;
    }
}
