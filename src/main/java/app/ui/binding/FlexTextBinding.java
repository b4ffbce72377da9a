/*
 * Abstract binding over ten views that keeps six TextViews under its own field names; the
 * remaining views, including both FlexboxLayouts, are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView statusText;

    public FlexTextBinding(Object bindingComponent, View root,
            int localFieldCount, TextView titleText, TextView headerInfoText, TextView actionText,
            TextView primaryText, TextView textInfoMinContent, FlexboxLayout textInfoDetail,
            TextView textInfoMaxContent, TextView textInfo, TextView textInfoMax,
            FlexboxLayout primaryInfo) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        // Fields take names different from their parameters: primaryText becomes subtitleText,
        // textInfoMinContent descriptionText, textInfoMaxContent tagText, textInfo timeText and
        // textInfoMax statusText. headerInfoText and actionText are not kept.
        this.subtitleText = primaryText;
        this.descriptionText = textInfoMinContent;
        this.tagText = textInfoMaxContent;
        this.timeText = textInfo;
        this.statusText = textInfoMax;
    }

}
