/*
 * Holds direct references to the views of a dialog-style layout with a title, an image, a footer,
 * two dividers and five buttons, so callers can reach them without looking them up by id. The
 * abstract class adds no binding logic of its own; a concrete subclass does the ViewDataBinding
 * work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonGroupBinding extends ViewDataBinding {

    public static final int revision = 0;

    public final ImageButton closeButton;

    public final Button extraButton1;

    public final Button extraButton2;

    public final TextView footerText;

    public final ImageView imageView;

    public final Button negativeButton;

    public final View divider1;

    public final View divider2;

    public final Button positiveButton;

    public final TextView titleText;

    /**
     * Passes the component, the root view and the int count to ViewDataBinding, then stores each
     * supplied view unchanged in its final field.
     */
    public ButtonGroupBinding(Object component, View view, int revision, TextView titleText,
        Button positiveButton, Button negativeButton, ImageButton closeButton, Button extraButton1,
        Button extraButton2, View divider1, View divider2, ImageView imageView,
        TextView footerText) {
        super(component, view, revision);
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.closeButton = closeButton;
        this.extraButton1 = extraButton1;
        this.extraButton2 = extraButton2;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.imageView = imageView;
        this.footerText = footerText;
    }
}
