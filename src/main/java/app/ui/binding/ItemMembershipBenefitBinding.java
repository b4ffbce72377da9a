/*
 * Holds the divider, image and title of one row; divider is typed as plain View, so only View
 * methods such as visibility apply to it without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_membership_benefit, in the form the data-binding compiler generates;
 * IconRowBinding passes its views up under these names.
 */
public abstract class ItemMembershipBenefitBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;

    /**
     * Arguments are stored in declaration order after ViewDataBinding has taken the root view.
     */
    protected ItemMembershipBenefitBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , ImageView image
            , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.image = image;
        this.title = title;
    }
}
