/*
 * Holds seven views of one row, the largest set among the item_trans_dialog bindings here: the
 * five of ItemTransDialogMeBinding plus partnerName and a ProfileImageView. A subclass passes them
 * in once, and callers then read and update them through these final fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.ProfileImageView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_trans_dialog_partner, in the form the data-binding compiler generates;
 * TranscriptItemBaseBinding passes its views up under these names.
 */
public abstract class ItemTransDialogPartnerBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView partnerName;
    @NonNull
    public final ImageView playing;
    /**
     * Here profileImage is a ProfileImageView, whereas ItemTransDialogArsBinding uses a plain
     * ImageView under the same name, so code shared between the two cannot rely on one type.
     */
    @NonNull
    public final ProfileImageView profileImage;
    @NonNull
    public final SpeakerSwitchButton speakerSwitchBtn;
    @NonNull
    public final ConstraintLayout systemView;
    @NonNull
    public final BubbleView transText;

    /**
     * Seven parameters in alphabetical field order; overlay, as plain View, accepts any view, so a
     * misordered call may still compile.
     */
    protected ItemTransDialogPartnerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View overlay
            , TextView partnerName
            , ImageView playing
            , ProfileImageView profileImage
            , SpeakerSwitchButton speakerSwitchBtn
            , ConstraintLayout systemView
            , BubbleView transText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.partnerName = partnerName;
        this.playing = playing;
        this.profileImage = profileImage;
        this.speakerSwitchBtn = speakerSwitchBtn;
        this.systemView = systemView;
        this.transText = transText;
    }
}
