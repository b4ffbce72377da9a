/*
 * Binding holder for a layout that has an action button and a text view. It passes both views up
 * to ItemMembershipFooterBinding and keeps its own public references to them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding2 extends ItemMembershipFooterBinding {
    public final android.widget.Button actionButton;
    public final android.widget.TextView textView;

    public ButtonTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.TextView textView
        ) {
        // The parent gets the same two view references that this class stores in its own fields
        // below.
        super(_bindingComponent, _root, _localFieldCount, actionButton, textView);
        this.actionButton = actionButton;
        this.textView = textView;
    }
    public static final int DEFAULT_VALUE = 0;
}
