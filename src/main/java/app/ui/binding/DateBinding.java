/*
 * Extends the date-header binding with the root ConstraintLayout and the date TextView. The date
 * view is passed to the superclass and also kept as dateText, so both names point at one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DateBinding extends ItemRecordDateHeaderBinding {
    public static final int DEFAULT_VALUE;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView dateText;

    static  {
        DEFAULT_VALUE = 0;
    }

    public DateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView date
    ) {
        super(_bindingComponent, _root, _localFieldCount, date);
        this.rootLayout = rootLayout;
        this.dateText = date;
    }


}
