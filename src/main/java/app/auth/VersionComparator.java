package app.auth;

import e0.l.c.f.a;

import java.util.Comparator;

/**
 * Orders schema states by ascending version; both arguments must be SchemaState.
 */
public final class VersionComparator<T> implements Comparator<T> {

    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return a.m0(((SchemaState) t).version, ((SchemaState) t2).version);
    }
}
