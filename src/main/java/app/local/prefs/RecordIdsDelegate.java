package app.local.prefs;

import java.util.Set;

public final class RecordIdsDelegate implements h0.x.a {

    public final SecurePreferences prefs;

    /**
     * The key and default arguments are ignored. The key is fixed below and the default is always
     * the empty set.
     */
    public RecordIdsDelegate(SecurePreferences securePreferences, String str, Object defaultValue, h0.w.b.l lVar) {
        this.prefs = securePreferences;
    }

    @Override
    public void a(Object thisRef, h0.a0.i property, Object t) {
        h0.w.c.k.e(thisRef, "thisRef");
        h0.w.c.k.e(property, "property");
        // Stored as JSON through a serializer for Set<Long>. Reads and writes must use the same
        // serializer.
        prefs.putObject("marked_to_backup_record_ids", t, e0.l.c.f.a.m2(h0.w.c.z_2.e(Set.class, h0.a0.k.a_4.a(h0.w.c.z_2.d(Long.TYPE)))));
    }

    @Override
    public Object b(Object thisRef, h0.a0.i property) {
        h0.w.c.k.e(thisRef, "thisRef");
        h0.w.c.k.e(property, "property");
        return prefs.getObject("marked_to_backup_record_ids", h0.q.r.a, e0.l.c.f.a.m2(h0.w.c.z_2.e(Set.class, h0.a0.k.a_4.a(h0.w.c.z_2.d(Long.TYPE)))));
    }
}
