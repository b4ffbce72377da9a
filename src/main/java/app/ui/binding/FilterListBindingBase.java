/*
 * Abstract parent binding that receives two constraint Barriers, a CheckBox, a RecyclerView and
 * five TextViews from a subclass constructor, and forwards only component, root and field count to
 * ViewDataBinding. It keeps seven views as public final fields. The TextView parameters are stored
 * under fields with other names, so callers must go by the assignments.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FilterListBindingBase extends ViewDataBinding {

    public FilterListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Barrier info
            , androidx.constraintlayout.widget.Barrier infoSub
            , android.widget.CheckBox select
            , androidx.recyclerview.widget.RecyclerView list
            , android.widget.TextView timeTxt
            , android.widget.TextView titleTxt
            , android.widget.TextView info2Txt
            , android.widget.TextView info3Txt
            , android.widget.TextView info1Txt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = select;
        this.recyclerView = list;
        // timeTxt is what callers reach as titleText and titleTxt as subtitleText, while info2Txt,
        // info3Txt and info1Txt become countText, emptyText and footerText.
        this.titleText = timeTxt;
        this.subtitleText = titleTxt;
        this.countText = info2Txt;
        this.emptyText = info3Txt;
        this.footerText = info1Txt;
    }
    public final android.widget.CheckBox checkBox;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView countText;
    public final android.widget.TextView emptyText;
    public final android.widget.TextView footerText;
}
