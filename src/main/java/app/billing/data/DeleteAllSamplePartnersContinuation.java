/*
 * Clears stored sample partner entries as the body of a coroutine. It writes null under
 * "sample_partner_" plus the key of each of the first two SamplePartner types, in
 * SamplePartnerPrefs.instance. invoke does the work at once with the given completion; create
 * makes a copy that the coroutine machinery later runs through invokeSuspend.
 */
package app.billing.data;

import ai.telvabex.vito.data.model.SamplePartner;

import app.local.prefs.SamplePartnerPrefs;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: SamplePartnerRepository.kt */
@DebugMetadata(c = "ai.telvabex.vito.data.SamplePartnerRepository$deleteAll$2", f = "SamplePartnerRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllSamplePartnersContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Its local field is used only for a null check; the writes go to the shared
    // SamplePartnerPrefs.instance.
    public final SamplePartnerRepository this$0;

    public DeleteAllSamplePartnersContinuation(SamplePartnerRepository samplePartnerRepository, Continuation dVar) {
        super(2, dVar);
        this.this$0 = samplePartnerRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        Intrinsics.checkNotNullParameter(dVar, "completion");
        return (Continuation<Unit>) (Continuation) new DeleteAllSamplePartnersContinuation(this.this$0, dVar);
    }

    // Runs the same clearing as invokeSuspend directly with the given completion; both loops must
    // stay in step.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation dVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(dVar, "completion");
        SamplePartnerRepository samplePartnerRepository = this.this$0;
        dVar.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        Objects.requireNonNull(samplePartnerRepository.local);
        SamplePartner.Type[] types = SamplePartner.Type.values();
        // The bound is fixed at 2, so only the first two entries of Type.values() are cleared, and
        // at least two types must exist. Example: a type with key "a" has its entry
        // "sample_partner_a" set to null.
        for (int i = 0; i < 2; i++) {
            SamplePartner.Type type = types[i];
            SamplePartnerPrefs.instance.putString("sample_partner_" + type.key, null);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried by the resumed result before a single write is made.
        ResultKt.throwOnFailure(obj);
        Objects.requireNonNull(this.this$0.local);
        SamplePartner.Type[] types = SamplePartner.Type.values();
        for (int i = 0; i < 2; i++) {
            SamplePartner.Type type = types[i];
            SamplePartnerPrefs.instance.putString("sample_partner_" + type.key, null);
        }
        return Unit.INSTANCE;
    }
}
