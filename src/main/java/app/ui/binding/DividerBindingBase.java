/*
 * Abstract parent of the divider binding that passes the title on to
 * ItemPartnerListDividerBinding's constructor and keeps the root LinearLayout and the title
 * TextView as public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerBindingBase extends ItemPartnerListDividerBinding {

    public DividerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout layout
            , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount, title);
        this.rootLayout = layout;
        this.titleText = title;
    }
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleText;
    public static final int DEFAULT_VALUE = 0;
}
