/*
 * Holds the views of a memo list item for data binding: a checkbox, name, time and date texts, a
 * profile image, a memo view, a rounded-background text, the root layout and an included divider
 * binding. The constructor forwards every view except the divider include to the parent binding
 * and keeps its own references, some under new names.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;
import ai.telvabex.vito.ui.view.ProfileImageView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.android.example.text.styling.roundedbg.RoundedBgTextView;

public abstract class MemoItemBaseBinding extends ItemPartnerListBinding {
    public static final int NO_ID = 0;
    // views
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final DividerBindingBase includedBinding;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProfileImageView profileImage;
    @NonNull
    public final MemoView memoView;
    @NonNull
    public final RoundedBgTextView bgText;

    /**
     * Parameter names differ from field names: fromName lands in nameText and bubble in memoView.
     * The parent gets the arguments in the same order minus includedBinding, and guideline and
     * headerLayout are kept only there. Several parameters share TextView, so subclasses must keep
     * this order or views swap without a compile error.
     */
    public MemoItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView fromName, AppCompatCheckBox checkBox, ConstraintLayout rootLayout, Guideline guideline, DividerBindingBase includedBinding, TextView timeText
            , MemoView bubble, RoundedBgTextView bgText, LinearLayout headerLayout, ProfileImageView profileImage, TextView dateText) {
        super(bindingComponent, root, localFieldCount, fromName, checkBox, rootLayout, guideline, timeText, bubble, bgText, headerLayout, profileImage, dateText);
        this.nameText = fromName;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
        this.timeText = timeText;
        this.memoView = bubble;
        this.bgText = bgText;
        this.profileImage = profileImage;
        this.dateText = dateText;
    }

}
