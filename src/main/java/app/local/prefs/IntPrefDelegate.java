/*
 * Stores an int preference under one key with a fixed default. Writes go straight to the store's
 * editor, and an optional listener is told the written value.
 */
package app.local.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class IntPrefDelegate implements ReadWriteProperty {
    public final int defaultValue;
    public final String key;
    public final Function1 onChange;
    public final SecurePreferences preferences;

    public IntPrefDelegate(SecurePreferences securePreferences, String key, int defaultValue, Function1 onChange) {
        this.preferences = securePreferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.onChange = onChange;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // The fixed default is handed to getInt for the case where the key holds nothing.
        return Integer.valueOf(this.preferences.getPrefs().getInt(this.key, this.defaultValue));
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // Any Number is accepted and narrowed with intValue; for example, a Long of 5000000000
        // becomes 705032704.
        int intValue = ((Number) value).intValue();
        // Unlike the other delegates, this one writes through the shared editor and commits before
        // the listener runs.
        this.preferences.editor.putInt(this.key, intValue);
        this.preferences.editor.commit();
        Function1 listener = this.onChange;
        if (listener != null) {
            listener.invoke(Integer.valueOf(intValue));
        }
    }
}
