/*
 * Base binding that passes its single Button up to ItemEldeLinEmptyBinding and keeps it in a field
 * of the same name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GuideButtonBindingBase extends ItemEldeLinEmptyBinding {
    @NonNull
    public final android.widget.Button btnGuide;

    protected GuideButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnGuide) {
        super(_bindingComponent, _root, _localFieldCount, btnGuide);
        // This btnGuide hides the parent's field, but both hold the same Button.
        this.btnGuide = btnGuide;
    }
}
