/*
 * Abstract binding base for a list row that keeps the row's root, a checkbox, a title, a content
 * container and two nested bindings for its left and right parts. Because those two parts are
 * bindings rather than views, callers reach their views through leftItem and rightItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final CheckBox checkBox;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final ImageTextBinding leftItem;
    public final LoadingItemBinding rightItem;

    public ListItemBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout, LinearLayout headerLayout, CheckBox checkBox, TextView titleText
        , LinearLayout contentLayout, ImageView iconView, ImageTextBinding leftItem, LoadingItemBinding rightItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

}
