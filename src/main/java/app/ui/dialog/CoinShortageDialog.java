package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ButtonsBinding;

import com.mingchuangyi.sujibao.R;

/**
 * 코인 부족 상태일 경우 나타나는 다이얼로그이다.
 */

public final class CoinShortageDialog extends o.q.c.l {
    public final h0.w.b.a<h0.o_2> onCancel;
    public final h0.w.b.a<h0.o_2> onGotoEldeLin;
    public ButtonsBinding binding;

    public CoinShortageDialog(h0.w.b.a<h0.o_2> onGotoEldeLin,
                              h0.w.b.a<h0.o_2> cancel) {
        this.onGotoEldeLin = onGotoEldeLin;
        this.onCancel = cancel;
    }


    /**
     * Runs after the dialog exists, so the window it adjusts is ready by now.
     */
    @Override
    public void G0() {
        super.G0();
        Dialog dialog = this.k0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans
                // the screen width.
                window.setLayout(-1, -2);
            }
        }

        Dialog dialog2 = this.k0;
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own shape show without the
                // default frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public View r0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = ViewDataBinding.y(inflater, R.layout.dialog_not_enough_budget, container, true, null);
        binding = (ButtonsBinding) dataBinding;
        binding.positiveButton.setOnClickListener(
            (view) -> {
                // Both buttons run their callback first and then dismiss without state loss
                // checks, disallowing neither.
                onGotoEldeLin.e();
                d1(false,false);
            });
        binding.negativeButton.setOnClickListener((view) -> {
            onCancel.e();
            d1(false,false);
        });
        return binding.l;
    }
}
