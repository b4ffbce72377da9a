/*
 * Click handler for the bottom record menu's edit button: it logs btm_record_edit, switches the
 * owner's view model to EDIT mode, and then selects the bubble item this listener was built for.
 */
package app.ui.chat;

import android.view.View;

import app.ui.BaseFragment;

public final class EditClickListener implements View.OnClickListener {
    public final RecordBottomMenu fragment;
    public final TranscriptListViewModel.DialogItem.BubbleItem item;

    public EditClickListener(RecordBottomMenu recordBottomMenu, TranscriptListViewModel.DialogItem.BubbleItem transcriptDialogItem) {
        this.fragment = recordBottomMenu;
        this.item = transcriptDialogItem;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment.logEvent$default(this.fragment.owner, "btm_record_edit", null, 2, null);
        this.fragment.owner.getViewModel().setMode(TranscriptListViewModel.Mode.EDIT, true);
        // Selection follows the mode change, so the item is picked once EDIT mode is already set.
        this.fragment.owner.getViewModel().selectRecord(this.item);
    }
}
