package app.billing.data;

import ai.telvabex.vito.data.model.SamplePartner;

import app.local.prefs.SecurePreferences;

import h0.o_2;
import h0.t.d;
import h0.w.b.p;
import h0.w.c.k;

import java.util.Objects;

/* compiled from: SamplePartnerRepository.kt */
@h0.t.k.a.e(c = "ai.telvabex.vito.data.SamplePartnerRepository$doNotShowAgain$2", f = "SamplePartnerRepository.kt", l = {}, m = "invokeSuspend")
public final class DoNotShowAgainContinuation extends h0.t.k.a.i implements p {
    public final SamplePartner.Type $type;
    public final SamplePartnerRepository this$0;

    public DoNotShowAgainContinuation(SamplePartnerRepository samplePartnerRepository, SamplePartner.Type type, d dVar) {
        super(2, dVar);
        this.this$0 = samplePartnerRepository;
        this.$type = type;
    }

    @Override
    public final d<o_2> f(Object obj, d<?> dVar) {
        k.e(dVar, "completion");
        return (d<o_2>) (d) new DoNotShowAgainContinuation(this.this$0, this.$type, dVar);
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        d dVar = (d) obj2;
        k.e(dVar, "completion");
        SamplePartnerRepository samplePartnerRepository = this.this$0;
        SamplePartner.Type type = this.$type;
        dVar.getContext();
        o_2 unit = o_2.a;
        e0.l.c.f.a.K2(unit);
        long currentTimeMillis = System.currentTimeMillis();
        // 604800000 ms is 7 days; 180000 ms is 3 minutes.
        long j = 604800000;
        // Compares constant strings, so this is always false and the 7-day window always applies.
        if (k.a("real", "develop") || k.a("real", "sandbox")) {
            j = 180000;
        }
        SecurePreferences prefs = samplePartnerRepository.local;
        Objects.requireNonNull(prefs);
        k.e(type, "type");
        // Stores the time until which this type stays hidden, e.g. now plus 604800000 ms.
        prefs.putLong("sample_partner_" + type.key + "_do_not_show_until", currentTimeMillis + j);
        SecurePreferences prefs2 = samplePartnerRepository.local;
        Objects.requireNonNull(prefs2);
        k.e(type, "type");
        // Also drops the saved partner for the type so it is not shown from the cache.
        prefs2.putString("sample_partner_" + type.key, null);
        return unit;
    }

    @Override
    public final Object p(Object obj) {
        e0.l.c.f.a.K2(obj);
        long currentTimeMillis = System.currentTimeMillis();
        long j = 604800000;
        // Compares constant strings, so this is always false and the 7-day window always applies.
        if (k.a("real", "develop") || k.a("real", "sandbox")) {
            j = 180000;
        }
        SecurePreferences prefs = this.this$0.local;
        SamplePartner.Type type = this.$type;
        Objects.requireNonNull(prefs);
        k.e(type, "type");
        prefs.putLong("sample_partner_" + type.key + "_do_not_show_until", currentTimeMillis + j);
        SecurePreferences prefs2 = this.this$0.local;
        SamplePartner.Type type2 = this.$type;
        Objects.requireNonNull(prefs2);
        k.e(type2, "type");
        prefs2.putString("sample_partner_" + type2.key, null);
        return o_2.a;
    }
}
