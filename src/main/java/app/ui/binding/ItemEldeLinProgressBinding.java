/*
 * Keeps final references to one progress row: a ProgressBar, an ImageView and five TextViews, set
 * once by a subclass through the constructor and read directly by callers afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_coin_shop_progress, in the form the data-binding compiler generates;
 * ProgressItemBinding passes its views up under these names.
 */
public abstract class ItemEldeLinProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icWarn;
    /**
     * A standard ProgressBar; its range and current value are whatever callers set, and nothing in
     * this class limits them.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView progressCurText;
    @NonNull
    public final TextView progressLabel;
    @NonNull
    public final TextView progressTotalText;
    @NonNull
    public final TextView progressValue;
    @NonNull
    public final TextView tooltip;

    /**
     * The five TextView parameters are not told apart by type, so a caller that passes them out of
     * the declared order still compiles and shows text in the wrong places.
     */
    protected ItemEldeLinProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icWarn
            , ProgressBar progress
            , TextView progressCurText
            , TextView progressLabel
            , TextView progressTotalText
            , TextView progressValue
            , TextView tooltip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icWarn = icWarn;
        this.progress = progress;
        this.progressCurText = progressCurText;
        this.progressLabel = progressLabel;
        this.progressTotalText = progressTotalText;
        this.progressValue = progressValue;
        this.tooltip = tooltip;
    }
}
