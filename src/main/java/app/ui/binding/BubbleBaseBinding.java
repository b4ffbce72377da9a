/*
 * Holds typed references to the views of a speech-bubble row layout for data binding: a background
 * view, the bubble, an icon, an optional speaker switch and the root constraint layout. The
 * constructor passes every view to the parent binding and also keeps them in its own final fields,
 * so callers reach them without casts.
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

public abstract class BubbleBaseBinding extends ItemTransDialogPartnerContBinding {
    // views
    @NonNull
    public final View background;
    @NonNull
    public final BubbleView bubble;
    @NonNull
    public final ImageView icon;
    /**
     * Annotated nullable unlike its siblings, so callers must check it before use.
     */
    @Nullable
    public final SpeakerSwitchButton speakerSwitch;
    @NonNull
    public final ConstraintLayout rootLayout;

    public BubbleBaseBinding(Object bindingComponent, View root, int localFieldCount
            , View background, ImageView iconView, SpeakerSwitchButton speakerSwitch, ConstraintLayout rootLayout, BubbleView bubble) {
        super(bindingComponent, root, localFieldCount, background, iconView, speakerSwitch, rootLayout, bubble);
        this.background = background;
        this.icon = iconView;
        this.speakerSwitch = speakerSwitch;
        this.rootLayout = rootLayout;
        this.bubble = bubble;
    }

}
