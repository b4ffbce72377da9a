/*
 * Base binding whose constructor accepts a frame, a title, a view container and a nested
 * InputBarBinding. It keeps only the nested header binding as a public field, so callers reach its
 * views through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameHeaderBinding extends ViewDataBinding {

    public final InputBarBinding headerBinding;

    public AbstractFrameHeaderBinding(Object component, View root, int localFieldCount,
            FrameLayout frame, TextView title, FrameLayout viewContainer, InputBarBinding header) {
        super(component, root, localFieldCount);
        this.headerBinding = header;
    }

}
