/*
 * Adds no fields or logic; the constructor passes the three text views through to
 * TripleTextBinding unchanged. Swapping the argument order would swap which parent field receives
 * each view.
 */
package app.ui.binding;

import android.view.View;

/**
 * Base of the message dialog binding (dialog_search_result). Its views reach callers through
 * TripleTextBinding: textOne is the cancel button, textTwo the message and textThree the ok button.
 */
public abstract class MessageDialogBindingBase extends TripleTextBinding {

    protected MessageDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView cancelBtn
            , android.widget.TextView message
            , android.widget.TextView okBtn) {
        super(_bindingComponent, _root, _localFieldCount, cancelBtn, message, okBtn);
    }
}
