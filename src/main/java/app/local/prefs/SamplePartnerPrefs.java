package app.local.prefs;

import ai.telvabex.vito.data.model.SamplePartner;

import app.logging.JsonProvider;

/*
SamplePartner 데이터를 로컬에 저장하게 SecurePreferences 를 한번 감싼다
 */
public final class SamplePartnerPrefs extends SecurePreferences {
    public final static SamplePartnerPrefs instance = new SamplePartnerPrefs();

    public SamplePartnerPrefs() {
        super("SecureSamplePartner");
    }


    /**
     * Expired when the current time is later than the stored time in epoch milliseconds. A missing
     * entry reads as 0, so it counts as expired.
     */
    public final boolean isSnoozeExpired(SamplePartner.Type type) {
        h0.w.c.k.e(type, "type");
        return System.currentTimeMillis() > getLong2("sample_partner_" + type.key + "_do_not_show_until", 0L);
    }

    public final SamplePartner getPartner(SamplePartner.Type type) {
        h0.w.c.k.e(type, "type");
        // The partner is stored as JSON under sample_partner_<type.key>. A missing entry returns
        // null.
        String string = getString2("sample_partner_" + type.key, null);
        if (string != null) {
            z.c.o.a aVar = JsonProvider.json;
            return (SamplePartner) aVar.b(e0.l.c.f.a.o2(aVar.a(), h0.w.c.z_2.b(SamplePartner.class)), string);
        }
        return null;
    }
}
