/*
 * Maps a Pair to its first element read as a boolean, for use with LiveData's Transformations.map.
 */
package ai.telvabex.vito.ui.eldelin;

import androidx.arch.core.util.Function;

import kotlin.Pair;

public final class BooleanMapper<I, O> implements Function {
    @Override
    public final Object apply(Object input) {
        return ((Boolean) ((Pair) input).getFirst()).booleanValue();
    }
}
