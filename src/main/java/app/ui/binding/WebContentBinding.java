/*
 * Abstract binding that exposes a WebView and an optional included toolbar binding as public
 * fields, both set once from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding{

    // views
    @NonNull
    public final WebView webView;
    /**
     * This field may be null, so callers must check it before using the toolbar.
     */
    @Nullable
    public final ToolbarBindingBase toolbarInclude;

    public WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ToolbarBindingBase toolbarInclude
            , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        this.webView = webView;
    }
}
