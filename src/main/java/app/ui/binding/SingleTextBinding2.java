/*
 * Holds the single title TextView of a plain text layout for direct access by callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final TextView titleText;

    public SingleTextBinding2(Object component, View view, int revision, TextView titleText) {
        super(component, view, revision);
        this.titleText = titleText;
    }
}
