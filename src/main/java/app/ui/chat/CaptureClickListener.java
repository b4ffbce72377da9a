/*
 * Click handler for the bottom record menu's capture button: it logs btm_record_capture through
 * the menu's owner fragment, then switches the owner's view model into CAPTURE_SELECT mode.
 */
package app.ui.chat;

import android.view.View;

import app.ui.BaseFragment;

public final class CaptureClickListener implements View.OnClickListener {
    public final RecordBottomMenu fragment;

    public CaptureClickListener(RecordBottomMenu recordBottomMenu) {
        this.fragment = recordBottomMenu;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment.logEvent$default(this.fragment.owner, "btm_record_capture", null, 2, null);
        this.fragment.owner.getViewModel().setMode(TranscriptListViewModel.Mode.CAPTURE_SELECT, true);
    }
}
