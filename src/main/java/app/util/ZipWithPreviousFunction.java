/*
 * Pairs a previous flow value with the current one as Pair(previous, current). invoke builds the
 * pair directly without suspending, while invokeSuspend builds the same order from the two fields.
 */
package app.util;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        f = "FlowExt.kt",
        l = {},
        m = "invokeSuspend",
        c = "ai.telvabex.vito.exts.FlowExtKt$zipWithPrevious$1"
)
public final class ZipWithPreviousFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object current;
    public Object previous;

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The previous value comes first, matching invoke, so consumers read first as the older
        // value.
        return new Pair<>(previous, current);
    }

    @Override
    public final Object invoke(Object previous, Object current, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "continuation");
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return new Pair<>(previous, current);
    }

    public ZipWithPreviousFunction(Continuation completion) {
        super(3, completion);
    }
}
