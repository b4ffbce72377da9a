/*
 * Flattens (Pair(a, b), c) into Triple(a, b, c); unlike the nullable variant, a null inner pair
 * throws NullPointerException.
 */
package app.util;

import kotlin.Pair;
import kotlin.Triple;
import androidx.arch.core.util.Function;

public final class PairToTriple<I, O> implements Function {

    @Override
    public final Object apply(Object value) {
        Pair it = (Pair) value;
        Pair pair = (Pair) it.getFirst();
        Object b = it.getSecond();
        return new Triple<>(pair.getFirst(), pair.getSecond(), b);
    }
}
