/*
 * Holds the view references of an editor layout for a concrete binding to fill: a close button, an
 * input field, title and subtitle texts, a scrolling area with a tag container, a memo frame and a
 * button row, a divider, a list, and a footer with an included layout. It has no binding logic of
 * its own; subclasses look up the views and pass them to the constructor, which stores them in
 * public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class EditorBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final EditText inputField;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ScrollView scrollView;
    public final FlexboxLayout tagContainer;
    public final FrameLayout memoWrap;
    public final LinearLayout buttonRow;
    public final View divider;
    public final RecyclerView recyclerView;
    public final LinearLayout footer;
    /**
     * The footer's included layout is kept as its own binding object, not as a view.
     */
    public final ToolbarBindingBase footerInclude;
    public EditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton closeButton, ConstraintLayout editorLayout, EditText inputField,
            TextView titleView, FrameLayout photoContainer, TextView subtitleView,
            ScrollView scrollView, FlexboxLayout tagContainer, FrameLayout memoWrap,
            LinearLayout buttonRow, View divider, RecyclerView recyclerView,
            LinearLayout footer, ToolbarBindingBase footerInclude) {
        // The local field count tells the base class how many observable fields a subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.inputField = inputField;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.scrollView = scrollView;
        this.tagContainer = tagContainer;
        this.memoWrap = memoWrap;
        this.buttonRow = buttonRow;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.footerInclude = footerInclude;
    }
}
