/*
 * Abstract parent of the rating binding that hands the two radio buttons, the overlay and the
 * radio group on to ItemTransRatingBinding. It keeps all five views as public final fields,
 * storing recordFeedback as feedbackGroup. The LinearLayout container is the one view the parent
 * call does not receive.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBindingBase extends ItemTransRatingBinding {

    public FeedbackBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RadioButton bad
            , android.widget.RadioButton good
            , android.view.View overlay
            , android.widget.LinearLayout ratingContainer
            , android.widget.RadioGroup recordFeedback) {
        super(_bindingComponent, _root, _localFieldCount, bad, good, overlay, recordFeedback);
        this.badButton = bad;
        this.goodButton = good;
        this.overlay = overlay;
        this.ratingContainer = ratingContainer;
        this.feedbackGroup = recordFeedback;
    }
    public final android.widget.RadioButton badButton;
    public final android.widget.RadioButton goodButton;
    public final android.view.View overlay;
    public final android.widget.LinearLayout ratingContainer;
    public final android.widget.RadioGroup feedbackGroup;
}
