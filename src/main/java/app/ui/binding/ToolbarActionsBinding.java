/*
 * Exposes a toolbar with back, call, search and toggle buttons and a title, plus a
 * RecordsViewModel slot that a subclass fills through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.ui.chat.RecordsViewModel;

public abstract class ToolbarActionsBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final ImageButton callButton;

    public final ImageButton searchButton;

    public final TextView titleText;

    public final Toolbar toolbar;

    public final ImageButton toggleButton;

    /**
     * Null until assigned.
     */
    public RecordsViewModel viewModel;

    /**
     * Passes the component, root and count to ViewDataBinding, then stores each view unchanged.
     */
    public ToolbarActionsBinding(Object component, View view, int revision,
            ImageButton backButton, ImageButton callButton, ImageButton searchButton,
            TextView titleText, Toolbar toolbar, ImageButton toggleButton) {
        super(component, view, revision);
        this.backButton = backButton;
        this.callButton = callButton;
        this.searchButton = searchButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.toggleButton = toggleButton;
    }

    public abstract void setViewModel(RecordsViewModel viewModel);
}
