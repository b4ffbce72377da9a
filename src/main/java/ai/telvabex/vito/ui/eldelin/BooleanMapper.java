package ai.telvabex.vito.ui.eldelin;

import h0.Pair;

import o.f.a.c.a;

/**
 * Maps a Pair to its first element as a Boolean. A non-Pair input or a null first element throws.
 */
public final class BooleanMapper<I, O> implements a {
    @Override
    public final Object a(Object input) {
        return ((Boolean) ((Pair) input).first).booleanValue();
    }
}
