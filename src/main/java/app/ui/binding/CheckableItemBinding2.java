/*
 * Base binding for a layout with a back button, a title, a container and a check box, bound to a
 * TranscriptListViewModel. Subclasses supply the views through the constructor and implement
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.chat.TranscriptListViewModel;

public abstract class CheckableItemBinding2 extends ViewDataBinding {
    /**
     * Left null until a subclass's setViewModel stores the model here.
     */
    public TranscriptListViewModel mViewModel;
    public final android.widget.ImageButton backButton;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout container;
    public final android.widget.CheckBox checkBox;

    public CheckableItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton backButton
        , android.widget.TextView titleText
        , android.widget.LinearLayout container
        , android.widget.CheckBox checkBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.container = container;
        this.checkBox = checkBox;
    }
    /**
     * Implementations receive the model that the layout's expressions read from mViewModel.
     */
    public abstract void setViewModel(TranscriptListViewModel ViewModel);
}
