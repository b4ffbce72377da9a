/*
 * Abstract binding that keeps a text view and an image button from its layout as final fields, and
 * nothing else.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextButtonBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageButton button;

    public TextButtonBinding(Object bindingComponent, View root,
            int localFieldCount, TextView textView, ImageButton button) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.button = button;
    }

}
