package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelBtn;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.TextView okBtn;

    protected MessageDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView cancelBtn
            , android.widget.TextView message
            , android.widget.TextView okBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.message = message;
        this.okBtn = okBtn;
    }
}
