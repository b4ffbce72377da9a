/*
 * Base class for a coin-balance layout binding. The constructor receives the mapped child views
 * and keeps only the charge button and coin-count text as public fields. The icon and label
 * arguments are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCoinBalanceBinding extends ViewDataBinding {

    public final Button chargeButton;
    public final TextView coinCountView;

    public AbstractCoinBalanceBinding(Object component, View root, int localFieldCount,
            Button charge, ImageView coinIcon, TextView coinCount, TextView coinLabel) {
        super(component, root, localFieldCount);
        this.chargeButton = charge;
        this.coinCountView = coinCount;
    }

}
