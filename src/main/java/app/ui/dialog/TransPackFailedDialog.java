/*
 * Shows why a pass or coupon could not be applied while an earlier subscription is in place.
 * onViewCreated picks a status phrase from the subscription's enum position. It builds a title and
 * two description texts that differ by isCoupon, then links and bolds parts of them. firstText
 * closes the dialog and then runs onClose. The constructor values are never saved, so onCreate
 * dismisses an instance restored from saved state.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.auth.AppExtensionsKt;
import app.ui.binding.TextQuadBinding;
import app.visible.model.SubscriptionStatus;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransPackFailedDialog extends DialogFragment {
    public final boolean isCoupon;
    public final Function0<Unit> onClose;
    public final SubscriptionStatus subsState;
    public TextQuadBinding binding;

    public TransPackFailedDialog(SubscriptionStatus lastSubsState, boolean isCoupon,
                                 Function0<Unit> onClose) {
        this.subsState = lastSubsState;
        this.isCoupon = isCoupon;
        this.onClose = onClose;
    }

    /** The system re-creates the dialog with this constructor; see onCreate. */
    public TransPackFailedDialog() {
        // The subscription state and onClose are null on this path.
        this(null, false, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, a restored process), the dialog has lost what it
        // was given, and closes
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String status = "";

        // 구독 상태는 선언 순서(ordinal)로 구분한다.
        switch (this.subsState.ordinal()) {
            case 5:
                status = "결제 보류 중인";
                break;
            case 4:
                status = "일시 중지 된";
                break;
            // Any ordinal other than 4 or 5 leaves the phrase as initialised.
            default:
        }
        TextView titleView = binding.fourthText;
        // The coupon title is fixed text; otherwise the status phrase begins the title, with the
        // membership line after a line break.
        titleView.setText(
            isCoupon ? "입력하신 쿠폰을\n사용할 수 없어요!" : status + "\n멤버십이 있어요!");

        TextView descriptionView1 = binding.secondText;
        // The status phrase fills the format argument only in the coupon case.
        descriptionView1.setText(isCoupon ? getString(R.string.coupon_failed_last_subscription_desc1, status)
                                     : getString(R.string.failed_last_subscription_desc1));

        TextView descriptionView2 = binding.thirdText;
        descriptionView2.setText(isCoupon ?  getString(R.string.coupon_failed_last_subscription_desc2)
                                     : getString(R.string.failed_last_subscription_desc2));

        if (isCoupon) {
            TextView description2View = binding.thirdText;
            String manageLink = getString(R.string.google_subscription_manage);
            // In the coupon case the management link goes in thirdText with code 0; the other
            // branch links it in secondText with code 1.
            AppExtensionsKt.linkText(description2View, manageLink, true,
                                     new TransPackFailedClickListener(0, this));

            TextView description2View2 = binding.thirdText;
            String manageBold = getString(R.string.google_subscription_manage);
            // The same management string is also made bold on top of the link.
            AppExtensionsKt.boldText(description2View2, manageBold);

            TextView description1View02 = binding.secondText;
            // Bolds the status phrase joined to the membership word, as it appears in secondText.
            AppExtensionsKt.boldText(description1View02, status + getString(R.string.membership));

            TextView description2View02 = binding.thirdText;
            String desc2Bold = getString(R.string.coupon_failed_last_subscription_desc2_bold);
            AppExtensionsKt.boldText(description2View02, desc2Bold);
        } else {
            TextView description1View = binding.secondText;
            String manage = getString(R.string.google_subscription_manage);
            AppExtensionsKt.linkText(description1View, manage, true,
                                     new TransPackFailedClickListener(1, this));

            TextView description1View2 = binding.secondText;
            String manageBold = getString(R.string.google_subscription_manage);
            AppExtensionsKt.boldText(description1View2, manageBold);

            TextView description1View02 = binding.secondText;
            String desc1Bold = getString(R.string.failed_last_subscription_desc1_bold);
            AppExtensionsKt.boldText(description1View02, desc1Bold);

            TextView description2View02 = binding.thirdText;
            String desc2Bold = getString(R.string.coupon_failed_last_subscription_desc2_bold);
            // Both branches bold the same desc2 bold string in thirdText.
            AppExtensionsKt.boldText(description2View02, desc2Bold);
        }

        binding.firstText.setOnClickListener((view2) -> {
            // Here dismiss runs before onClose, the reverse of dismissWithCallback in
            // CallCatcherNotWorkingDialog.
            this.dismiss();
            this.onClose.invoke();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater,
                                                            R.layout.dialog_trans_pack_failed_with_refund, container, true);
        binding = (TextQuadBinding)dataBinding;
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A rounded background drawable replaces the default window background.
                window.setBackgroundDrawableResource(R.drawable.bg_rectangle_round_6dp);
            }
        }
        return binding.getRoot();
    }
}
