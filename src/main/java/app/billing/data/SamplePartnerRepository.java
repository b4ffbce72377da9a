/*
 * Gives access to sample partners. Lookups run on the IO dispatcher through GetPartnerCoroutine,
 * and removal clears each type's stored entry in the local prefs. getSamplePartner goes in through
 * getPartner$default, which fills the omitted flag with false before it switches dispatcher.
 */
package app.billing.data;

import ai.telvabex.vito.data.model.SamplePartner;

import app.api.error.VitoApi;
import app.local.prefs.SamplePartnerPrefs;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/* compiled from: SamplePartnerRepository.kt */
public final class SamplePartnerRepository {
    public static final SamplePartnerRepositoryCompanion Companion = new SamplePartnerRepositoryCompanion(null);
    public final VitoApi apiService;
    public final SamplePartnerPrefs local;
    public final String cacheRoot;

    public SamplePartnerRepository(VitoApi apiService, SamplePartnerPrefs samplePartnerPrefs, String str) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(samplePartnerPrefs, "local");
        Intrinsics.checkNotNullParameter(str, "cacheRoot");
        this.apiService = apiService;
        this.local = samplePartnerPrefs;
        this.cacheRoot = str;
    }

    public static Object getPartner$default(SamplePartnerRepository samplePartnerRepository, SamplePartner.Type type, boolean z, Continuation dVar, int i) {
        // Bit 2 of the mask marks the flag as omitted, so it becomes false. getSamplePartner
        // always passes 2, so its lookups always run with false.
        if ((i & 2) != 0) {
            z = false;
        }
        // A null repository fails here, before anything is dispatched.
        Objects.requireNonNull(samplePartnerRepository);
        // Moves the lookup onto the dispatcher Dispatchers.IO and suspends the caller until it finishes.
        final boolean useRemote = z;
        // z is reassigned above, so the lambda captures the final copy useRemote instead. The
        // result, or a suspension marker, goes back to dVar's caller.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> new GetPartnerCoroutine(type, samplePartnerRepository, useRemote).run(continuation), dVar);
    }

    /** The sample partner of this type, fetched again unless a cached copy will do (see getPartner). */
    public final Object getSamplePartner(SamplePartner.Type type, Continuation<? super SamplePartner> continuation) {
        return getPartner$default(this, type, false, continuation, 2);
    }

    /** Drops every stored sample partner; the snooze times stay. */
    public final void deleteAllSamplePartners() {
        for (SamplePartner.Type type : SamplePartner.Type.values()) {
            // Uses the same "sample_partner_<key>" keys that the continuations write, across every
            // type in values().
            this.local.remove("sample_partner_" + type.key);
        }
    }

    public static final class SamplePartnerRepositoryCompanion {
        public SamplePartnerRepositoryCompanion(DefaultConstructorMarker gVar) {
        }
    }
}
