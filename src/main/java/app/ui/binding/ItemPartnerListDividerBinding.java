/*
 * Wraps a one-TextView row and inflates it from R.layout.item_partner_list_divider through the
 * static inflate, so callers get the binding and its dividerTitle field in one call.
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
 * Binding class of layout item_partner_list_divider, in the form the data-binding compiler generates; DividerBindingBase
 * passes its views up under these names.
 */
public abstract class ItemPartnerListDividerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dividerTitle;

    protected ItemPartnerListDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView dividerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerTitle = dividerTitle;
    }

    /**
     * With attachToRoot true and a non-null root, the new view is added to root at once; with a
     * null root the flag has no effect.
     */
    @NonNull
    public static ItemPartnerListDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_partner_list_divider, root, attachToRoot);
    }
}
