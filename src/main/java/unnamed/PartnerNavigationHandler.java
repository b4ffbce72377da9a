/*
 * View callback for actions on a PartnerActivity target. Kinds 0 and 1 go back, 2 opens the memo
 * editor, and 3 switches the transcript list into search mode. Unlike PartnerMemoHandler, the memo
 * branch here logs no event. The clicked view is not read, and any other kind throws.
 */
package unnamed;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.view.View;

import app.ui.chat.TranscriptListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PartnerNavigationHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    public final Object target;

    public PartnerNavigationHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view) {
        int kind = this.kind;
        if (kind == 0) {
            ((PartnerActivity) this.target).onBackPressed();
            return Unit.INSTANCE;
        } else if (kind == 1) {
            ((PartnerActivity) this.target).onBackPressed();
            return Unit.INSTANCE;
        } else if (kind == 2) {
            ((PartnerActivity) this.target).openMemoEdit();
            return Unit.INSTANCE;
        } else if (kind == 3) {
            PartnerActivity partnerActivity = (PartnerActivity) this.target;
            PartnerActivity.Companion companion = PartnerActivity.Companion;
            // Search mode is set through the transcript fragment's setScreenState, which the
            // activity exposes through getTranscriptFragment.
            partnerActivity.getTranscriptFragment().setScreenState(TranscriptListViewModel.Mode.SEARCH);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
