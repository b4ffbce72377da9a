/*
 * Abstract binding for a row made of a divider, an icon and a label. It passes all three to
 * ItemMembershipBenefitBinding in that order and also keeps its own final references to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ItemMembershipBenefitBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    public static final int NONE = 0x0;

    public IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ImageView icon
        , TextView label) {
        super(_bindingComponent, _root, _localFieldCount, divider, icon, label);
        this.divider = divider;
        this.icon = icon;
        this.label = label;
    }
}
