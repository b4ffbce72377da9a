/*
 * Abstract binding over a toolbar-style layout that keeps eight of its ten views as final fields:
 * five image buttons (left, right, edit, delete, share), two text views and a MemoView.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.MemoView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MemoToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MemoView memoView;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageButton shareButton;

    public MemoToolbarBinding(Object bindingComponent, View root,
            int localFieldCount, ImageButton leftButton, LinearLayout leftButtons,
            ImageButton rightButton, TextView titleText, FrameLayout titleContent,
            MemoView memoView, ImageButton editButton, ImageButton deleteButton,
            TextView dateText, ImageButton shareButton) {
        // leftButtons and titleContent are the two views not stored, so code needing those
        // containers must find them under root.
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.memoView = memoView;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.dateText = dateText;
        this.shareButton = shareButton;
    }

}
