/*
 * Persists the list of terms as one serialized value under the literal key terms. On every read
 * and write it builds a kotlinx.serialization serializer for a List of TermWithoutContent.
 */
package app.local.prefs;

import ai.telvabex.vito.data.model.TermWithoutContent;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.reflect.KTypeProjection;

import java.util.List;
import kotlinx.serialization.SerializersKt;

public final class TermsDelegate implements ReadWriteProperty {
    public final SecurePreferences securePreferences;

    public TermsDelegate(SecurePreferences securePreferences, String key, Object defaultValue, 
    Function1 onChange) {
        this.securePreferences = securePreferences;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // Passes the empty list as the fallback to getObject and rebuilds the generic list
        // serializer from reflected types on each call.
        return this.securePreferences.getObject("terms", EmptyList.INSTANCE, SerializersKt.serializer(Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(TermWithoutContent.class)))));
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // Uses the same literal key and serializer as getValue; changing either one on only one
        // side stops saved terms from being read back.
        this.securePreferences.putObject("terms", value, SerializersKt.serializer(Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(TermWithoutContent.class)))));
    }
}
