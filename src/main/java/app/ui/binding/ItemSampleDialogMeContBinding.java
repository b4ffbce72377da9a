/*
 * Declares the same three fields, types and constructor order as ItemSampleDialogMeBinding, yet
 * the two are separate subclasses of ViewDataBinding, so code typed for one does not accept the
 * other.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding class of layout item_sample_dialog_me_cont, in the form the data-binding compiler generates;
 * AvatarBubbleBinding passes its views up under these names.
 */
public abstract class ItemSampleDialogMeContBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final ImageView playing;
    @NonNull
    public final BubbleView transText;

    /**
     * Views are stored exactly as given; the root itself is kept by ViewDataBinding.
     */
    protected ItemSampleDialogMeContBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView image
            , ImageView playing
            , BubbleView transText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.playing = playing;
        this.transText = transText;
    }
}
