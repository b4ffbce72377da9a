/*
 * A DialogFragment whose positive button runs onGotoEldeLin and whose negative button runs
 * onCancel, each followed by dismiss. Both callbacks come in through the constructor and are never
 * saved. Because of that, onCreate dismisses an instance that the system restores with saved
 * state. onStart stretches the window to full width with wrapped height and clears its background,
 * once the dialog window exists.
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

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.ButtonsBinding;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 코인 부족 상태일 경우 나타나는 다이얼로그이다.
 */

public final class CoinShortageDialog extends DialogFragment {
    /**
     * Final and never null; the no-argument constructor fills it with a no-op.
     */
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onGotoEldeLin;
    public ButtonsBinding binding;

    public CoinShortageDialog() {
        // No-op callbacks let the system's re-created instance run without any caller-supplied
        // actions.
        this(() -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    public CoinShortageDialog(Function0<Unit> onGotoEldeLin,
                              Function0<Unit> cancel) {
        this.onGotoEldeLin = onGotoEldeLin;
        this.onCancel = cancel;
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
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, height sized to
                // the content.
                window.setLayout(-1, -2);
            }
        }

        // The dialog is fetched a second time; each lookup is null-checked on its own.
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                // A transparent background lets the layout's own shape show instead of the default
                // frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_not_enough_budget, container, true);
        binding = (ButtonsBinding) dataBinding;
        binding.positiveButton.setOnClickListener(
            (view) -> {
                // The callback runs before dismiss, so it fires while the dialog is still
                // attached.
                onGotoEldeLin.invoke();
                dismiss();
            });
        binding.negativeButton.setOnClickListener((view) -> {
            onCancel.invoke();
            dismiss();
        });
        return binding.getRoot();
    }
}
