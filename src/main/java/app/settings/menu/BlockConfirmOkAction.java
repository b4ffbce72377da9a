/*
 * Confirm callback for the block-list popup. It logs the ok event, takes the view model and
 * partner captured by the UnblockClickListener, and starts an unblock coroutine in the view
 * model's scope. invoke returns at once, and the unblock runs later on that scope, which is
 * cancelled when the view model is cleared.
 */
package app.settings.menu;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.settings.UnblockClickListener;
import app.ui.BaseActivity;

import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;

public final class BlockConfirmOkAction extends Lambda<Unit> implements Function0<Unit> {
    public final BaseActivity activity;
    public final UnblockClickListener popupContext;

    public BlockConfirmOkAction(BaseActivity activity, UnblockClickListener popupContext) {
        super(0);
        this.activity = activity;
        this.popupContext = popupContext;
    }

    @Override
    public Unit invoke() {
        this.activity.logEvent("menu_setting_blklist_popup_ok");
        ManageBlockViewModel viewModel = this.popupContext.this$0.viewModel;
        Partner partner = this.popupContext.$partner;
        // Both checks run before the launch, so a missing view model or partner throws here
        // instead of inside the coroutine.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(partner, "partner");
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UnblockPartnerAction(viewModel, partner).unblock(continuation));
        return Unit.INSTANCE;
    }
}
