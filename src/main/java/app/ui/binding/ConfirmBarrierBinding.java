/*
 * Abstract binding over a layout of barriers, text views, images and one button, keeping only the
 * button as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmBarrierBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    public ConfirmBarrierBinding(Object bindingComponent, View root,
            int localFieldCount, Barrier actionBarrier, Barrier imageBarrier, Barrier contentBarrier,
            Button actionButton, TextView actionText, TextView textContent, TextView primaryText,
            Barrier dialogBarrier, ImageView footerImage, ImageView headerImage,
            ImageView imageContent, TextView textContent1, TextView textInfoContent,
            TextView titleContent, TextView titleInfoContent) {
        // Apart from actionButton, none of the barriers, texts or images passed in are stored, so
        // other code has to find them under root itself.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

}
