package app.util;

import h0.Pair;
import h0.Triple;
import o.f.a.c.Function;

public final class NullablePairToTriple<I, O> implements Function {

    @Override
    public final Object a(Object value) {
        Pair it = (Pair) value;
        Pair pair = (Pair) it.first;
        Object b = it.second;
        return new Triple<>(pair != null ? pair.first : null, pair != null ? pair.second : null, b);
    }
}
