/*
 * Abstract parent of the price row binding that passes the best-value tag, subtitle and title
 * TextViews on to ItemEldeLinPackHeaderBinding. It also keeps them here as bestValueTag,
 * subTitleText and titleText. Arguments go in that order, and since all three are TextViews, a
 * swapped pair would still compile.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PriceItemBindingBase extends ItemEldeLinPackHeaderBinding {

    public PriceItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView bestValueTag
            , android.widget.TextView subTitle
            , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount, bestValueTag, subTitle, title);
        this.bestValueTag = bestValueTag;
        this.subTitleText = subTitle;
        this.titleText = title;
    }
    public final android.widget.TextView bestValueTag;
    public final android.widget.TextView subTitleText;
    public final android.widget.TextView titleText;
}
