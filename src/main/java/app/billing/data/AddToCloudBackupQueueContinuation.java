package app.billing.data;

import app.local.prefs.CloudMarkingBoard;

import h0.o_2;
import h0.t.d;
import h0.w.b.p;
import h0.w.c.k;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/* compiled from: RecordRepository.kt */
@h0.t.k.a.e(c = "ai.telvabex.vito.data.RecordRepository$addToCloudBackupQueue$2", f = "RecordRepository.kt", l = {}, m = "invokeSuspend")
public final class AddToCloudBackupQueueContinuation extends h0.t.k.a.i implements p {
    // Ids to add to the backup queue, captured when the coroutine is created.
    public final List $recordIds;
    public final RecordRepository this$0;

    public AddToCloudBackupQueueContinuation(RecordRepository recordRepository, List list, d dVar) {
        super(2, dVar);
        this.this$0 = recordRepository;
        this.$recordIds = list;
    }

    // Builds a fresh copy bound to the new completion so each run starts from the same captured
    // ids.
    @Override
    public final d<o_2> f(Object obj, d<?> dVar) {
        k.e(dVar, "completion");
        return (d<o_2>) (d) new AddToCloudBackupQueueContinuation(this.this$0, this.$recordIds, dVar);
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        d dVar = (d) obj2;
        k.e(dVar, "completion");
        RecordRepository recordRepository = this.this$0;
        List list = this.$recordIds;
        dVar.getContext();
        o_2 unit = o_2.a;
        e0.l.c.f.a.K2(unit);
        CloudMarkingBoard cloudPrefs = recordRepository.cloudPrefs;
        Objects.requireNonNull(cloudPrefs);
        k.e(list, "recordIds");
        h0.x.a delegate = CloudMarkingBoard.cloudBackupQueueDelegate;
        h0.a0.i[] properties = CloudMarkingBoard.delegatedProperties;
        // Append the record ids to the stored backup queue set
        Set set = h0.q.l.Q((Set) delegate.b(cloudPrefs, properties[0]), list);
        k.e(set, "<set-?>");
        // Writes the merged set back through the same delegated property that was just read.
        delegate.a(cloudPrefs, properties[0], set);
        return unit;
    }

    @Override
    public final Object p(Object obj) {
        e0.l.c.f.a.K2(obj);
        CloudMarkingBoard cloudPrefs = this.this$0.cloudPrefs;
        List list = this.$recordIds;
        Objects.requireNonNull(cloudPrefs);
        k.e(list, "recordIds");
        h0.x.a delegate = CloudMarkingBoard.cloudBackupQueueDelegate;
        h0.a0.i[] properties = CloudMarkingBoard.delegatedProperties;
        // Append the record ids to the stored backup queue set
        Set set = h0.q.l.Q((Set) delegate.b(cloudPrefs, properties[0]), list);
        k.e(set, "<set-?>");
        delegate.a(cloudPrefs, properties[0], set);
        return o_2.a;
    }
}
