/*
 * Callback run when the user confirms logout. It disables the logout button, swaps its label for a
 * gray progress indicator, logs a logout event and launches the view model's logout coroutine. The
 * disabled state is what ProfileActivity2.onBackPressed checks to block Back, and the activity's
 * logoutEnabled observer later enables the button again and restores its label.
 */
package app.ui.profile;

import android.widget.Button;

import androidx.lifecycle.ViewModelKt;

import app.ui.BaseActivity;

import com.github.razir.progressbutton.DrawableButtonExtensionsKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LogoutAction extends Lambda implements Function0 {
    public final ProfileActivity2.LogoutClickHandler parent;

    public LogoutAction(ProfileActivity2.LogoutClickHandler logoutClickHandler) {
        super(0);
        this.parent = logoutClickHandler;
    }

    @Override
    public Object invoke() {
        Button button = ProfileActivity2.binding(this.parent.activity).button;
        Intrinsics.checkNotNullExpressionValue(button, "binding.btnLogout");
        // Disabling first keeps a second tap from starting another logout while this one is
        // running.
        button.setEnabled(false);
        Button button2 = ProfileActivity2.binding(this.parent.activity).button;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.btnLogout");
        DrawableButtonExtensionsKt.showProgress(button2, GrayButtonStyle.INSTANCE);
        this.parent.activity.logEvent("logout");
        ProfileViewModel viewModel = this.parent.activity.getViewModel();
        Objects.requireNonNull(viewModel);
        // The lambda ignores the scope and hands the continuation straight to logoutCoroutine;
        // because it runs in viewModelScope, the logout is cancelled together with the view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LogoutCoroutineKt.logoutCoroutine(viewModel, continuation));
        return Unit.INSTANCE;
    }
}
