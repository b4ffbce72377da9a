/*
 * Base binding for a chat layout. A subclass maps the overlay, playing image, speaker switch
 * button, system layout and bubble text view and passes them up. The constructor stores each one
 * in a public final field, assigned after the ViewDataBinding constructor returns, so all five are
 * readable once construction completes.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractVitoChatBinding extends ViewDataBinding {

    public final View overlayView;
    public final ImageView playingImage;
    public final SpeakerSwitchButton speakerSwitchButton;
    public final ConstraintLayout systemLayout;
    public final BubbleView transTextView;

    public AbstractVitoChatBinding(Object component, View root, int localFieldCount, View overlay,
            ImageView playing, SpeakerSwitchButton speakerSwitchBtn,
            ConstraintLayout systemLayout, BubbleView transText) {
        super(component, root, localFieldCount);
        this.overlayView = overlay;
        this.playingImage = playing;
        this.speakerSwitchButton = speakerSwitchBtn;
        this.systemLayout = systemLayout;
        this.transTextView = transText;
    }

}
