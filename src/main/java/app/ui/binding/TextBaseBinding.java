/*
 * Base binding for a layout with an icon and text views; it keeps one text view, the last
 * constructor argument, as a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView text;

    public TextBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon, TextView textView, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

}
