/*
 * Abstract binding base for a screen with an app bar, a back button, a header image, a list, an
 * action button, a label, a container and a title. It keeps public references to the back button,
 * the RecyclerView, the action button, the container and the title.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final android.widget.ImageButton backButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.Button actionButton;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleText;

    /**
     * Subclasses must pass the views in this parameter order. Getting it wrong would put views
     * into the wrong fields, and a mismatched type would fail the cast at the call site.
     */
    public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ImageButton backButton
        , android.widget.ImageView header
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.Button actionButton
        , android.widget.TextView labelText
        , android.widget.LinearLayout container
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.container = container;
        this.titleText = titleText;
    }
}
