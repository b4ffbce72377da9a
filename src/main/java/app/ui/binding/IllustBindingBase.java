/*
 * Base binding holding six views, two TextViews, a ConstraintLayout and three ImageViews, each
 * assigned once from the arguments a subclass passes to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IllustBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout illust;
    @NonNull
    public final android.widget.ImageView illustBack;
    @NonNull
    public final android.widget.ImageView illustFree;
    @NonNull
    public final android.widget.ImageView illustScreen;
    @NonNull
    public final android.widget.TextView title;

    /**
     * titleText comes first and title last, both TextViews, and the three ImageViews share a type
     * too, so misordered arguments compile and fill the wrong fields.
     */
    protected IllustBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleText
            , androidx.constraintlayout.widget.ConstraintLayout illust
            , android.widget.ImageView illustBack
            , android.widget.ImageView illustFree
            , android.widget.ImageView illustScreen
            , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.illust = illust;
        this.illustBack = illustBack;
        this.illustFree = illustFree;
        this.illustScreen = illustScreen;
        this.title = title;
    }
}
