/*
 * Gives two radio buttons, their radio group and an overlay view as final fields. The protected
 * constructor only stores what a subclass found in the inflated layout, after ViewDataBinding has
 * taken the root. Reading these fields never triggers a lookup and never returns a different view.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class of layout item_trans_rating, in the form the data-binding compiler generates;
 * FeedbackBindingBase passes its views up under these names.
 */
public abstract class ItemTransRatingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton feedbackBad;
    @NonNull
    public final android.widget.RadioButton feedbackGood;
    @NonNull
    public final android.view.View overlay;
    @NonNull
    public final android.widget.RadioGroup recordFeedback;

    /**
     * Every argument must be a non-null view; the constructor stores them as given without
     * checking.
     */
    protected ItemTransRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RadioButton feedbackBad
            , android.widget.RadioButton feedbackGood
            , android.view.View overlay
            , android.widget.RadioGroup recordFeedback) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackBad = feedbackBad;
        this.feedbackGood = feedbackGood;
        this.overlay = overlay;
        this.recordFeedback = recordFeedback;
    }
}
