/*
 * Abstract binding that keeps the first and second image buttons of its layout; the LinearLayout
 * passed as rootLayout is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoImageButtonsBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton firstButton;
    @NonNull
    public final ImageButton secondButton;

    public TwoImageButtonsBinding(Object bindingComponent, View root,
            int localFieldCount, ImageButton firstButton, ImageButton secondButton,
            LinearLayout rootLayout) {
        // Only the two buttons remain as fields once the constructor returns.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

}
