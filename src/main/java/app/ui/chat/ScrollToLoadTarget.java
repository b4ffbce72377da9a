/*
 * Scrolls the transcript list, when invoked as a no-argument function, to the item that the view
 * model's last paging target points at. Each kind of target picks its item differently: the item
 * playing in the current player state, the group of a record, the bubble of a transcript, or the
 * final item. It logs the target and item count, then scrolls, with an offset only for transcript
 * targets.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.view.TranscriptView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.auth.AppExtensionsKt;
import app.controller.RecordPlayer;
import app.logging.AppLogger;
import app.ui.chat.TranscriptListViewModel.DialogItem;
import app.ui.chat.TranscriptListViewModel.PagingTarget;
import app.util.UtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollToLoadTarget extends Lambda implements Function0 {
    public final TranscriptListFragment fragment;

    public ScrollToLoadTarget(TranscriptListFragment transcriptListFragment) {
        super(0);
        this.fragment = transcriptListFragment;
    }

    public final void scrollToLoadTarget() {
        Integer num;
        TranscriptView transcriptView = TranscriptListFragment.bindingOf(this.fragment).transcriptView;
        Intrinsics.checkNotNullExpressionValue(transcriptView, "binding.transcriptView");
        LinearLayoutManager linearLayoutManager = transcriptView.getLayoutManager();
        // Read once and captured as final so the matching predicates below can use it.
        final PagingTarget pagingTarget = this.fragment.getViewModel().getLastTarget();
        // Current target: the first item whose isPlaying accepts the player's state; that state
        // must be non-null or the predicate throws.
        if (pagingTarget instanceof PagingTarget.CurrentTarget) {
            num = AppExtensionsKt.findItemPosition(TranscriptListFragment.getTranscriptListAdapter(this.fragment), new Function1() {
                @Override
                public Object invoke(Object obj) {
                    DialogItem dialogItem = (DialogItem) obj;
                    Intrinsics.checkNotNullParameter(dialogItem, "it");
                    Object state = ScrollToLoadTarget.this.fragment.getViewModel().getPlayer().getState().getValue();
                    Intrinsics.checkNotNull(state);
                    Intrinsics.checkNotNullExpressionValue(state, "viewModel.player.state.value!!");
                    return dialogItem.isPlaying((RecordPlayer.PlaybackState) state);
                }
            });
        } else if (pagingTarget instanceof PagingTarget.RecordTarget) {
            num = AppExtensionsKt.findItemPosition(TranscriptListFragment.getTranscriptListAdapter(this.fragment), new Function1() {
                @Override
                public Object invoke(Object obj) {
                    DialogItem dialogItem = (DialogItem) obj;
                    Intrinsics.checkNotNullParameter(dialogItem, "it");
                    return (dialogItem instanceof DialogItem.TranscriptGroup) && ((DialogItem.TranscriptGroup) dialogItem).getRecord().id == ((PagingTarget.RecordTarget) pagingTarget).getRecord().id;
                }
            });
        } else if (pagingTarget instanceof PagingTarget.TranscriptTarget) {
            num = AppExtensionsKt.findItemPosition(TranscriptListFragment.getTranscriptListAdapter(this.fragment), new Function1() {
                @Override
                public Object invoke(Object obj) {
                    DialogItem dialogItem = (DialogItem) obj;
                    Intrinsics.checkNotNullParameter(dialogItem, "it");
                    return (dialogItem instanceof DialogItem.BubbleItem) && ((DialogItem.BubbleItem) dialogItem).getData().id == ((PagingTarget.TranscriptTarget) pagingTarget).getTranscript().id;
                }
            });
        } else if (pagingTarget instanceof PagingTarget.NoTarget) {
            num = TranscriptListFragment.getTranscriptListAdapter(this.fragment).getItemCount() - 1;
        } else {
            num = null;
        }
        // Read again only for the log line, which names the target's class.
        PagingTarget currentTarget = this.fragment.getViewModel().getLastTarget();
        String targetName = currentTarget != null ? currentTarget.getClass().getSimpleName() : null;
        AppExtensionsKt.logMessage(AppLogger.INSTANCE, this.fragment.logTag, "scroll to LoadTarget: " + targetName + " (itemCount: " + TranscriptListFragment.getTranscriptListAdapter(this.fragment).getItemCount() + ')');
        // Only a non-null position is scrolled to, and it is logged first.
        if (num != null) {
            AppLogger appLogger = AppLogger.INSTANCE;
            AppExtensionsKt.logMessage(appLogger, this.fragment.logTag, "scroll to LoadTarget: " + num);
            // A transcript target is scrolled a little below the top edge
            linearLayoutManager.scrollToPositionWithOffset(num, pagingTarget instanceof PagingTarget.TranscriptTarget ? UtilsKt.dpToPx(60.0f) : 0);
        }
    }

    /**
     * Does the scroll synchronously and returns Unit.
     */
    @Override
    public Object invoke() {
        scrollToLoadTarget();
        return Unit.INSTANCE;
    }
}
