package app.ui.chat;

import java.util.List;

/**
 * Maps the list to its size; a null list throws.
 */
public final class RecordCountMapper<I, O> implements o.f.a.c.a {
    @Override
    public final Object a(Object input) {
        return ((List) input).size();
    }
}
