/*
 * A non-cancelable dialog with two tappable texts. onCreateView inflates the layout through data
 * binding, keeps the binding and clears the window background. onViewCreated then wires the texts:
 * the title closes the dialog, and the subtitle tries to open the auto-start app list before
 * closing it. Both paths end in dismissWithCallback, which runs the caller's onClose first, if one
 * is set, and then dismisses. The fragment lifecycle calls onCreateView before onViewCreated, so
 * binding is set by the time the listeners are attached.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import app.ui.binding.TwoTextBinding3;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallCatcherNotWorkingDialog extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Set by the caller after construction and may be null; dismissWithCallback checks it before
     * calling it.
     */
    public Function0<Unit> onClose;
    public TwoTextBinding3 binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        setCancelable(false);  // not dismiss when touching out
        binding.titleText.setOnClickListener((view2) -> dismissWithCallback());
        binding.subtitleText.setOnClickListener((view3) -> {
            try {
                Context context = getContext();
                if (context != null) {
                    // A missing context opens nothing, but the dialog still closes below.
                    AppExtensionsKt.gotoAutoStartAppList(context);
                }
            } catch (Throwable throwable) {
                // A failure to open the list is logged and shown as a short toast, and the dialog
                // then closes anyway.
                AppLogger.INSTANCE.logWarning("CallCatcherNotWorkingDialog", throwable);
                Toast.makeText(getContext(), R.string.dialog_call_catcher_not_working_failure,
                               Toast.LENGTH_SHORT)
                    .show();
            }
            dismissWithCallback();
        });
    }

    /**
     * The callback runs before dismiss, so onClose is called while the fragment is still showing.
     */
    public void dismissWithCallback() {
        Function0<Unit> callback = this.onClose;
        if (callback != null) {
            // The Unit returned by the callback is ignored.
            Unit unit = callback.invoke();
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false; the DialogFragment places the returned root view itself.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_call_catcher_not_working, container, false);
        binding = (TwoTextBinding3) dataBinding;
        // The dialog may still be null when the view is created, in which case the background is left as
        // is.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background lets the layout's own shape show instead of the default
                // dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return binding.getRoot();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
