/*
 * Holds the binding for a layout with a circular image and a text view. Only the text view is
 * kept, as nameText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding extends ViewDataBinding {
    public final android.widget.TextView nameText;

    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
        , android.widget.TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = name;
    }


}
