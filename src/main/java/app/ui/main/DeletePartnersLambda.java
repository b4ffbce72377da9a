/*
 * Callback run when deleting partners is confirmed. It logs the confirmation and copies the list
 * view model's currently selected ids into a list. When there is at least one id, it launches a
 * coroutine in that view model's scope to delete them.
 */
package app.ui.main;

import androidx.lifecycle.ViewModelKt;

import app.ui.BaseFragment;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeletePartnersLambda extends Lambda<Unit> implements Function0<Unit> {
    public final PartnerListFragment owner;

    public DeletePartnersLambda(PartnerListFragment owner2) {
        super(0);
        this.owner = owner2;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        BaseFragment.logEvent$default(this.owner, "partner_del_confirm", null, 2, null);
        PartnerListFragment partnerListFragment = this.owner;
        PartnerListFragment.Companion companion = PartnerListFragment.Companion;
        MainListViewModel listViewModel = partnerListFragment.getListViewModel();
        Set<Long> value = listViewModel.selectedRecordIds.getValue();
        List<Long> list = null;
        // A null or empty selection leaves list null, so nothing is launched. Copying freezes the
        // ids before the coroutine runs, so later selection changes do not alter what gets
        // deleted.
        if (!(value == null || value.isEmpty())) {
            list = CollectionsKt.toList(value);
        }
        if (list != null) {
            final List<Long> ids = list;
            BuildersKt.launch(ViewModelKt.getViewModelScope(listViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteSelectedPartnersCoroutine(listViewModel, ids).run(continuation));
        }
        return Unit.INSTANCE;
    }
}
