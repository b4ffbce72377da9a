/*
 * Abstract binding over a transcript screen that holds four included child bindings, several
 * buttons, a check box, a container and a TranscriptView. It also has a view-model field whose
 * setter a subclass supplies. Every constructor argument is stored as given.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.TranscriptView;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.chat.TranscriptListViewModel;

public abstract class TranscriptBinding extends ViewDataBinding {

    @NonNull
    public final OptionListBinding header;
    @NonNull
    public final CheckableItemBinding2 footer;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final PlayerControlBinding toolbarBinding;
    @NonNull
    public final TextRowBinding contentBinding;
    @NonNull
    public final TwoImageButtonsBinding footerBinding;
    @NonNull
    public final TranscriptView transcriptView;
    /** jump_to_playing_up and jump_to_playing_down under their layout names (cancelButton and confirmButton). */
    @NonNull
    public final Button jumpToPlayingUp;
    @NonNull
    public final Button jumpToPlayingDown;
    @Bindable
    public TranscriptListViewModel mViewModel;

    public TranscriptBinding(Object bindingComponent, View root,
            int localFieldCount, OptionListBinding header, CheckableItemBinding2 footer,
            ImageButton actionButton, FrameLayout container, Button confirmButton,
            Button cancelButton, AppCompatCheckBox checkBox, PlayerControlBinding toolbarBinding,
            TextRowBinding contentBinding, TwoImageButtonsBinding footerBinding,
            TranscriptView transcriptView) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.footer = footer;
        this.actionButton = actionButton;
        this.container = container;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.toolbarBinding = toolbarBinding;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        this.transcriptView = transcriptView;
        // After these two lines each button has two names. A click listener set through
        // jumpToPlayingUp replaces one set through cancelButton, and the same holds for the down
        // button.
        this.jumpToPlayingUp = cancelButton;
        this.jumpToPlayingDown = confirmButton;
    }

    /**
     * The annotation allows a null model; what a null does is left to the subclass that implements
     * this.
     */
    public abstract void setViewModel(@Nullable TranscriptListViewModel viewModel);
}
