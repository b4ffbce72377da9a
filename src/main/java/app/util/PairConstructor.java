package app.util;

import h0.Pair;
import h0.t.Continuation;
import h0.w.b.Function3;
import h0.w.c.a;

public final class PairConstructor extends a implements Function3 {
    @Override
    public Object k(Object p0, Object p1, Object p2) {
        Continuation ignored = (Continuation) p2;
        return new Pair<>(p0, p1);
    }

    public PairConstructor() {
        super(3, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);
    }
}
