/*
 * Holds five views of one row: an overlay View, an ImageView, a SpeakerSwitchButton, a
 * ConstraintLayout and a BubbleView, set once by a subclass and then read by callers as public
 * fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_trans_dialog_me, in the form the data-binding compiler generates;
 * SpeakerBinding passes its views up under these names.
 */
public abstract class ItemTransDialogMeBinding extends ViewDataBinding {
    /**
     * Plain View type; a caller needing more than View methods must cast it.
     */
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

    /**
     * Each parameter has its own declared type except overlay, which is plain View and so would
     * accept any of the other views passed by mistake.
     */
    protected ItemTransDialogMeBinding(Object _bindingComponent, View _root, int _localFieldCount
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
