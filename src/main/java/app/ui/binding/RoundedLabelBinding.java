/*
 * Abstract data-binding base for a layout whose one bound view is a RoundedBgTextView, exposed as
 * the public final field tagText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.example.text.styling.roundedbg.RoundedBgTextView;

public abstract class RoundedLabelBinding extends ViewDataBinding {

    public final RoundedBgTextView tagText;

    public RoundedLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedBgTextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagText = tagText;
    }
}
