/*
 * Combines a Pair of nullable lists into one list, with the first list's items followed by the
 * second's.
 */
package app.ui.main;

import androidx.arch.core.util.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class ListConcatFunction<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        // a missing list counts as empty
        List head = (List) pair.getFirst();
        List tail = EmptyList.INSTANCE;
        if (head == null) {
            head = tail;
        }
        List second = (List) pair.getSecond();
        if (second != null) {
            tail = second;
        }
        // plus builds a new list, e.g. ([a, b], null) gives [a, b] and (null, [c]) gives [c],
        // leaving both inputs as they were.
        return CollectionsKt.plus(head, tail);
    }
}
