/*
 * Base binding that holds one TextView, coinCount, handed in by a subclass's constructor and fixed
 * after.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CoinBannerBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView coinCount;

    protected CoinBannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView coinCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinCount = coinCount;
    }
}
