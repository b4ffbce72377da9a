/*
 * Abstract data-binding base for a row with a title and left and right icons. The constructor
 * receives every view in the layout but keeps only those three as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    public ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ConstraintLayout rootLayout, ImageView extraIconOne,
            ImageView leftIcon, ImageView extraIconTwo, ImageView rightIcon, TextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
