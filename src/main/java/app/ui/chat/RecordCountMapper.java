/*
 * Maps a list to its size, so an empty list gives 0.
 */
package app.ui.chat;

import androidx.arch.core.util.Function;

import java.util.List;

public final class RecordCountMapper<I, O> implements Function {
    @Override
    public final Object apply(Object input) {
        return ((List) input).size();
    }
}
