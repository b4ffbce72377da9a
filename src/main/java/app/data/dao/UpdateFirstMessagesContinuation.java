/*
 * Holds the state of a suspended RecordDaoDefaults.upsertDialogsByRecord call. L$0 and L$1 keep
 * its saved locals, label marks where to resume, result carries the value handed back, and this$0
 * is the RecordDao. invokeSuspend re-enters that method, passing this continuation.
 */
package app.data.dao;



import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ai.telvabex.vito.data.source.local.RecordDao$DefaultImpls", f = "RecordDao.kt", l = {276}, m = "updateFirstMessages")
public final class UpdateFirstMessagesContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final RecordDao this$0;

    public UpdateFirstMessagesContinuation(RecordDao recordDao, Continuation continuation) {
        super(continuation);
        this.this$0 = recordDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so the re-entered method reuses this object
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return RecordDaoDefaults.upsertDialogsByRecord(null, null, this);
    }
}
