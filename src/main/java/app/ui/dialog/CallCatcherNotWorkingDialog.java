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

import androidx.databinding.ViewDataBinding;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;
import app.ui.binding.TwoTextBinding3;

import com.mingchuangyi.sujibao.R;

public final class CallCatcherNotWorkingDialog extends o.q.c.l {
    public static final Companion Companion = new Companion(null);
    public h0.w.b.a<h0.o_2> onClose;
    public TwoTextBinding3 binding;

    @Override
    public void I0(View view, Bundle savedInstanceState) {

        // Turning off cancel-on-touch-outside means the dialog only closes through its two texts.
        g1(false);  // not dismiss when touching out
        binding.titleText.setOnClickListener((view2) -> dismissWithCallback());
        binding.subtitleText.setOnClickListener((view3) -> {
            // Opening the auto-start settings can throw on devices without that screen; the
            // failure is logged and toasted instead of crashing.
            try {
                Context context = H();
                if (context != null) {
                    AppExtensionsKt.gotoAutoStartAppList(context);
                }
            } catch (Throwable throwable) {
                AppLogger.INSTANCE.logWarning("CallCatcherNotWorkingDialog", throwable);
                Toast.makeText(H(), R.string.dialog_call_catcher_not_working_failure,
                               Toast.LENGTH_SHORT)
                    .show();
            }
            // Runs on both success and failure, so the dialog always closes after this tap.
            dismissWithCallback();
        });
    }

    /**
     * onClose is optional; a null callback still dismisses the dialog.
     */
    public void dismissWithCallback() {
        h0.w.b.a<h0.o_2> callback = this.onClose;
        if (callback != null) {
            h0.o_2 unit = callback.e();
        }
        d1(false, false);
    }

    @Override
    public View r0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false here, unlike the other dialogs, so the returned root is added by
        // the fragment itself.
        ViewDataBinding dataBinding = ViewDataBinding.y(inflater, R.layout.dialog_call_catcher_not_working, container, false, null);
        binding = (TwoTextBinding3) dataBinding;
        // k0 may still be null when the view is created, in which case the background is left as
        // is.
        Dialog dialog = this.k0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return binding.l;
    }

    public static final class Companion {
        public Companion(h0.w.c.g marker) {
        }
    }
}
