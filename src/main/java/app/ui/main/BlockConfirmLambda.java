/*
 * Callback run when blocking a partner is confirmed. It logs a confirm event, and also a
 * spam-report event when the flag passed in is true. It then launches a coroutine in the drawer
 * view model's scope that blocks the stored partner, passing the same flag along.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.main.MainActivity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BlockConfirmLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final MainActivity activity;
    public final Bundle bundle;
    public final Partner partner;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean bool) {
        Boolean bool2 = bool;
        this.activity.logEvent("block_confirm", this.bundle);
        // Unboxing throws on a null argument, so callers must pass a non-null Boolean.
        if (bool2.booleanValue()) {
            this.activity.logEvent("register_spam", this.bundle);
        }
        MainListViewModel drawerViewModel = this.activity.getDrawerViewModel();
        Partner partner2 = this.partner;
        Objects.requireNonNull(drawerViewModel);
        Intrinsics.checkNotNullParameter(partner2, "partner");
        // The coroutine runs in the view model's scope, so its lifetime follows the view model
        // rather than this callback. The flag is unboxed once more to pass the spam choice on.
        BuildersKt.launch(ViewModelKt.getViewModelScope(drawerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BlockPartnerCoroutine(drawerViewModel, partner2, bool2.booleanValue()).run(continuation));
        return Unit.INSTANCE;
    }

    public BlockConfirmLambda(MainActivity mainActivity, Bundle bundle2, Partner partner2) {
        super(1);
        this.activity = mainActivity;
        this.bundle = bundle2;
        this.partner = partner2;
    }
}
