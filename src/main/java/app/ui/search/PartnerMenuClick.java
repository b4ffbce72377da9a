package app.ui.search;

import ai.telvabex.vito.ui.memo.MemoEditActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.visible.model.VisiblePartner;
import app.ui.BaseFragment;
import app.ui.main.PartnerMenuItem;
import app.util.UtilsKt;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles a tapped partner menu entry, given as its numeric code, and always returns the unit
 * value so it can serve as a one-argument callback.
 */
public final class PartnerMenuClick extends Lambda implements Function1 {
    public final SearchListFragment.PartnerMenuCallback owner;

    public final VisiblePartner partner;

    public PartnerMenuClick(SearchListFragment.PartnerMenuCallback partnerMenuCallback, VisiblePartner visiblePartner) {
        super(1);
        this.owner = partnerMenuCallback;
        this.partner = visiblePartner;
    }

    @Override
    public Object invoke(Object arg) {
        int code = ((Number) arg).intValue();
        // Codes that map to no menu item are ignored; ordinals 2 and 3 also fall through with no
        // action.
        PartnerMenuItem menuItem = PartnerMenuItem.Companion.fromCode(code);
        if (menuItem != null) {
            switch (menuItem.ordinal()) {
                case 0:
                case 1: {
                    BaseFragment baseFragment = owner.this$0;
                    Bundle bundle = new Bundle();
                    // Logs the pin state the partner will have after the toggle, not the current
                    // one.
                    bundle.putBoolean("pinned", !partner.partner.pinned);
                    baseFragment.logEvent("partner_pin", bundle);
                    SearchListViewModel viewModel = owner.this$0.getViewModel();
                    TogglePinCoroutine togglePin = new TogglePinCoroutine(viewModel, partner, null);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, togglePin);
                    // The query is re-run right after launching the toggle, without waiting for
                    // that coroutine to finish.
                    owner.this$0.getViewModel().onQueryChanged(owner.this$0.getViewModel().currentQuery);
                    break;
                }
                case 4: {
                    BaseFragment.logEvent$default(owner.this$0, "partner_edit_memo", null, 2, null);
                    Fragment fragment = owner.this$0;
                    Intent intent = new Intent(owner.this$0.getContext(), MemoEditActivity.class);
                    // The memo editor receives only the partner id, not the partner object.
                    intent.putExtra("partner_id", partner.partner.id);
                    fragment.startActivity(intent);
                    break;
                }
                case 5: {
                    Context context = owner.this$0.requireContext();
                    VisiblePartner visiblePartner = this.partner;
                    // Shows the partner's own fields followed by the wrapper's fields, with the
                    // wrapper's "partner" field left out so it is not listed twice.
                    UtilsKt.showFieldsPopup(context, CollectionsKt.plus(UtilsKt.toFieldPairs(visiblePartner.partner),
                            UtilsKt.toFieldPairs(visiblePartner, CollectionsKt.listOf("partner"))));
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
