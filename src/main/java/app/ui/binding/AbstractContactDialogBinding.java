/*
 * Abstract ViewDataBinding for a contact dialog layout that holds final references to its close,
 * call and block buttons, memo view, profile image, and name and number text views. A concrete
 * subclass supplies the views from its mapped array through the constructor, which forwards the
 * shared binding arguments to ViewDataBinding before storing each view.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractContactDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBlock;
    @NonNull
    public final Button btnCall;
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final MemoView memos;
    @NonNull
    public final ProfileImageView profileImage;
    @NonNull
    public final TextView profileName;
    @NonNull
    public final TextView profileNumber;
    public static final int NONE = 0x0;

    /**
     * Subclasses must pass views in this parameter order, which differs from the slot order of the
     * mapped array. For example, ContactDialogBinding passes slot 8 as btnBlock and slot 7 as
     * btnCall.
     */
    public AbstractContactDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnBlock
        , Button btnCall
        , ImageButton btnClose
        , LinearLayout linearLayout3
        , MemoView memos
        , ProfileImageView profileImage
        , TextView profileName
        , TextView profileNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBlock = btnBlock;
        this.btnCall = btnCall;
        this.btnClose = btnClose;
        this.memos = memos;
        this.profileImage = profileImage;
        this.profileName = profileName;
        this.profileNumber = profileNumber;
    }
}
