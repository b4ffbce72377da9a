/*
 * Acts on an item chosen from a partner's menu in the search list. invoke maps the integer code to
 * a PartnerMenuItem and branches on its ordinal. Ordinals 0 and 1 toggle the partner's pin, 4
 * opens memo editing for the partner, and 5 shows the partner's fields in a popup. Codes that
 * match no item, and any other ordinals, do nothing. All work goes through the owning fragment:
 * its event logging, its view model and its activity launching.
 */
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
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PartnerMenuClick extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final SearchListFragment owner;

    public final VisiblePartner partner;

    public PartnerMenuClick(SearchListFragment partnerMenuCallback, VisiblePartner visiblePartner) {
        super(1);
        this.owner = partnerMenuCallback;
        this.partner = visiblePartner;
    }

    @Override
    public Unit invoke(Integer arg) {
        int code = ((Number) arg).intValue();
        // A null lookup result makes the call a no-op.
        PartnerMenuItem menuItem = PartnerMenuItem.Companion.findByCode(code);
        if (menuItem != null) {
            switch (menuItem.ordinal()) {
                case 0:
                case 1: {
                    BaseFragment baseFragment = owner;
                    Bundle bundle = new Bundle();
                    // The logged flag is the state the pin is about to take, which is the negation
                    // of the current one.
                    bundle.putBoolean("pinned", !partner.partner.pinned);
                    baseFragment.logEvent("partner_pin", bundle);
                    SearchListViewModel viewModel = owner.getViewModel();
                    // The toggle runs as a coroutine in the view model's scope, so its lifetime
                    // follows the view model rather than the fragment.
                    Function2<CoroutineScope, Continuation<? super Unit>, Object> togglePin = (scope, continuation) -> TogglePinCoroutineKt.togglePinCoroutine(viewModel.getPartnerRepo(), partner, continuation);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, togglePin);
                    // launch does not wait for the coroutine, so the current query is re-run right
                    // after the toggle starts.
                    owner.getViewModel().onQueryChanged(owner.getViewModel().getCurrentQuery());
                    break;
                }
                case 4: {
                    owner.logEvent("partner_edit_memo");
                    Fragment fragment = owner;
                    Intent intent = new Intent(owner.getContext(), MemoEditActivity.class);
                    // The memo editor receives the partner's id under the "partner_id" extra.
                    intent.putExtra("partner_id", partner.partner.id);
                    fragment.startActivity(intent);
                    break;
                }
                case 5: {
                    Context context = owner.requireContext();
                    VisiblePartner visiblePartner = this.partner;
                    // The popup lists the partner's own field pairs, followed by those of the
                    // VisiblePartner wrapper built with a list naming "partner".
                    UtilsKt.showFieldsPopup(context, CollectionsKt.plus(UtilsKt.toFieldPairs(visiblePartner.partner),
                            UtilsKt.toFieldPairs(visiblePartner, CollectionsKt.listOf("partner"))));
                    break;
                }
            }
        }
        // Always returns Unit, giving the caller no signal of whether any branch ran.
        return Unit.INSTANCE;
    }
}
