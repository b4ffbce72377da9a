/*
 * Abstract binding base for a menu screen: it keeps the list, the included toolbar's own binding
 * and the version text as final fields, so a subclass such as MenuListBinding2 only has to locate
 * the views and pass them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMenuListBinding extends ViewDataBinding {

    public final RecyclerView menuList;
    public final ToolbarBindingBase toolbarInclude;
    public final TextView versionInfo;

    public BaseMenuListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView menuList, ToolbarBindingBase toolbarInclude, TextView versionInfo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.menuList = menuList;
        this.toolbarInclude = toolbarInclude;
        this.versionInfo = versionInfo;
    }

}
