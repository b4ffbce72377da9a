/*
 * Abstract binding for a chat bubble item that passes its avatar, status icon and bubble views up
 * to ItemSampleDialogPartnerContBinding, and also keeps its own final references to them plus the
 * ConstraintLayout root.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BubbleItemBinding extends ItemSampleDialogPartnerContBinding {
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BubbleView bubble;

    public BubbleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView avatar
        , ImageView statusIcon
        , ConstraintLayout root
        , BubbleView bubble) {
        // Only avatar, statusIcon and bubble go to the superclass, in that order; root is stored
        // here alone.
        super(_bindingComponent, _root, _localFieldCount, avatar, statusIcon, bubble);
        this.avatar = avatar;
        this.statusIcon = statusIcon;
        this.root = root;
        this.bubble = bubble;
    }
}
