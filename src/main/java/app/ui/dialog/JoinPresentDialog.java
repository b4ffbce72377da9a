/*
 * Shows the sign-up gift notice, whose title gives the number of gift coins from the app settings;
 * a confirm button is the only way to close it. When its view is created, it also starts a
 * background coroutine that calls updateUserExtra with a lazily resolved user repository. The
 * window background is made transparent in onCreateView so the layout draws its own frame.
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

import app.ui.binding.ButtonTextBinding;
import app.local.prefs.AppConfig;

import com.mingchuangyi.sujibao.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * 프로모션 Dialog
 */
public final class JoinPresentDialog extends DialogFragment {

    public ButtonTextBinding binding;

    public JoinPresentDialog() {
        super();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Lazy in synchronized mode, so the Koin lookup in OwnerServiceProvider happens at most
        // once, on first read, whichever thread reads it first.
        Lazy userRepository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new OwnerServiceProvider(this, null, null));
        // Launched in a new scope on the default dispatcher, not one tied to this fragment, so
        // closing the dialog does not cancel it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateUserExtraCoroutineKt.updateUserExtra(userRepository$delegate, continuation));

        // Back press and taps outside do not close it; only the confirm button below does.
        setCancelable(false);

        TextView title = binding.messageText;
        Intrinsics.checkNotNullExpressionValue(title, "binding.title");
        title.setText(getString(R.string.dialog_join_present_title, AppConfig.INSTANCE.getSettings2().joinPresentCoins));

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ButtonTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_join_present, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DialogJoinPresentBinding\u2026flater, container, false)");

        this.binding = binding;
        // getDialog returns null when the fragment is not shown as a dialog, hence the checks.
        Dialog k0 = getDialog();

        if (k0 != null) {
            Window window = k0.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        return binding.getRoot();
    }
}
