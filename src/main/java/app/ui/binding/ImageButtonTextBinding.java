/*
 * Abstract binding over an image button, an image view and two text views that keeps only the
 * button as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton button;

    public ImageButtonTextBinding(Object bindingComponent, View root,
            int localFieldCount, ImageButton button, ImageView imageView, TextView textContent,
            TextView textInfoContent) {
        super(bindingComponent, root, localFieldCount);
        // imageView, textContent and textInfoContent are not stored, so code needing them has to
        // find them under root.
        this.button = button;
    }

}
