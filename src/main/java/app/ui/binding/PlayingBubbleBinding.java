/*
 * Abstract binding base for a playback overlay: it keeps an overlay view, a speaker icon, the
 * speaker switch button, the overlay's ConstraintLayout and a BubbleView as final fields. A
 * subclass finds these views in its layout and passes them in this order; swapping two arguments
 * of the same type would still compile and store the wrong view.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PlayingBubbleBinding extends ViewDataBinding {

    public final View overlayView;
    public final ImageView speakerIcon;
    public final SpeakerSwitchButton speakerSwitchButton;
    public final ConstraintLayout overlayLayout;
    public final BubbleView bubbleView;

    public PlayingBubbleBinding(Object bindingComponent, View root, int localFieldCount
        , View overlayView, ImageView speakerIcon, SpeakerSwitchButton speakerSwitchButton
        , ConstraintLayout overlayLayout, BubbleView bubbleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
        this.speakerIcon = speakerIcon;
        this.speakerSwitchButton = speakerSwitchButton;
        this.overlayLayout = overlayLayout;
        this.bubbleView = bubbleView;
    }

}
