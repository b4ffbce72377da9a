/*
 * Coroutine body that appends one memo to a view model's LiveData memo list unless the list
 * already holds memoLimit entries, and then calls notifyMemosChanged. The launcher passes in the
 * view model and memo, and create copies both into a fresh instance for each run. Either invoke or
 * invokeSuspend then does the append, so the two copies of the steps must be kept in step. The
 * body never suspends, so it finishes in a single call and returns Unit.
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

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import kotlin.ResultKt;

@DebugMetadata(c = "ai.telvabex.vito.ui.memo.MemoEditViewModel$addMemo$1", f = "MemoEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddMemoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose memos list and memoLimit are read and changed; every copy made by create
    // shares the same instance.
    public final MemoEditViewModel this$0;
    public final Partner.Memo $memo;

    public AddMemoContinuation(MemoEditViewModel memoEditViewModel, Partner.Memo memo, Continuation continuation) {
        // Arity 2 matches Function2, which takes the coroutine scope and the continuation.
        super(2, continuation);
        this.this$0 = memoEditViewModel;
        this.$memo = memo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new AddMemoContinuation(this.this$0, this.$memo, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        MemoEditViewModel memoEditViewModel = this.this$0;
        Partner.Memo memo = this.$memo;
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        Object currentMemos = memoEditViewModel.memos.getValue();
        Intrinsics.checkNotNull(currentMemos);
        Intrinsics.checkNotNullExpressionValue(currentMemos, "memos.value!!");
        Unit result;
        // Memos beyond the limit are ignored
        if (((List) currentMemos).size() >= memoEditViewModel.memoLimit) {
            // Example: with memoLimit 5, a list of five memos returns here unchanged, while a list
            // of four takes the else branch and grows to five.
            result = Unit.INSTANCE;
        } else {
            MutableLiveData memos = memoEditViewModel.memos;
            Object value = memos.getValue();
            Intrinsics.checkNotNull(value);
            Intrinsics.checkNotNullExpressionValue(value, "memos.value!!");
            // plus builds a new list with the memo at the end, so observers get a new value rather
            // than a list changed in place; LiveData.setValue must be called on the main thread.
            memos.setValue(CollectionsKt.plus((Collection) value, memo));
            // Notifying only after setValue means listeners read the list that already holds the
            // new memo.
            MemoEditViewModel.notifyMemosChanged(memoEditViewModel);
            result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object currentMemos = this.this$0.memos.getValue();
        Intrinsics.checkNotNull(currentMemos);
        Intrinsics.checkNotNullExpressionValue(currentMemos, "memos.value!!");
        int size = ((List) currentMemos).size();
        MemoEditViewModel memoEditViewModel = this.this$0;
        if (size >= memoEditViewModel.memoLimit) {
            return Unit.INSTANCE;
        }
        MutableLiveData memos = memoEditViewModel.memos;
        Object value = memos.getValue();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "memos.value!!");
        memos.setValue(CollectionsKt.plus((Collection) value, this.$memo));
        MemoEditViewModel.notifyMemosChanged(this.this$0);
        return Unit.INSTANCE;
    }
}
