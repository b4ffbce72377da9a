package app.billing.data;

import ai.telvabex.vito.data.model.SamplePartner;

import app.local.prefs.SamplePartnerPrefs;

import h0.o_2;
import h0.t.d;
import h0.w.b.p;
import h0.w.c.k;

import java.util.Objects;

/* compiled from: SamplePartnerRepository.kt */
@h0.t.k.a.e(c = "ai.telvabex.vito.data.SamplePartnerRepository$deleteAll$2", f = "SamplePartnerRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllSamplePartnersContinuation extends h0.t.k.a.i implements p {
    public final SamplePartnerRepository this$0;

    public DeleteAllSamplePartnersContinuation(SamplePartnerRepository samplePartnerRepository, d dVar) {
        super(2, dVar);
        this.this$0 = samplePartnerRepository;
    }

    @Override
    public final d<o_2> f(Object obj, d<?> dVar) {
        k.e(dVar, "completion");
        return (d<o_2>) (d) new DeleteAllSamplePartnersContinuation(this.this$0, dVar);
    }

    // Runs the same clearing as p directly with the given completion; both loops must stay in
    // step.
    @Override
    public final Object l(Object obj, Object obj2) {
        d dVar = (d) obj2;
        k.e(dVar, "completion");
        SamplePartnerRepository samplePartnerRepository = this.this$0;
        dVar.getContext();
        o_2 unit = o_2.a;
        e0.l.c.f.a.K2(unit);
        Objects.requireNonNull(samplePartnerRepository.local);
        SamplePartner.Type[] types = SamplePartner.Type.values();
        // Clears exactly the first two Type values; a third Type added later would keep its stored
        // entry.
        for (int i = 0; i < 2; i++) {
            SamplePartner.Type type = types[i];
            // Writing null to each "sample_partner_<key>" entry removes the saved partner for that
            // type.
            SamplePartnerPrefs.INSTANCE.putString("sample_partner_" + type.key, null);
        }
        return unit;
    }

    @Override
    public final Object p(Object obj) {
        e0.l.c.f.a.K2(obj);
        Objects.requireNonNull(this.this$0.local);
        SamplePartner.Type[] types = SamplePartner.Type.values();
        // Clears exactly the first two Type values; a third Type added later would keep its stored
        // entry.
        for (int i = 0; i < 2; i++) {
            SamplePartner.Type type = types[i];
            SamplePartnerPrefs.INSTANCE.putString("sample_partner_" + type.key, null);
        }
        return o_2.a;
    }
}
