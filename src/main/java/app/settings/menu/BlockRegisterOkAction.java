/*
 * Confirm callback for the block-registration popup, called with one argument, the state of a
 * checkbox. It logs the ok event, adds a spam event when the box is checked, then launches a
 * coroutine on the view model's scope that blocks the partner captured by the BlockClickListener.
 */
package app.settings.menu;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.settings.BlockClickListener;
import app.ui.BaseActivity;

import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;

public final class BlockRegisterOkAction extends Lambda implements Function1 {

    public final BaseActivity activity;
    public final BlockClickListener popupContext;

    public BlockRegisterOkAction(BaseActivity activity,
                                 BlockClickListener popupContext) {
        super(1);
        this.activity = activity;
        this.popupContext = popupContext;
    }


    @Override
    public Object invoke(Object checked) {
        // The argument must be a non-null Boolean: another type fails the cast and null fails
        // unboxing, both before any event is logged.
        boolean blockWithReporting = (Boolean) checked;
        this.activity.logEvent("menu_setting_blkreg_popup_ok");
        if (blockWithReporting) {
            this.activity.logEvent("menu_setting_blkreg_popup_spam");
        }
        ManageBlockViewModel viewModel = this.popupContext.this$0.viewModel;
        Partner partner = this.popupContext.$partner;
        // Both checks run before the launch, so a missing view model or partner throws here rather
        // than inside the coroutine.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(partner, "partner");
        // Accepting blocks the partner, reported or not; the report is the spam event above.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BlockPartnerCoroutineKt.blockPartnerCoroutine(viewModel, partner, true, continuation));
        return Unit.INSTANCE;
    }


}
