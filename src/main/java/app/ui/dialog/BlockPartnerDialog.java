/*
 * Shows a dialog with a title, a spam checkbox and up to two text actions, each built from a
 * (label, callback) pair given to the constructor. onCreateView fills the views from the title and
 * both pairs. The negative button gets a ConfirmAction, which passes the checkbox state to the
 * first callback. The messageText view gets a SecondaryAction, which runs the second callback.
 * Both handlers then dismiss the dialog. CheckChangeListener links the checkbox to its description
 * text. The pairs are held only in fields, not in the fragment arguments, which is why onCreate
 * closes an instance the system re-creates.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.DialogBaseBinding;
import app.util.UtilsKt;
import app.util.ViewUtils;

import com.mingchuangyi.sujibao.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 스팸번호인가요 Dialog
 */
public final class BlockPartnerDialog extends DialogFragment {

    public final String title;
    /**
     * Label and callback for the negative button; the callback receives whether checkSpam is
     * checked at the moment of the tap. A null pair or a null label hides the button.
     */
    public Pair<String, ? extends Function1<? super Boolean, Unit>> checkOption;
    /**
     * Label and no-argument callback for the messageText view, which serves as the second button;
     * it is hidden by the same rules as checkOption.
     */
    public Pair<String, ? extends Function0<Unit>> secondaryOption;

    /**
     * Set in onCreateView and shared with the click handlers and the checkbox listener built
     * there.
     */
    public DialogBaseBinding binding;


    public BlockPartnerDialog(String title, Pair<String, ? extends Function1<? super Boolean, Unit>> checkOption, Pair<String, ? extends Function0<Unit>> secondaryOption) {
        super();
        this.title = title;
        this.checkOption = checkOption;
        this.secondaryOption = secondaryOption;
    }

    /**
     * Used when the system re-creates the fragment; with all three values null the dialog would
     * show an empty title and no actions.
     */
    public BlockPartnerDialog() {
        this(null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, a restored process), the dialog has lost what it
        // was given, and closes
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog k0 = getDialog();
        if (k0 != null) {
            Window window = k0.getWindow();
            if(window != null) {
                // Clears the window's default background so only the inflated layout's own
                // background and shape are drawn. This runs in onStart, when the dialog and its
                // window exist.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        DialogBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_block_partner, container, true);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026partner, container, true)");
        this.binding = binding;

        TextView negativeButton = binding.negativeButton;

        Pair<String, ? extends Function1<? super Boolean, Unit>> checkOption = this.checkOption;
        // With no pair, the button is hidden and any listener is dropped so a tap does nothing.
        if(checkOption == null) {
            ViewUtils.setVisible(negativeButton, false, false);
            negativeButton.setOnClickListener(null);
        } else {
            String checkOptionText = checkOption.getFirst();
            Function1<? super Boolean, Unit> checkOptionCallback = checkOption.getSecond();

            // A pair with a null label still hides the button, even though the listener below is
            // attached.
            ViewUtils.setVisible(negativeButton, checkOptionText != null, false);
            Intrinsics.checkNotNullExpressionValue(negativeButton, "this");
            negativeButton.setText(checkOptionText);
            // ConfirmAction reads the checkbox when tapped, calls the callback, then dismisses.
            UtilsKt.setOnClickListener(negativeButton, true, new ConfirmAction(checkOptionCallback, binding, this));
        }


        TextView action = binding.messageText;
        Pair<String, ? extends Function0<Unit>> secondaryOption = this.secondaryOption;
        if(secondaryOption == null) {
            ViewUtils.setVisible(action, false, false);
            action.setOnClickListener(null);
        } else {
            String secondaryText = secondaryOption.getFirst();
            Function0<Unit> secondaryCallback = secondaryOption.getSecond();

            ViewUtils.setVisible(action, secondaryText != null, false);
            Intrinsics.checkNotNullExpressionValue(action, "this");
            action.setText(secondaryText);
            UtilsKt.setOnClickListener(action, true, new SecondaryAction(secondaryCallback, this));
        }


        TextView titleView = binding.titleText;
        Intrinsics.checkNotNullExpressionValue(titleView, "title");
        String titleText = this.title;
        // A null title shows as empty text.
        titleView.setText((titleText == null) ? "" : titleText);


        // The description line follows the checkbox from here on.
        binding.checkSpam.setOnCheckedChangeListener(new CheckChangeListener(binding));

        return binding.getRoot();
    }
}
