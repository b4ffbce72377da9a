package app.util;

import h0.Pair;
import h0.Unit;
import h0.t.Continuation;
import h0.t.k.a.DebugMetadata;
import h0.t.k.a.SuspendLambda;
import h0.w.b.Function3;
import h0.w.c.Intrinsics;

@DebugMetadata(
        f = "FlowExt.kt",
        l = {},
        m = "invokeSuspend",
        c = "ai.telvabex.vito.exts.FlowExtKt$zipWithPrevious$1"
)
public final class ZipWithPreviousFunction extends SuspendLambda implements Function3 {
    public Object current;
    public Object previous;

    @Override
    public final Object p(Object $result) {
        e0.l.c.f.a.K2($result);
        // Order is (previous, current): the older value comes first.
        return new Pair<>(previous, current);
    }

    @Override
    public final Object k(Object previous, Object current, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.e(completion, "continuation");
        completion.getContext();
        e0.l.c.f.a.K2(Unit.INSTANCE);
        return new Pair<>(previous, current);
    }

    public ZipWithPreviousFunction(Continuation completion) {
        super(3, completion);
    }
}
