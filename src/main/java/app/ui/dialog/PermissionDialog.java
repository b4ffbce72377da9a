/*
 * Asks for the app's required runtime permissions from a dialog with a single button. Tapping it
 * calls requestPermissions with request code 100. When the result arrives, the dialog forwards it
 * to its target fragment, asks AppRepository (resolved lazily through Koin) for a next dialog and
 * shows that on the activity. It then dismisses itself, whatever was granted. Creating the view
 * also styles the window, blocks outside taps and logs a page event.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth.TrackerHolder;
import app.ui.binding.ConfirmBarrierBinding;
import app.logging.RequiredPermissions;
import c.a.a.repository.AppRepository;
import app.util.UtilsKt;

import com.mingchuangyi.sujibao.R;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

public final class PermissionDialog extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Synchronized lazy over PermissionManagerProvider; the repository is looked up from Koin only
     * on the first permission result.
     */
    public final Lazy permissionManager$delegate;
    public ConfirmBarrierBinding binding;

    public PermissionDialog() {
        this.permissionManager$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PermissionManagerProvider(this, null, null));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // 100 is the code PermissionRequestAction passes. The target fragment receives its own
        // target request code instead, so it can match the result to its own request.
        if (requestCode == 100) {
            Fragment it = this.getTargetFragment();
            if (it != null) {
                it.onRequestPermissionsResult(this.getTargetRequestCode(), permissions, grantResults);
            }
        }

        FragmentActivity it;
        DialogFragment navigator;
        // Runs for any request code and any grant result; with no activity or no pending dialog,
        // the hand-off is skipped.
        if ((it = this.getActivity()) != null && (navigator = ((AppRepository) this.permissionManager$delegate.getValue()).getNavigationEvents()) != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            navigator.show(it.getSupportFragmentManager(), null);
        }

        // Called last, after the next dialog is shown, so the flow moves on even when permissions
        // were denied.
        this.dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ViewDataBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_permission, container, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "DataBindingUtil.inflate(…ission, container, false)");
        ConfirmBarrierBinding binding = (ConfirmBarrierBinding)viewBinding;

        this.binding = binding;
        Button actionButton = binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.button");

        class PermissionRequestAction extends Lambda<Unit> implements Function1<View, Unit> {
            public Unit invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");

                Fragment fragment = PermissionDialog.this;
                String[] permissions = RequiredPermissions.PERMISSIONS;

                // Requested through the fragment so the result comes back to this dialog's
                // onRequestPermissionsResult.
                fragment.requestPermissions(permissions, 100);
                return Unit.INSTANCE;
            }

            PermissionRequestAction() {
                super(1);
            }
        }

        UtilsKt.setOnClickListener(actionButton, true, new PermissionRequestAction());
        Dialog k0 = getDialog();
        if (k0 != null) {
            Window window = k0.getWindow();
            if (window != null) {
                // Replaces the default window background with a rounded rectangle drawable.
                window.setBackgroundDrawableResource(R.drawable.bg_rectangle_round_6dp);
            }
        }

        Dialog k01 = getDialog();
        if (k01 != null) {
            // Taps outside no longer close it; back press still does, since cancelable is left
            // unchanged.
            k01.setCanceledOnTouchOutside(false);
        }

        // Logged each time the view is created, including after re-creation.
        TrackerHolder.getTracker().logEvent("suji_page_permission", null);
        ViewDataBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            return binding1.getRoot();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
