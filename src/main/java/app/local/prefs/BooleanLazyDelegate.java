/*
 * Stores a boolean preference whose default comes from a supplier called at read time, not from a
 * value fixed at construction. After each write it passes the written value to an optional
 * listener.
 */
package app.local.prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BooleanLazyDelegate implements ReadWriteProperty {
    public final Function0<Boolean> defaultProvider;
    public final String key;
    public final Function1 onChange;
    public final SecurePreferences preferences;

    public BooleanLazyDelegate(SecurePreferences securePreferences, String key, Function0<Boolean> defaultProvider, Function1 onChange) {
        this.preferences = securePreferences;
        this.key = key;
        this.defaultProvider = defaultProvider;
        this.onChange = onChange;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // The supplier runs on every read, before the stored value is looked up, so its cost and
        // side effects happen even when the key already holds a value.
        boolean defaultValue = this.defaultProvider.invoke().booleanValue();
        return Boolean.valueOf(this.preferences.getPrefs().getBoolean(this.key, defaultValue));
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // A null value fails here at unboxing with NullPointerException, before anything is
        // written.
        boolean booleanValue = (Boolean) value;
        this.preferences.putBoolean(this.key, booleanValue);
        Function1 listener = this.onChange;
        // The listener is optional and receives the value just passed to putBoolean.
        if (listener != null) {
            listener.invoke(Boolean.valueOf(booleanValue));
        }
    }
}
