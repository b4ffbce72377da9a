/*
 * Abstract data-binding base for a record summary card with title, date, price, icon, buy button
 * and note. The two LinearLayout containers are accepted by the constructor but not stored, so
 * only the six content views are exposed as fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.RecordBuyButton;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RecordSummaryBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView dateText;
    public final TextView priceText;
    public final ImageView iconImage;
    public final RecordBuyButton buyButton;
    public final TextView noteText;

    public RecordSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView dateText, TextView priceText, LinearLayout metaLayout,
            LinearLayout contentLayout, ImageView iconImage, RecordBuyButton buyButton,
            TextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.iconImage = iconImage;
        this.buyButton = buyButton;
        this.noteText = noteText;
    }
}
