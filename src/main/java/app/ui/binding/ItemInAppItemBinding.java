/*
 * Exposes the views of one selectable price row: a RadioButton, an ImageView, five TextViews and a
 * ConstraintLayout Barrier, all stored once in the constructor and read as public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_in_app_item, in the form the data-binding compiler generates;
 * RadioItemBinding passes its views up under these names.
 */
public abstract class ItemInAppItemBinding extends ViewDataBinding {
    /**
     * A Barrier takes its position from the furthest edge of the views it references, so views
     * constrained to it shift when those views grow or shrink; it draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView hiddenDiscountDesc;
    @NonNull
    public final TextView hiddenPriceOrigin;
    @NonNull
    public final ImageView icWarn;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView priceOrigin;
    /**
     * Outside a RadioGroup, a RadioButton cannot be unchecked by tapping and does not clear other
     * buttons, so any one-of-many choice across rows has to be kept by the caller.
     */
    @NonNull
    public final RadioButton radio;
    @NonNull
    public final TextView tooltip;

    protected ItemInAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrier
            , TextView hiddenDiscountDesc
            , TextView hiddenPriceOrigin
            , ImageView icWarn
            , TextView price
            , TextView priceOrigin
            , RadioButton radio
            , TextView tooltip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.hiddenDiscountDesc = hiddenDiscountDesc;
        this.hiddenPriceOrigin = hiddenPriceOrigin;
        this.icWarn = icWarn;
        this.price = price;
        this.priceOrigin = priceOrigin;
        this.radio = radio;
        this.tooltip = tooltip;
    }
}
