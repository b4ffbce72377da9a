/*
 * Stores a long preference under one key with a fixed default. Writes go through putLong, followed
 * by a call to an optional change listener with the written value.
 */
package app.local.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class LongPrefDelegate implements ReadWriteProperty {
    public final long defaultValue;
    public final String key;
    public final Function1 onChange;
    public final SecurePreferences preferences;

    public LongPrefDelegate(SecurePreferences securePreferences, String key, long defaultValue, Function1 onChange) {
        this.preferences = securePreferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.onChange = onChange;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // The fixed default is passed to getLong, and the result is returned boxed, as
        // ReadWriteProperty requires an object.
        return Long.valueOf(this.preferences.getLong(this.key, this.defaultValue));
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // Any Number is widened or truncated to long; for example, an Integer 5 is stored as 5L,
        // and a Double 2.9 is stored as 2.
        long longValue = ((Number) value).longValue();
        this.preferences.putLong(this.key, longValue);
        Function1 listener = this.onChange;
        // The listener sees the long actually stored, after any truncation.
        if (listener != null) {
            listener.invoke(Long.valueOf(longValue));
        }
    }
}
