/*
 * Abstract base for toolbar bindings. It keeps a button, an edit field, three text views and a
 * nested ToolbarBindingBase supplied by the subclass's constructor. It declares three setters
 * through which subclasses receive two LiveData Boolean inputs and a GiftCodeViewModel.
 * DEFAULT_VALUE is a constant 0 set in a static block.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.invite.tasks.GiftCodeViewModel;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final android.widget.Button actionButton;

    public final android.widget.EditText inputField;

    public final android.widget.TextView titleView;

    public final android.widget.TextView subtitleView;

    public final android.widget.TextView countView;

    public final ToolbarBindingBase contentBinding;

    public LiveData<java.lang.Boolean> loadingLiveData;

    public LiveData<java.lang.Boolean> errorLiveData;

    /**
     * Forwards localFieldCount to ViewDataBinding, so the subclass can register that many observed
     * fields. The remaining arguments are stored as final fields, which cannot be reassigned
     * later.
     */
    public ToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button pActionButton, android.widget.LinearLayout pBindingView,
              android.widget.EditText pInputField, android.widget.TextView pSearchInput, android.widget.TextView pTitleView, android.widget.TextView pSubtitleView,
              android.widget.TextView pTextSearch, android.widget.TextView pCountView, ToolbarBindingBase pContentBinding) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = pActionButton;
        this.inputField = pInputField;
        this.titleView = pTitleView;
        this.subtitleView = pSubtitleView;
        this.countView = pCountView;
        this.contentBinding = pContentBinding;
    }

    /**
     * Subclasses implement these setters and decide how each input is stored and observed.
     */
    public abstract void setErrorLiveData(LiveData<java.lang.Boolean> isLoading);

    public abstract void setErrorState(LiveData<java.lang.Boolean> isError);

    public abstract void setScreenState(GiftCodeViewModel lifecycle) ;

}
