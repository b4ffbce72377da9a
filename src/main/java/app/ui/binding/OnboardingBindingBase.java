/*
 * Abstract parent of the onboarding binding that receives twelve views and keeps seven of them as
 * public final fields, under names unlike the parameters'. descTop becomes titleText and
 * descBottom becomes descText. The ImageView parameters white, star2, star3, white3 and white2
 * become icon1, icon2, glow1A, glow1B and glow2A in that order. A subclass must pass views in the
 * parameter order shown, since each is identified only by position.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OnboardingBindingBase extends ViewDataBinding {

    public OnboardingBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView descTop
            , android.widget.TextView descBottom
            , android.widget.ImageView star
            , android.widget.ImageView star1
            , android.widget.ImageView white
            , android.widget.ImageView star2
            , android.widget.ImageView star3
            , android.widget.ImageView white3
            , androidx.constraintlayout.widget.ConstraintLayout illust
            , android.widget.ImageView white2
            , android.widget.TextView title
            , android.widget.ImageView white1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = descTop;
        this.descText = descBottom;
        this.icon1 = white;
        this.icon2 = star2;
        this.glow1A = star3;
        this.glow1B = white3;
        this.glow2A = white2;
    }
    public final android.widget.TextView titleText;
    public final android.widget.TextView descText;
    public final android.widget.ImageView icon1;
    public final android.widget.ImageView icon2;
    public final android.widget.ImageView glow1A;
    public final android.widget.ImageView glow1B;
    public final android.widget.ImageView glow2A;
}
