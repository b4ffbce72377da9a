package app.chat.samplepartner;

import ai.telvabex.vito.ui.chat.sample.SamplePartnerActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CollectLaunchAction extends Lambda implements Function0 {
    public final SamplePartnerActivity activity;
    public final Ref.BooleanRef flag;

    /**
     * Keeps the activity and the shared flag so the coroutine started in invoke() can reach both later.
     */
    public CollectLaunchAction(SamplePartnerActivity samplePartnerActivity, Ref.BooleanRef flag) {
        super(0);
        this.activity = samplePartnerActivity;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        // Launches the continuation in the activity's lifecycle scope, so the work ends with the
        // activity; invoke() itself returns right away.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DoNotShowAgainContinuation(this).invoke(continuation));
        return Unit.INSTANCE;
    }
}
