/*
 * Abstract binding that receives a text view and an image view but stores neither, exposing only
 * what ViewDataBinding itself holds, such as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBinding extends ViewDataBinding {


    public TwoViewBinding(Object bindingComponent, View root, int localFieldCount,
            TextView textContent, ImageView action) {
        super(bindingComponent, root, localFieldCount);
    }

}
