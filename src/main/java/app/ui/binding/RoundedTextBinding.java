/*
 * Abstract data-binding base that keeps the layout's single RoundedBgTextView in the public final
 * field tagText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.example.text.styling.roundedbg.RoundedBgTextView;

public abstract class RoundedTextBinding extends ViewDataBinding {

    public final RoundedBgTextView tagText;

    public RoundedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedBgTextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagText = tagText;
    }
}
