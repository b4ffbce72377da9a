/*
 * Holds a web view and an included toolbar's binding for a data-bound web page layout, plus an
 * untyped handlers variable that nothing in this class assigns.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ToolbarBindingBase toolbarBinding;
    @NonNull
    public final WebView webView;
    // layout variable "handlers" (the screen handling clicks)
    public Object handlers;

    public WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ToolbarBindingBase toolbarBinding, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.webView = webView;
    }

}
