/*
 * Holds the record-info row's guide text, overlay and top divider, and inflates that layout
 * through DataBindingUtil. The row's panels have no fields here; the TranscriptAdapter extensions
 * reach them by child position from this binding's root. Fields are set once in the protected
 * constructor and never change.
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
 * Binding class of layout item_trans_record_info, in the form the data-binding compiler generates;
 * MemoDetailBinding passes its views up under these names.
 */
public abstract class ItemTransRecordInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView guide;
    @NonNull
    public final android.view.View overlay;
    @NonNull
    public final android.view.View topDivider;

    protected ItemTransRecordInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView guide
            , android.view.View overlay
            , android.view.View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guide = guide;
        this.overlay = overlay;
        this.topDivider = topDivider;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the view
     * later; with true, the inflated view is added to root at once.
     */
    @NonNull
    public static ItemTransRecordInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_trans_record_info, root, attachToRoot);
    }
}
