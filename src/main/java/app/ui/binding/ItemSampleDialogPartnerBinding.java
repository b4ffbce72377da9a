/*
 * Keeps five views of one chat row: a ShapeableImageView, an ImageView, a ProfileImageView, a
 * TextView and a BubbleView. It has the three fields of ItemSampleDialogMeBinding plus partnerName
 * and profileImage, though it does not extend that class.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.ProfileImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding class of layout item_sample_dialog_partner, in the form the data-binding compiler generates;
 * ProfileBubbleBinding passes its views up under these names.
 */
public abstract class ItemSampleDialogPartnerBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final TextView partnerName;
    @NonNull
    public final ImageView playing;
    @NonNull
    public final ProfileImageView profileImage;
    @NonNull
    public final BubbleView transText;

    /**
     * Parameters arrive in alphabetical field order; ShapeableImageView is itself an ImageView, so
     * a view meant for image could be passed as playing without a compile error.
     */
    protected ItemSampleDialogPartnerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView image
            , TextView partnerName
            , ImageView playing
            , ProfileImageView profileImage
            , BubbleView transText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.partnerName = partnerName;
        this.playing = playing;
        this.profileImage = profileImage;
        this.transText = transText;
    }
}
