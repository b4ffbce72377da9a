/*
 * State of a suspended RecordDaoDefaults.updateRecords call. L$0 and L$1 are the locals it saved,
 * label is its resume point, result is the value it resumes with, and this$0 is the RecordDao.
 * invokeSuspend re-enters the method with this continuation.
 */
package app.data.dao;



import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ai.telvabex.vito.data.source.local.RecordDao$DefaultImpls", f = "RecordDao.kt", l = {226}, m = "upsertWithServerRecords")
public final class UpsertWithServerRecordsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final RecordDao this$0;

    public UpsertWithServerRecordsContinuation(RecordDao recordDao, Continuation continuation) {
        super(continuation);
        this.this$0 = recordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, the re-entered method treats this as a resumption and continues
        // from label.
        this.label |= Integer.MIN_VALUE;
        return RecordDaoDefaults.updateRecords(null, null, this);
    }
}
