package app.local.prefs;

public final class PreferenceDelegate implements h0.x.a {
    public final String defaultValue;
    public final String key;
    public final h0.w.b.l onChange;
    public final SecurePreferences prefs;

    /**
     * onChange may be null, and in that case no callback is made after a write.
     */
    public PreferenceDelegate(SecurePreferences securePreferences, String str, String str2, h0.w.b.l lVar) {
        this.prefs = securePreferences;
        this.key = str;
        this.defaultValue = str2;
        this.onChange = lVar;
    }

    @Override
    public void a(Object thisRef, h0.a0.i property, Object value) {
        String t = (String) value;
        h0.w.c.k.e(thisRef, "thisRef");
        h0.w.c.k.e(property, "property");

        // The value is committed before onChange is called, so the callback sees the stored state.
        this.prefs.putString(this.key, t);
        h0.w.b.l lVar = this.onChange;
        if (lVar != null) {
            lVar.m(t);
        }
    }

    @Override
    public String b(Object thisRef, h0.a0.i property) {
        h0.w.c.k.e(thisRef, "thisRef");
        h0.w.c.k.e(property, "property");

        return this.prefs.getString2(this.key, this.defaultValue);
    }
}
