/*
 * Holds five views of one transcript row as final fields: an overlay, the playing image, the
 * speaker-switch button, the constraint container and the bubble text view. A subclass finds these
 * views and passes them to the protected constructor. Nothing here binds values or listens for
 * changes, so the fields stay fixed for the binding's life.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_trans_dialog_partner_cont, in the form the data-binding compiler generates;
 * BubbleBaseBinding passes its views up under these names.
 */
public abstract class ItemTransDialogPartnerContBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView playing;
    @NonNull
    public final SpeakerSwitchButton speakerSwitchBtn;
    @NonNull
    public final ConstraintLayout systemView;
    @NonNull
    public final BubbleView transText;

    protected ItemTransDialogPartnerContBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View overlay
            , ImageView playing
            , SpeakerSwitchButton speakerSwitchBtn
            , ConstraintLayout systemView
            , BubbleView transText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.playing = playing;
        this.speakerSwitchBtn = speakerSwitchBtn;
        this.systemView = systemView;
        this.transText = transText;
    }
}
