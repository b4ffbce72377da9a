/*
 * Click handler that logs a partner_memo_delete event and then removes its memo from the
 * activity's view model. The removal runs by launching RemoveMemoContinuation in the view model's
 * viewModelScope, so it is cancelled if the view model is cleared first.
 */
package app.memo.edit;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.memo.MemoEditActivity;

import android.view.View;

import app.ui.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

public final class MemoDeleteListener implements View.OnClickListener {
    public final Partner.Memo memo;
    public final MemoEditActivity activity;

    public MemoDeleteListener(Partner.Memo memo, MemoEditActivity memoEditActivity) {
        this.memo = memo;
        this.activity = memoEditActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.logEvent("partner_memo_delete");
        MemoEditViewModel viewModel = this.activity.getViewModel();
        Partner.Memo memo = this.memo;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(memo, "memo");
        // The null continuation is passed because launch calls create to build the running copy
        // with a real completion; DEFAULT start schedules it right away on the scope's dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveMemoContinuation(viewModel, memo, null));
    }
}
