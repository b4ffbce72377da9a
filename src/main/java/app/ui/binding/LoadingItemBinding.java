/*
 * Abstract ViewDataBinding for a loading item with an icon and two text views. The constructor
 * stores its title argument in progress and its subtitle argument in text, so callers must pass
 * the progress view as title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView progress;
    @NonNull
    public final TextView text;

    public LoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        , TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progress = title;
        this.text = subtitle;
    }
}
