/*
 * Holds the views of a memo item layout for data binding: a checkbox, title, time, date and footer
 * texts, a divider view, a rounded-background text, a profile image, a memo view, a bottom layout
 * and an included divider binding.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.android.example.text.styling.roundedbg.RoundedBgTextView;

public abstract class MemoItemLayoutBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final DividerBindingBase includedBinding;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RoundedBgTextView bgText;
    @NonNull
    public final ProfileImageView profileImage;
    @NonNull
    public final MemoView memoView;

    /**
     * Parameter and field names differ: fromName is stored as titleText, bubble as memoView, and
     * the layout passed as rootLayout as bottomLayout. Subclasses must pass views in this
     * parameter order, because several share a type and a swap would not fail any cast.
     */
    public MemoItemLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView fromName, AppCompatCheckBox checkBox, LinearLayout headerLayout, DividerBindingBase includedBinding, TextView timeText
            , MemoView bubble, RoundedBgTextView bgText, LinearLayout footerLayout, ProfileImageView profileImage, LinearLayout rootLayout, TextView dateText, View divider, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = fromName;
        this.checkBox = checkBox;
        this.includedBinding = includedBinding;
        this.timeText = timeText;
        this.memoView = bubble;
        this.bgText = bgText;
        this.profileImage = profileImage;
        this.bottomLayout = rootLayout;
        this.dateText = dateText;
        this.divider = divider;
        this.footerText = footerText;
    }

}
