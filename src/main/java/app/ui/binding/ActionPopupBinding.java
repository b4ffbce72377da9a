/*
 * Abstract holder for a layout with text views, an image view and a progress bar. The constructor
 * passes the root, the component and the field count to ViewDataBinding, and keeps only the root
 * ConstraintLayout in a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionPopupBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActionPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionBtn
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView closeBtn
        , android.widget.TextView progress
        , android.widget.ProgressBar progressBar
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }


}
