/*
 * Holds the suspended state of conflatedEnqueueUniqueWork: the resumed result, a label and five
 * saved slots. Resuming stores the result and calls that function again with this object.
 */
package app.util;

import app.auth.AppExtensionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        f = "WorkManagerExt.kt",
        l = {33, 106, 131},
        m = "conflatedEnqueueUniqueWork",
        c = "ai.telvabex.vito.exts.WorkManagerExtKt"
)
public final class ConflatedEnqueueContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;

    public ConflatedEnqueueContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit of label marks the call as a resumption, so the function continues
        // from its saved state.
        this.label |= Integer.MIN_VALUE;
        return AppExtensionsKt.conflatedEnqueueUniqueWork(null, null, null, null, this);
    }
}
