/*
 * Holds three views of one row, an ImageView, a CircleImageView and a TextView, stored once and
 * read by callers as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding class of layout item_trans_capture, in the form the data-binding compiler generates;
 * CircleAvatarBinding passes its views up under these names.
 */
public abstract class ItemTransCaptureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView playing;
    /**
     * CircleImageView draws its image cropped to a circle and accepts only the CENTER_CROP scale
     * type, throwing on any other.
     */
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final TextView transText;

    protected ItemTransCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView playing
            , CircleImageView profileImage
            , TextView transText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playing = playing;
        this.profileImage = profileImage;
        this.transText = transText;
    }
}
