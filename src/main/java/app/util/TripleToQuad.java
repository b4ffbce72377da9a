/*
 * Flattens (Triple(a, b, c), d) into Quadruple(a, b, c, d); a null triple fills the first three
 * slots with null, so (null, 5) gives (null, null, null, 5).
 */
package app.util;

import kotlin.Pair;
import kotlin.Triple;
import androidx.arch.core.util.Function;

public final class TripleToQuad<I, O> implements Function {

    @Override
    public final Object apply(Object value) {
        Pair it = (Pair) value;
        Triple abc = (Triple) it.getFirst();
        Object d = it.getSecond();
        return new Quadruple<>(abc != null ? abc.getFirst() : null, abc != null ? abc.getSecond() : null, abc != null ? abc.getThird() : null, d);
    }
}
