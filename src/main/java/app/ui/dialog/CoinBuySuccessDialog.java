/*
 * Tells the user that a coin purchase went through, showing how many coins were bought and the new
 * total, each number-formatted into a string resource, with one button that closes the dialog. The
 * counts reach the views through the fragment arguments, not the fields. As a result,
 * onViewCreated reads them the same way whether the instance came from the two-argument
 * constructor or was restored by the system.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.auth.AppExtensionsKt;
import app.ui.binding.PurchaseBaseBinding;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 코인개 구매 성공 메시지
 */
public final class CoinBuySuccessDialog extends DialogFragment {
    public final int buyCount;
    public final int totalCount;

    public PurchaseBaseBinding binding;

    /**
     * The counts are kept in the arguments too, so a dialog the system re-creates with the
     * no-argument constructor shows them again.
     */
    public CoinBuySuccessDialog(int buyCount, int totalCount) {
        this.buyCount = buyCount;
        this.totalCount = totalCount;
        Bundle arguments = new Bundle();
        arguments.putInt("buy_count", buyCount);
        arguments.putInt("total_count", totalCount);
        setArguments(arguments);
    }

    /**
     * For the system's re-creation, which restores the saved arguments. If this constructor is
     * used directly without arguments, requireArguments in onViewCreated throws
     * IllegalStateException.
     */
    public CoinBuySuccessDialog() {
        this.buyCount = 0;
        this.totalCount = 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });

        // Read from the arguments rather than buyCount, so a restored dialog shows the real count
        // instead of the 0 that the no-argument constructor stores.
        binding.buyCount.setText(getString(R.string.coin_shop_buy_success_buy_count, AppExtensionsKt.formatNumber(requireArguments().getInt("buy_count"))));
        binding.totalCount.setText(getString(R.string.coin_shop_buy_success_total_count, AppExtensionsKt.formatNumber(requireArguments().getInt("total_count"))));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container, since the fragment adds the returned root
        // itself; onViewCreated runs only after this has set binding.
        PurchaseBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_coin_buy_success, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DialogCoinBuySuccessBind\u2026flater, container, false)");

        this.binding = binding;
        return binding.getRoot();
    }
}
