/*
 * Zero-argument callback that, when invoked, launches PartnerToolbarReset in the lifecycle scope
 * of the activity held by the EditApplyClickAction it was built from, and returns Unit.
 */
package app.ui.chat;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ApplyEditCallback extends Lambda implements Function0 {
    public final EditApplyClickAction action;

    public ApplyEditCallback(EditApplyClickAction editApplyClickAction) {
        super(0);
        this.action = editApplyClickAction;
    }

    @Override
    public Object invoke() {
        // The lifecycle scope ties the coroutine to the activity, so it is cancelled if the
        // activity is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.action.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PartnerToolbarReset(this, null));
        return Unit.INSTANCE;
    }
}
