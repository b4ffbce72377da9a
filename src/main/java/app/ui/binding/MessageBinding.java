/*
 * Abstract binding that holds a single message TextView as a public field, set once from the
 * constructor by subclasses. It also declares a constant defaultState of 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MessageBinding extends ViewDataBinding{
    @NonNull
    public final TextView messageText;
    public static final int defaultState = 0;
    public MessageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView messageText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }
}
