/*
 * Collects the twelve named views of one record row into final fields, among them a checkbox, two
 * ImageViews, a ProgressBar and several TextViews. A subclass finds them in the root and passes
 * them in, after which callers update the row only through these references.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.RecordBuyButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_record, in the form the data-binding compiler generates;
 * RecordItemBinding4 passes its views up under these names.
 */
public abstract class ItemRecordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox check;
    @NonNull
    public final ImageView cloudStatusMark;
    /**
     * Typed as plain View, so any view class in the layout fits here, and only View methods are
     * available without a cast.
     */
    @NonNull
    public final View descDivider;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView failText;
    @NonNull
    public final TextView forFreeTag;
    /**
     * A LinearLayout that groups other views, so hiding it hides its children together.
     */
    @NonNull
    public final LinearLayout infoWrap;
    @NonNull
    public final ImageView locked;
    @NonNull
    public final TextView messages;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecordBuyButton recordBuyBtn;
    @NonNull
    public final TextView time;

    /**
     * Twelve parameters in alphabetical field order; duration, failText, forFreeTag, messages and
     * time are all TextView, so a misordered call still compiles.
     */
    protected ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatCheckBox check
            , ImageView cloudStatusMark
            , View descDivider
            , TextView duration
            , TextView failText
            , TextView forFreeTag
            , LinearLayout infoWrap
            , ImageView locked
            , TextView messages
            , ProgressBar progress
            , RecordBuyButton recordBuyBtn
            , TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.cloudStatusMark = cloudStatusMark;
        this.descDivider = descDivider;
        this.duration = duration;
        this.failText = failText;
        this.forFreeTag = forFreeTag;
        this.infoWrap = infoWrap;
        this.locked = locked;
        this.messages = messages;
        this.progress = progress;
        this.recordBuyBtn = recordBuyBtn;
        this.time = time;
    }
}
