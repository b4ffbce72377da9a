/*
 * Snoozes one sample partner type as the body of a coroutine: it stores a do-not-show-until time
 * and clears that type's stored partner. The until time is the current clock plus a window, saved
 * under "sample_partner_<key>_do_not_show_until". Then "sample_partner_<key>" is set to null.
 * invoke does this at once with the given completion, while create builds a copy that the
 * coroutine machinery runs through invokeSuspend.
 */
package app.billing.data;

import ai.telvabex.vito.data.model.SamplePartner;

import app.local.prefs.SecurePreferences;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: SamplePartnerRepository.kt */
@DebugMetadata(c = "ai.telvabex.vito.data.SamplePartnerRepository$doNotShowAgain$2", f = "SamplePartnerRepository.kt", l = {}, m = "invokeSuspend")
public final class DoNotShowAgainContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // The type to snooze; it is carried into each copy that create makes.
    public final SamplePartner.Type $type;
    public final SamplePartnerRepository this$0;

    public DoNotShowAgainContinuation(SamplePartnerRepository samplePartnerRepository, SamplePartner.Type type, Continuation dVar) {
        super(2, dVar);
        this.this$0 = samplePartnerRepository;
        this.$type = type;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        Intrinsics.checkNotNullParameter(dVar, "completion");
        return (Continuation<Unit>) (Continuation) new DoNotShowAgainContinuation(this.this$0, this.$type, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation dVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(dVar, "completion");
        SamplePartnerRepository samplePartnerRepository = this.this$0;
        SamplePartner.Type type = this.$type;
        dVar.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        long currentTimeMillis = System.currentTimeMillis();
        // Window in milliseconds: 604800000 is 7 days. It is replaced by 180000 (3 minutes) only
        // when the string comparison below matches.
        long j = 604800000;
        if (Intrinsics.areEqual("real", "develop") || Intrinsics.areEqual("real", "sandbox")) {
            j = 180000;
        }
        SecurePreferences prefs = samplePartnerRepository.local;
        Objects.requireNonNull(prefs);
        Intrinsics.checkNotNullParameter(type, "type");
        // Example: at clock 1000 with the 7-day window, the stored value is 604801000. It is an
        // absolute epoch time, not a duration.
        prefs.putLong("sample_partner_" + type.key + "_do_not_show_until", currentTimeMillis + j);
        SecurePreferences prefs2 = samplePartnerRepository.local;
        Objects.requireNonNull(prefs2);
        Intrinsics.checkNotNullParameter(type, "type");
        // Clearing comes after the time is stored, so the partner is dropped only once the snooze
        // has been written.
        prefs2.putString("sample_partner_" + type.key, null);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        long currentTimeMillis = System.currentTimeMillis();
        // Same window choice as in invoke; both copies must change together.
        long j = 604800000;
        if (Intrinsics.areEqual("real", "develop") || Intrinsics.areEqual("real", "sandbox")) {
            j = 180000;
        }
        SecurePreferences prefs = this.this$0.local;
        SamplePartner.Type type = this.$type;
        Objects.requireNonNull(prefs);
        Intrinsics.checkNotNullParameter(type, "type");
        prefs.putLong("sample_partner_" + type.key + "_do_not_show_until", currentTimeMillis + j);
        SecurePreferences prefs2 = this.this$0.local;
        SamplePartner.Type type2 = this.$type;
        Objects.requireNonNull(prefs2);
        Intrinsics.checkNotNullParameter(type2, "type");
        prefs2.putString("sample_partner_" + type2.key, null);
        return Unit.INSTANCE;
    }
}
