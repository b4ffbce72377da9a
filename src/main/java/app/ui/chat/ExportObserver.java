package app.ui.chat;

/**
 * Passes each export state to the title-change listener; updates are dropped while no listener is
 * set.
 */
public final class ExportObserver<T> implements o.s.g0_2 {
    public final TranscriptListFragment fragment;

    public ExportObserver(TranscriptListFragment transcriptListFragment) {
        this.fragment = transcriptListFragment;
    }

    @Override
    public void d(Object value) {
        ExportState exportState = (ExportState) value;
        TranscriptListFragment.OnTitleChangeListener onTitleChangeListener = this.fragment.listener;
        if (onTitleChangeListener != null) {
            onTitleChangeListener.onExportData(exportState);
        }
    }
}
