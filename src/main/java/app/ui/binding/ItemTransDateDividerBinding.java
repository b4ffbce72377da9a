/*
 * Keeps a TextView and a plain View from its layout; overlay is typed only as View, so it serves
 * for visibility or background changes without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_trans_date_divider, in the form the data-binding compiler generates;
 * DividerTextBinding passes its views up under these names.
 */
public abstract class ItemTransDateDividerBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final View overlay;

    protected ItemTransDateDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView date
            , View overlay) {
        // Because overlay is declared as plain View, a TextView meant for date could be passed for
        // it without a compile error.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.overlay = overlay;
    }
}
