/*
 * Abstract base that keeps four text views as public fields for subclasses and callers. The
 * observable-field count is forwarded to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextQuadBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * The texts are stored in the same order they are passed, so subclasses must pass them in the
     * order of the fields.
     */
    public TextQuadBinding(Object bindingComponent, View view, int localFieldCount
                              , TextView firstText
                              , TextView secondText
                              , TextView thirdText
                              , TextView fourthText
    ) {
        super(bindingComponent, view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
