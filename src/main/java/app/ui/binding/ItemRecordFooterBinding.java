/*
 * Inflates R.layout.item_record_footer through its static inflate and exposes one view, overlay,
 * typed as plain View so that only View methods apply to it without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mingchuangyi.sujibao.R;

/**
 * Binding class of layout item_record_footer, in the form the data-binding compiler generates;
 * SingleViewBinding passes its views up under these names.
 */
public abstract class ItemRecordFooterBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;

    protected ItemRecordFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
    }

    /**
     * The return type drives DataBindingUtil's generic inflate, so a layout bound to any other
     * class fails here with ClassCastException.
     */
    @NonNull
    public static ItemRecordFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_record_footer, root, attachToRoot);
    }
}
