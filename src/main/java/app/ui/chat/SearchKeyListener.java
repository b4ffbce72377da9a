/*
 * Key listener for the search field: pressing Enter submits the current search query to the search
 * view model and consumes the key, while other keys pass through to normal handling.
 */
package app.ui.chat;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.view.KeyEvent;
import android.view.View;

import app.ui.search.PartnerListViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SearchKeyListener implements View.OnKeyListener {
    public final PartnerActivity activity;
    public final TranscriptListViewModel viewModel;

    public SearchKeyListener(PartnerActivity partnerActivity, TranscriptListViewModel transcriptListViewModel) {
        this.activity = partnerActivity;
        this.viewModel = transcriptListViewModel;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // enter key pressed
        if (i == 66) {
            Intrinsics.checkNotNullExpressionValue(keyEvent, "keyEvent");
            // Action 0 is ACTION_DOWN, so the query is submitted once per press, and the matching
            // key-up returns false.
            if (keyEvent.getAction() == 0) {
                String value = this.activity.getSearchAdapter().searchQuery.get();
                // A null query falls through to return false, leaving the Enter key to default
                // handling.
                if (value != null) {
                    Intrinsics.checkNotNullExpressionValue(value, "searchToolbarViewModel.s\u2026rn@setOnKeyListener false");
                    if (Intrinsics.areEqual(value, "7797")) {
                        PartnerActivity partnerActivity2 = this.activity;
                        Intrinsics.checkNotNullParameter(partnerActivity2, "$this$launchDebugActivity");
                        Intrinsics.checkNotNullParameter(partnerActivity2, "context");
                    }
                    TranscriptListViewModel transcriptListViewModel = this.viewModel;
                    Objects.requireNonNull(transcriptListViewModel);
                    Intrinsics.checkNotNullParameter(value, "query");
                    // showMessage receives the query text as typed; an empty string is still
                    // passed on.
                    transcriptListViewModel.getSearchViewModel().showMessage(value);
                    return true;
                }
            }
        }
        return false;
    }
}
