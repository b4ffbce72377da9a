/*
 * Appends a list of record ids to the cloud backup queue kept in CloudMarkingBoard, as the body of
 * a coroutine. The queue is read through the board's delegate for its first delegated property. It
 * is merged with the ids by a set union and written back through the same delegate. invoke runs
 * that body at once with the given completion, while create builds a fresh copy that the coroutine
 * machinery then runs through invokeSuspend.
 */
package app.billing.data;

import app.local.prefs.CloudMarkingBoard;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/* compiled from: RecordRepository.kt */
@DebugMetadata(c = "ai.telvabex.vito.data.RecordRepository$addToCloudBackupQueue$2", f = "RecordRepository.kt", l = {}, m = "invokeSuspend")
public final class AddToCloudBackupQueueContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Record ids to enqueue; create passes this same reference into each new instance.
    public final List $recordIds;
    public final RecordRepository this$0;

    // dVar is the completion continuation, handed to SuspendLambda together with arity 2.
    public AddToCloudBackupQueueContinuation(RecordRepository recordRepository, List list, Continuation dVar) {
        super(2, dVar);
        this.this$0 = recordRepository;
        this.$recordIds = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        Intrinsics.checkNotNullParameter(dVar, "completion");
        return (Continuation<Unit>) (Continuation) new AddToCloudBackupQueueContinuation(this.this$0, this.$recordIds, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation dVar = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(dVar, "completion");
        RecordRepository recordRepository = this.this$0;
        List list = this.$recordIds;
        dVar.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        CloudMarkingBoard cloudPrefs = recordRepository.cloudPrefs;
        Objects.requireNonNull(cloudPrefs);
        Intrinsics.checkNotNullParameter(list, "recordIds");
        ReadWriteProperty delegate = CloudMarkingBoard.cloudBackupQueueDelegate;
        KProperty[] properties = CloudMarkingBoard.delegatedProperties;
        // Append the record ids to the stored backup queue set
        Set set = SetsKt.plus((Set) delegate.getValue(cloudPrefs, properties[0]), list);
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        // Example: a stored {1, 2} plus ids [2, 3] gives {1, 2, 3}. Duplicates collapse because
        // the result is a Set, and the whole set replaces the stored value.
        delegate.setValue(cloudPrefs, properties[0], set);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws first if the resumed result carries a failure, so nothing is written in that
        // case.
        ResultKt.throwOnFailure(obj);
        CloudMarkingBoard cloudPrefs = this.this$0.cloudPrefs;
        List list = this.$recordIds;
        Objects.requireNonNull(cloudPrefs);
        Intrinsics.checkNotNullParameter(list, "recordIds");
        ReadWriteProperty delegate = CloudMarkingBoard.cloudBackupQueueDelegate;
        KProperty[] properties = CloudMarkingBoard.delegatedProperties;
        // Append the record ids to the stored backup queue set
        Set set = SetsKt.plus((Set) delegate.getValue(cloudPrefs, properties[0]), list);
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        delegate.setValue(cloudPrefs, properties[0], set);
        return Unit.INSTANCE;
    }
}
