/*
 * Binds a String property to one key of a SecurePreferences store. Reads return the stored string,
 * or the default when the key is missing. Writes commit at once, then pass the new value to the
 * optional callback.
 */
package app.local.prefs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public final class PreferenceDelegate implements ReadWriteProperty {
    public final String defaultValue;
    public final String key;
    public final Function1 onChange;
    public final SecurePreferences prefs;

    public PreferenceDelegate(SecurePreferences securePreferences, String str, String str2, Function1 lVar) {
        this.prefs = securePreferences;
        this.key = str;
        this.defaultValue = str2;
        this.onChange = lVar;
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        // A value that is not a String, other than null, throws ClassCastException here before
        // anything is written.
        String t = (String) value;
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        this.prefs.putString(this.key, t);
        Function1 lVar = this.onChange;
        if (lVar != null) {
            // The callback runs only after putString has committed, so it sees the stored value.
            lVar.invoke(t);
        }
    }

    @Override
    public String getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        // A missing key returns defaultValue, which may itself be null.
        return this.prefs.getString(this.key, this.defaultValue);
    }
}
