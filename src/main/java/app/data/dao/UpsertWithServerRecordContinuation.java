/*
 * Stores what a suspended RecordDaoDefaults.updateRecord call needs in order to continue. L$0 to
 * L$2 are its saved locals, label is where it stopped, result is the value passed back, and this$0
 * is the RecordDao. invokeSuspend hands this object back to that method.
 */
package app.data.dao;



import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ai.telvabex.vito.data.source.local.RecordDao$DefaultImpls", f = "RecordDao.kt", l = {211, 219}, m = "upsertWithServerRecord")
public final class UpsertWithServerRecordContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final RecordDao this$0;

    public UpsertWithServerRecordContinuation(RecordDao recordDao, Continuation continuation) {
        super(continuation);
        this.this$0 = recordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit distinguishes a resumed call from a first call, so the existing state in
        // these fields is reused.
        this.label |= Integer.MIN_VALUE;
        return RecordDaoDefaults.updateRecord(null, null, this);
    }
}
