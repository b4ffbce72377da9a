/*
 * Click listener shared by CoinRefundActivity's buttons, with the id fixed at construction. Id 0
 * sends the click through the back dispatcher. Id 1 launches the refund coroutine in the view
 * model's scope, so it runs on past the click and is cancelled when the view model is cleared.
 */
package ai.telvabex.vito.ui.eldelin;

import android.view.View;

import app.eldelin.CoinRefundViewModel;
import app.eldelin.RefundCoroutineKt;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickAction implements View.OnClickListener {
    // 0: toolbar back button, 1: refund button
    public final int id;
    public final Object target;

    public ClickAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                CoinRefundActivity coinRefundActivity = (CoinRefundActivity) this.target;
                CoinRefundViewModel viewModel = coinRefundActivity.getViewModel();
                Objects.requireNonNull(viewModel);
                // Each click launches a new refund coroutine; this listener does nothing to
                // suppress repeated taps.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefundCoroutineKt.refund(viewModel, continuation));
                return;
            }
            // Ids other than 0 or 1 raise a NullPointerException through throw null.
            throw null;
        }
        ((CoinRefundActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
    }
}
