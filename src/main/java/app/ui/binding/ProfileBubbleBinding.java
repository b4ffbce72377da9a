package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for a chat bubble with a profile image. txtProfileTitle and profileView are taken but not
 * stored.
 */
public abstract class ProfileBubbleBinding extends ItemSampleDialogPartnerBinding {

    public final BubbleView bubble;

    public final ImageView icon;

    public final ConstraintLayout rootLayout;

    public final ShapeableImageView profileImage;

    public ProfileBubbleBinding(Object component, View view, int revision,
        ShapeableImageView profileImage, TextView txtProfileTitle, ImageView icon,
        ProfileImageView profileView, ConstraintLayout rootLayout, BubbleView bubble) {
        super(component, view, revision, profileImage, txtProfileTitle, icon, profileView, bubble);
        this.profileImage = profileImage;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.bubble = bubble;
    }
}
