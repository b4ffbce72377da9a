/*
 * Persists the app Settings object as one serialized value under the literal key settings. On each
 * read and write it builds a kotlinx.serialization serializer from the Settings type and keeps the
 * default supplied at construction.
 */
package app.local.prefs;

import ai.telvabex.vito.data.model.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlinx.serialization.SerializersKt;

public final class SettingsDelegate implements ReadWriteProperty {
    public final Object defaultValue;
    public final SecurePreferences securePreferences;

    public SettingsDelegate(SecurePreferences securePreferences, String key, Object defaultValue, Function1 onChange) {
        this.securePreferences = securePreferences;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // Returns whatever getObject yields for the settings key, passing the default given to the
        // constructor as the fallback.
        return this.securePreferences.getObject("settings", this.defaultValue, SerializersKt.serializer(Reflection.typeOf(Settings.class)));
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // Writes under the same literal key that getValue reads, using the same serializer, so a
        // round trip decodes what was encoded.
        this.securePreferences.putObject("settings", value, SerializersKt.serializer(Reflection.typeOf(Settings.class)));
    }
}
