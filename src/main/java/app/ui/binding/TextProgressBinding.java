/*
 * Abstract binding base for a layout with a text view and a progress bar. It keeps a public
 * reference to the text view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextProgressBinding extends ViewDataBinding {
    public final android.widget.TextView textView;

    public TextProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , android.widget.ProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public static final int DEFAULT_VALUE = 0;
}
