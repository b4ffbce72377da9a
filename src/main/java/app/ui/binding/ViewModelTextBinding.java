/*
 * Abstract binding base for a three-text row in a ConstraintLayout that carries a MainViewModel:
 * it keeps the views as final fields and leaves setViewModel to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.main.MainViewModel;

public abstract class ViewModelTextBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    /**
     * Public and not final, so it is null until set; the constructor never assigns it.
     */
    public MainViewModel viewModel;

    public ViewModelTextBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout, TextView titleText, TextView subtitleText
        , TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
