/*
 * Abstract parent of the toolbar binding that keeps the additional TextView, the back ImageButton
 * and the title TextView as public final fields, taken in that order from its constructor. It also
 * has a mutable handlers field that starts as null.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView additional
            , android.widget.ImageButton backBtn
            , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalText = additional;
        this.backButton = backBtn;
        this.titleText = title;
    }
    public final android.widget.TextView additionalText;
    public final android.widget.ImageButton backButton;
    public final android.widget.TextView titleText;
    // layout variable "handlers" (the screen handling clicks)
    public Object handlers;
}
