/*
 * Base binding for a frame-based layout. Of the background, frame, logo and version-label views
 * passed to the constructor, it keeps only the frame layout as a public field. Subclasses map the
 * views and pass them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameContainerBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public AbstractFrameContainerBinding(Object component, View root, int localFieldCount,
            ConstraintLayout background, FrameLayout frame, ImageView logo, TextView versionLabel) {
        super(component, root, localFieldCount);
        this.frameLayout = frame;
    }

}
