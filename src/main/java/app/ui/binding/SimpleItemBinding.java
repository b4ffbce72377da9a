/*
 * Abstract ViewDataBinding for an item made of a text view, an image view and a timestamp text;
 * the constructor forwards the shared arguments and keeps a field only for textView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    public SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        , ImageView imageView1
        , TextView timestamp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
