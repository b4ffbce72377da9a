/*
 * Abstract ViewDataBinding for an input bar with a send button, an EditText and an attach button,
 * holding a PartnerListViewModel variable that subclasses set through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.ui.search.PartnerListViewModel;

public abstract class InputBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageButton attachButton;
    public PartnerListViewModel mViewModel;

    public InputBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton sendButton
        , EditText inputField
        , ImageButton attachButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.inputField = inputField;
        this.attachButton = attachButton;
    }

    /**
     * The model is nullable, so an implementation must be able to bind with no model at all.
     */
    public abstract void setViewModel(@Nullable PartnerListViewModel ViewModel);

}
