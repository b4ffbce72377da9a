/*
 * Keeps one TextView, date, from its layout as a final field; callers set the text, and nothing
 * here formats or checks it.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_record_date_header, in the form the data-binding compiler generates;
 * DateBinding passes its views up under these names.
 */
public abstract class ItemRecordDateHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView date;

    protected ItemRecordDateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView date) {
        // The root and field count go unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
    }
}
