/*
 * Coroutine body that replaces a view model's memo list with a copy that lacks the given memo, and
 * then calls notifyMemosChanged. Like the add body, it never suspends. create makes a fresh
 * instance for each run, and invoke and invokeSuspend each carry the same removal steps, so a
 * change to one has to be made to the other.
 */
package app.memo.edit;

import ai.telvabex.vito.data.model.Partner;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import kotlin.ResultKt;

@DebugMetadata(c = "ai.telvabex.vito.ui.memo.MemoEditViewModel$removeMemo$1", f = "MemoEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveMemoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MemoEditViewModel this$0;
    public final Partner.Memo $memo;

    public RemoveMemoContinuation(MemoEditViewModel memoEditViewModel, Partner.Memo memo, Continuation continuation) {
        super(2, continuation);
        this.this$0 = memoEditViewModel;
        this.$memo = memo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new RemoveMemoContinuation(this.this$0, this.$memo, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        MemoEditViewModel memoEditViewModel = this.this$0;
        Partner.Memo memo = this.$memo;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        MutableLiveData memos = memoEditViewModel.memos;
        Object value = memos.getValue();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "memos.value!!");
        // minus drops only the first element equal to memo, so if two equal memos exist one stays;
        // if none matches, a new list with the same contents is still set and observers are still
        // notified.
        memos.setValue(CollectionsKt.minus((Iterable) value, memo));
        // Unlike adding, removal checks no limit, so it runs whatever the list size, including on
        // an empty list.
        MemoEditViewModel.notifyMemosChanged(memoEditViewModel);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in result before the list is touched, then repeats the
        // removal done by invoke.
        ResultKt.throwOnFailure(result);
        MutableLiveData memos = this.this$0.memos;
        Object value = memos.getValue();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "memos.value!!");
        memos.setValue(CollectionsKt.minus((Iterable) value, this.$memo));
        MemoEditViewModel.notifyMemosChanged(this.this$0);
        return Unit.INSTANCE;
    }
}
