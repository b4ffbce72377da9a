package app.util;

import h0.Pair;
import h0.Triple;
import o.f.a.c.Function;

public final class TripleToQuad<I, O> implements Function {

    @Override
    public final Object a(Object value) {
        Pair it = (Pair) value;
        Triple abc = (Triple) it.first;
        Object d = it.second;
        return new Quadruple<>(abc != null ? abc.first : null, abc != null ? abc.second : null, abc != null ? abc.third : null, d);
    }
}
