/*
 * Passes each emitted export state to the fragment's title-change listener; while the fragment has
 * no listener the state is dropped, not kept for later.
 */
package app.ui.chat;

import androidx.lifecycle.Observer;

public final class ExportObserver<T> implements Observer {
    public final TranscriptListFragment fragment;

    public ExportObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void onChanged(Object value) {
        ExportState exportState = (ExportState) value;
        TranscriptListFragment.OnTitleChangeListener onTitleChangeListener = this.fragment.listener;
        if (onTitleChangeListener != null) {
            onTitleChangeListener.onExportData(exportState);
        }
    }
}
