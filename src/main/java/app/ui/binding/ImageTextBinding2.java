/*
 * Abstract binding base that keeps a title text and an icon image as final fields for subclasses
 * and callers to reach; the constructor receives further layout views alongside them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView iconView;

    public ImageTextBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView titleText, ConstraintLayout rootLayout, ImageView leftImage, ImageView iconView
        , ImageView rightImage, TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
    }

}
