/*
 * Abstract binding for a layout with a button, an edit text, a scroll view and a text view. Each
 * of the four views is kept in a final field under a new name, for example btnConfirm as
 * confirmButton and confirmMessage as messageInput.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WithdrawConfirmBinding extends ViewDataBinding {
    public final android.widget.Button confirmButton;
    public final android.widget.EditText messageInput;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView descText;

    public WithdrawConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , android.widget.EditText confirmMessage
        , android.widget.ScrollView scrollView
        , android.widget.TextView withdrawConfirmDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = btnConfirm;
        this.messageInput = confirmMessage;
        this.scrollView = scrollView;
        this.descText = withdrawConfirmDesc;
    }


}
