/*
 * Reference to the Pair constructor adapted to a three-argument call; the third argument is cast
 * to Continuation and ignored, so invoke returns Pair(p0, p1) at once.
 */
package app.util;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class PairConstructor extends AdaptedFunctionReference implements Function3 {
    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        Continuation ignored = (Continuation) p2;
        return new Pair<>(p0, p1);
    }

    public PairConstructor() {
        super(3, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);
    }
}
