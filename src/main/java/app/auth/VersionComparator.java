/*
 * Orders SchemaState objects by ascending version; each element is cast to SchemaState, so other
 * types fail on comparison.
 */
package app.auth;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class VersionComparator<T> implements Comparator<T> {

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((SchemaState) t).version, ((SchemaState) t2).version);
    }
}
