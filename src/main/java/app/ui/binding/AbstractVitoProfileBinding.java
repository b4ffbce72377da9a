/*
 * Base binding for a profile layout. Its constructor takes the bubble and profile image views but
 * keeps neither, and only forwards the component, root and field count upward.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractVitoProfileBinding extends ViewDataBinding {

    public AbstractVitoProfileBinding(Object component, View root, int localFieldCount,
            ImageView vitoBubble, ImageView vitoProfile) {
        super(component, root, localFieldCount);
    }

}
