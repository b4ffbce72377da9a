/*
 * Stores a Set<Long> as JSON under the fixed key "marked_to_backup_record_ids". The constructor
 * keeps only the store; the key and default arguments are not retained, and each method names its
 * key and default itself.
 */
package app.local.prefs;

import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.reflect.KTypeProjection;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;

public final class RecordIdsDelegate implements ReadWriteProperty {

    public final SecurePreferences prefs;

    public RecordIdsDelegate(SecurePreferences securePreferences, String str, Object defaultValue, Function1 lVar) {
        this.prefs = securePreferences;
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object t) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The Set<Long> serializer is rebuilt on every call. putObject also caches the set in
        // memory, or drops the cache entry for null.
        prefs.putObject("marked_to_backup_record_ids", t, SerializersKt.serializer(Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Long.TYPE)))));
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // A cached set is returned first. Otherwise the stored JSON is decoded, and the empty set
        // is returned when nothing is stored.
        return prefs.getObject("marked_to_backup_record_ids", EmptySet.INSTANCE, SerializersKt.serializer(Reflection.typeOf(Set.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Long.TYPE)))));
    }
}
