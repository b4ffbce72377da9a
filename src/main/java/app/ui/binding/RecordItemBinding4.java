/*
 * Abstract data-binding layer over ItemRecordBinding for a selectable record row with thumbnail,
 * name, price, count, badge, label, loading bar, buy button and info text. The constructor
 * forwards every view except the root ConstraintLayout to the superclass. It keeps every view
 * except countLayout as its own public final fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.RecordBuyButton;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RecordItemBinding4 extends ItemRecordBinding {

    public static final int NO_ID = 0;
    public final ImageView badgeImage;
    public final ProgressBar loadingBar;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final AppCompatCheckBox selectBox;
    public final TextView labelText;
    public final ImageView thumbImage;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView countText;
    public final RecordBuyButton buyButton;
    public final TextView infoText;

    public RecordItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AppCompatCheckBox selectBox, ImageView thumbImage,
            View divider, TextView nameText, TextView priceText, TextView countText,
            LinearLayout countLayout, ImageView badgeImage, TextView labelText,
            ProgressBar loadingBar, RecordBuyButton buyButton, TextView infoText) {
        // The superclass receives twelve views in its own order, starting with the check box; this
        // list must stay aligned with its constructor when the layout changes.
        super(_bindingComponent, _root, _localFieldCount, selectBox, thumbImage, divider, nameText, priceText, countText, countLayout, badgeImage, labelText, loadingBar, buyButton, infoText);
        // The root layout is not among the views handed to the superclass, so this is the
        // assignment that keeps it.
        this.rootLayout = rootLayout;
        this.selectBox = selectBox;
        this.thumbImage = thumbImage;
        this.divider = divider;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.badgeImage = badgeImage;
        this.labelText = labelText;
        this.loadingBar = loadingBar;
        this.buyButton = buyButton;
        this.infoText = infoText;
    }
}
