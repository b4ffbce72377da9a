/*
 * Base binding for a header item layout with an icon, a title and a value text; subclasses supply
 * the views after mapping.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderItemBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    // The same views under the names the drawer header's callers give them.
    public final ImageView iconImage;
    public final TextView title;
    public final TextView subTitle;

    public HeaderItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView, ImageView background, TextView titleText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = iconView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.iconImage = iconView;
        this.title = titleText;
        this.subTitle = valueText;
    }

}
