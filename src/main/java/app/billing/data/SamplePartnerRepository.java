package app.billing.data;

import ai.telvabex.vito.data.model.SamplePartner;

import app.api.ApiService;
import app.local.prefs.SamplePartnerPrefs;

import h0.t.d;
import h0.w.c.g;
import h0.w.c.k;

import java.util.Objects;

import z.a.t0;

/* compiled from: SamplePartnerRepository.kt */
public final class SamplePartnerRepository {
    public static final SamplePartnerRepositoryCompanion Companion = new SamplePartnerRepositoryCompanion(null);
    public final ApiService apiService;
    public final SamplePartnerPrefs local;
    /**
     * Root directory for cached files, fixed at construction.
     */
    public final String cacheRoot;

    public SamplePartnerRepository(ApiService apiService, SamplePartnerPrefs samplePartnerPrefs, String str) {
        k.e(apiService, "apiService");
        k.e(samplePartnerPrefs, "local");
        k.e(str, "cacheRoot");
        this.apiService = apiService;
        this.local = samplePartnerPrefs;
        this.cacheRoot = str;
    }

    /**
     * Default-argument bridge: bit 2 of the mask means the caller left the flag out, so it becomes
     * false.
     */
    public static Object getPartner$default(SamplePartnerRepository samplePartnerRepository, SamplePartner.Type type, boolean z, d dVar, int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        Objects.requireNonNull(samplePartnerRepository);
        // Moves the lookup onto the dispatcher t0.b_3 and suspends the caller until it finishes.
        return e0.l.c.f.a.X2(t0.b_3, new GetPartnerCoroutine(samplePartnerRepository, type, z, null), dVar);
    }

    public static final class SamplePartnerRepositoryCompanion {
        public SamplePartnerRepositoryCompanion(g gVar) {
        }
    }
}
