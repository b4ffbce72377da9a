/*
 * Abstract binding that holds an avatar image, a status image, a root ConstraintLayout and a
 * bubble view. It passes three of these to its superclass and keeps all four in its own final
 * fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBubbleBinding extends ItemSampleDialogMeContBinding {

    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BubbleView bubbleView;
    public AvatarBubbleBinding(Object bindingComponent, View root,
            int localFieldCount, ShapeableImageView avatarImage, ImageView statusImage,
            ConstraintLayout rootLayout, BubbleView bubbleView) {
        // rootLayout stays out of this call and is kept only in this class; the other three go up
        // in avatar, status, bubble order.
        super(bindingComponent, root, localFieldCount, avatarImage, statusImage, bubbleView);
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.rootLayout = rootLayout;
        this.bubbleView = bubbleView;
    }

}
