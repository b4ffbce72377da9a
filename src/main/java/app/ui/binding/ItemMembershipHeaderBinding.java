/*
 * The simplest binding here: the root goes to ViewDataBinding and a single TextView is kept as
 * title for callers to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_membership_header, in the form the data-binding compiler generates;
 * TitleBinding3 passes its views up under these names.
 */
public abstract class ItemMembershipHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    /**
     * Java requires the super call first, so title is assigned only after the root is registered.
     */
    protected ItemMembershipHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
