/*
 * Holds four views of a sign-in method screen plus an optional MainViewModel. A subclass
 * implements setViewModel. getViewmodel returns whatever that subclass left in mViewModel, and
 * setViewmodel is a second spelling that leads to the same setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.main.MainViewModel;

public abstract class LoginMethodBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView loginMethod;
    @NonNull
    public final android.widget.TextView titleText;

    protected LoginMethodBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.TextView detailText
            , android.widget.TextView loginMethod
            , android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.detailText = detailText;
        this.loginMethod = loginMethod;
        this.titleText = titleText;
    }

    /**
     * This stays null until a subclass's setViewModel stores a model; nothing in this class writes
     * it.
     */
    @Nullable
    protected MainViewModel mViewModel;

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewmodel() {
        return mViewModel;
    }

    /**
     * Forwards to the abstract setViewModel, so both spellings reach the same subclass code.
     */
    public void setViewmodel(@Nullable MainViewModel viewModel) {
        setViewModel(viewModel);
    }
}
