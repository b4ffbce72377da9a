/*
 * Carries out the item picked from the partner menu. The dialog passes an item code, which is
 * mapped to a PartnerMenuItem and dispatched by ordinal. Pin and unpin toggle the pinned flag on
 * the drawer view model's coroutine scope, and delete puts the list into edit mode. Block opens
 * the block dialog, memo opens the memo editor, and info shows the partner's fields in a popup.
 * All work goes through the MainActivity, reached via the observer held in the activity field.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.main.MainActivity;
import ai.telvabex.vito.ui.memo.MemoEditActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import app.ui.BaseActivity;
import app.util.UtilsKt;
import app.visible.model.VisibleRecord;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PartnerMenuHandler extends Lambda implements Function1 {
    public final PartnerListObserver activity;
    public final Partner partner;
    public final VisibleRecord record;

    public PartnerMenuHandler(PartnerListObserver partnerListObserver, Partner partner, VisibleRecord visibleRecord) {
        super(1);
        this.activity = partnerListObserver;
        this.partner = partner;
        this.record = visibleRecord;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // An unknown code gives null, and the tap then does nothing but return Unit.
        PartnerMenuItem item = PartnerMenuItem.Companion.findByCode(intValue);
        if (item != null) {
            int ordinal = item.ordinal();
            // Ordinals follow PartnerMenuItem's declaration order: 0 PIN, 1 UNPIN, 2 DELETE, 3
            // BLOCK, 4 MEMO, 5 INFO.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    VisibleRecord visibleRecord = this.record;
                    // When the menu carries a record, that record's id is passed to edit mode;
                    // otherwise the partner's id is, and the logged event name tells the two cases
                    // apart.
                    if (visibleRecord != null) {
                        this.activity.activity.logEvent("partner_record_delete");
                        this.activity.activity.getDrawerViewModel().setEditMode(true, visibleRecord.id);
                    } else {
                        this.activity.activity.logEvent("partner_delete");
                        this.activity.activity.getDrawerViewModel().setEditMode(true, this.partner.id);
                    }
                } else if (ordinal == 3) {
                    this.activity.activity.showBlockPartnerDialog(this.partner, "long_tap");
                } else if (ordinal == 4) {
                    this.activity.activity.logEvent("partner_edit_memo");
                    Activity host = this.activity.activity;
                    Intent intent = new Intent(this.activity.activity, MemoEditActivity.class);
                    intent.putExtra("partner_id", this.partner.id);
                    host.startActivity(intent);
                } else if (ordinal == 5) {
                    UtilsKt.showFieldsPopup(this.activity.activity, UtilsKt.toFieldPairs(this.partner, EmptyList.INSTANCE));
                }
            } else {
                // pin and unpin both toggle the current pinned state
                BaseActivity base = this.activity.activity;
                Bundle bundle = new Bundle();
                // The logged flag is the state after the toggle, e.g. a partner whose pinned is
                // false is logged with pinned true.
                bundle.putBoolean("pinned", !this.partner.pinned);
                base.logEvent("partner_pin", bundle);
                MainListViewModel drawerViewModel = this.activity.activity.getDrawerViewModel();
                Partner partner2 = this.partner;
                // The toggle runs in the view model's scope, not inside this dialog callback.
                BuildersKt.launch(ViewModelKt.getViewModelScope(drawerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TogglePinContinuation(drawerViewModel, partner2).invoke(continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
