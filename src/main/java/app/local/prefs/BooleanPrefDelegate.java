/*
 * Stores a boolean under one key with a fixed default. Reads go through the store's prefs and
 * writes go through putBoolean, after which the written value is passed to an optional change
 * listener.
 */
package app.local.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BooleanPrefDelegate implements ReadWriteProperty {
    public final boolean defaultValue;
    public final String key;
    public final Function1 onChange;
    public final SecurePreferences preferences;

    public BooleanPrefDelegate(SecurePreferences securePreferences, String key, boolean defaultValue, Function1 onChange) {
        this.preferences = securePreferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.onChange = onChange;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // getBoolean is handed the fixed default for the case where nothing is stored under the
        // key.
        return Boolean.valueOf(this.preferences.getPrefs().getBoolean(this.key, this.defaultValue));
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // A null value fails at unboxing, so nothing is written and the listener does not run.
        boolean booleanValue = (Boolean) value;
        this.preferences.putBoolean(this.key, booleanValue);
        Function1 listener = this.onChange;
        if (listener != null) {
            listener.invoke(Boolean.valueOf(booleanValue));
        }
    }
}
