/*
 * Holds the sign-in screen's views: the root and content layouts, the logo, the agreement row with
 * its checkbox and text, and two sign-in buttons. The buttons are bindings of included layouts
 * rather than plain views. The protected constructor stores whatever a subclass passes, after
 * ViewDataBinding takes the root. The class binds no data and keeps no state beyond these fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout loginAgree;
    @NonNull
    public final android.widget.CheckBox loginAgreeCb;
    @NonNull
    public final android.widget.TextView loginAgreeText;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final LoadingItemBinding signInWechat;
    @NonNull
    public final ImageTextBinding signInQq;

    /**
     * signInWechat and signInQq are child bindings, so their inner views are reached through those
     * objects and not as direct fields of this class.
     */
    protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.LinearLayout loginAgree
            , android.widget.CheckBox loginAgreeCb
            , android.widget.TextView loginAgreeText
            , android.widget.LinearLayout contentLayout
            , android.widget.ImageView logo
            , LoadingItemBinding signInWechat
            , ImageTextBinding signInQq) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.loginAgree = loginAgree;
        this.loginAgreeCb = loginAgreeCb;
        this.loginAgreeText = loginAgreeText;
        this.contentLayout = contentLayout;
        this.logo = logo;
        this.signInWechat = signInWechat;
        this.signInQq = signInQq;
    }
}
