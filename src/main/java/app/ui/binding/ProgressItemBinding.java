/*
 * Abstract data-binding layer over ItemEldeLinProgressBinding for a progress row. It passes all
 * seven views to the superclass and also keeps six of them, every one except the title, as its own
 * public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ItemEldeLinProgressBinding {

    public final ImageView coverImage;
    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView durationText;
    public final TextView statusText;

    public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView coverImage, ProgressBar progressBar, TextView subtitleText,
            TextView titleText, TextView timeText, TextView durationText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount, coverImage, progressBar, subtitleText, titleText, timeText, durationText, statusText);
        // Any superclass fields with the same names are hidden by these, so code typed as
        // ProgressItemBinding reads the fields assigned here.
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.statusText = statusText;
    }
}
