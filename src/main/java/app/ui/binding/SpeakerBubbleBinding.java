/*
 * Abstract binding for a speaker bubble row. It passes its divider, left and right icons,
 * SpeakerSwitchButton, root ConstraintLayout and BubbleView up to ItemTransDialogArsBinding in the
 * same order, and also keeps its own final reference to each.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.BubbleView;
import ai.telvabex.vito.ui.view.SpeakerSwitchButton;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SpeakerBubbleBinding extends ItemTransDialogArsBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final SpeakerSwitchButton speakerSwitch;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BubbleView bubble;

    public SpeakerBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , ImageView leftIcon
        , ImageView rightIcon
        , SpeakerSwitchButton speakerSwitch
        , ConstraintLayout root
        , BubbleView bubble) {
        // All six views are positional, so this argument order must match the superclass
        // constructor exactly; swapping the two ImageViews, for example, would still compile.
        super(_bindingComponent, _root, _localFieldCount, divider, leftIcon, rightIcon, speakerSwitch, root, bubble);
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.speakerSwitch = speakerSwitch;
        this.root = root;
        this.bubble = bubble;
    }
}
