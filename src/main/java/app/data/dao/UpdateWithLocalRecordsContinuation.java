/*
 * Carries a suspended RecordDaoDefaults.uploadRecords call, which RecordDao.updateWithLocalRecords
 * starts. L$0 to L$3 hold its saved locals, label holds the resume point, result holds the value
 * delivered on resume, and this$0 holds the RecordDao. invokeSuspend calls that method again with
 * this object.
 */
package app.data.dao;



import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ai.telvabex.vito.data.source.local.RecordDao$DefaultImpls", f = "RecordDao.kt", l = {266}, m = "updateWithLocalRecords")
public final class UpdateWithLocalRecordsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int label;
    public Object result;
    public final RecordDao this$0;

    public UpdateWithLocalRecordsContinuation(RecordDao recordDao, Continuation continuation) {
        super(continuation);
        this.this$0 = recordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells the re-entered method that it is resuming and should
        // continue from label.
        this.label |= Integer.MIN_VALUE;
        return RecordDaoDefaults.uploadRecords(null, null, this);
    }
}
