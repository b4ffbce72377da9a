/*
 * Abstract binding for a layout with a button, a RecyclerView and a text view. The btnExtend
 * argument is stored as confirmButton and title as titleText. DEFAULT_VALUE is a constant 0,
 * assigned once in the static block.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final android.widget.Button confirmButton;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final android.widget.TextView titleText;

    static  {
        DEFAULT_VALUE = 0;
    }

    public ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnExtend
        , androidx.recyclerview.widget.RecyclerView recycler
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = btnExtend;
        this.recycler = recycler;
        this.titleText = title;
    }


}
