/*
 * Repeats ItemTransDialogMeBinding's five fields and parameter order with fully qualified type
 * names; code handling both rows must treat them as separate types.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * It has the same fields as ItemTransDialogArsContBinding too; the three classes share only
 * ViewDataBinding as parent.
 */
public abstract class ItemTransDialogMeContBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View overlay;
    @NonNull
    public final android.widget.ImageView playing;
    @NonNull
    public final ai.telvabex.vito.ui.view.SpeakerSwitchButton speakerSwitchBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout systemView;
    @NonNull
    public final ai.telvabex.vito.ui.view.BubbleView transText;

    protected ItemTransDialogMeContBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View overlay
            , android.widget.ImageView playing
            , ai.telvabex.vito.ui.view.SpeakerSwitchButton speakerSwitchBtn
            , androidx.constraintlayout.widget.ConstraintLayout systemView
            , ai.telvabex.vito.ui.view.BubbleView transText) {
        // Nothing is checked; each view reference is stored exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.playing = playing;
        this.speakerSwitchBtn = speakerSwitchBtn;
        this.systemView = systemView;
        this.transText = transText;
    }
}
