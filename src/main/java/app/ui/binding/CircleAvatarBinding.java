/*
 * Abstract binding for a layout with an image button, a circular image and a text view. It passes
 * all three to ItemTransCaptureBinding and adds only the root ConstraintLayout as a field of its
 * own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleAvatarBinding extends ItemTransCaptureBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public CircleAvatarBinding(Object bindingComponent, View root,
            int localFieldCount, ImageView imageButton, CircleImageView imageView,
            ConstraintLayout rootLayout, TextView textContent) {
        // rootLayout alone is kept here; the other three views are only handed to the superclass.
        super(bindingComponent, root, localFieldCount, imageButton, imageView, textContent);
        this.rootLayout = rootLayout;
    }

}
