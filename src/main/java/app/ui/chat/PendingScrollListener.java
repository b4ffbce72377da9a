/*
 * Global-layout listener that ends a pending scroll to a target once the list has laid out the
 * expected number of items. The expected count lives in a Ref shared with the fragment; when it
 * equals the adapter's item count, both the view model's last target and the Ref are cleared.
 */
package app.ui.chat;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Ref;

public final class PendingScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TranscriptListFragment fragment;
    public final Ref.ObjectRef expectedItemCount;

    public PendingScrollListener(TranscriptListFragment transcriptListFragment, Ref.ObjectRef objectRef) {
        this.fragment = transcriptListFragment;
        this.expectedItemCount = objectRef;
    }

    @Override
    public final void onGlobalLayout() {
        Integer num = (Integer) this.expectedItemCount.element;
        int itemCount = TranscriptListFragment.getTranscriptListAdapter(this.fragment).getItemCount();
        // A null count means nothing is pending; clearing it makes later layouts no-ops until a
        // new count is stored.
        if (num != null && num.intValue() == itemCount) {
            this.fragment.getViewModel().setLastTarget(null);
            this.expectedItemCount.element = null;
        }
    }
}
