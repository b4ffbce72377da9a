/*
 * Persists a Date as its millisecond timestamp under one key. Each read rebuilds a new Date from
 * the stored long, and each write informs an optional listener.
 */
package app.local.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.Date;

public final class DatePrefDelegate implements ReadWriteProperty<Object, Date> {
    public final Date defaultValue;
    public final String key;
    public final Function1 onChange;
    public final SecurePreferences preferences;

    public DatePrefDelegate(SecurePreferences securePreferences, String key, Date date, Function1 onChange) {
        this.preferences = securePreferences;
        this.key = key;
        this.defaultValue = date;
        this.onChange = onChange;
    }

    @Override
    public Date getValue(Object thisRef, KProperty<?> property) {
        // The default is turned into milliseconds for the lookup, so defaultValue must not be
        // null; a default of new Date(0) is passed as 0.
        return new Date(this.preferences.getLong(this.key, this.defaultValue.getTime()));
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Date value) {
        Date date = value;
        this.preferences.putLong(this.key, date.getTime());
        Function1 listener = this.onChange;
        if (listener != null) {
            // The listener gets the caller's own Date object rather than a copy rebuilt from the
            // stored milliseconds.
            listener.invoke(date);
        }
    }
}
