/*
 * Turns each (record, action) pair from the chat view model into a dialog on the activity. The
 * action's ordinal picks the dialog: 0 shows a coin payback dialog with the partner's display
 * name, 1 shows a record dialog, and 2 logs not_enough_coin and shows a coin shortage dialog. Any
 * other ordinal does nothing.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.ui.chat.PartnerActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.ui.BaseActivity;
import app.ui.dialog.CoinPaybackDialog;
import app.ui.dialog.CoinShortageDialog;
import app.ui.dialog.RecordDialog;
import app.visible.model.VisiblePartner;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import unnamed.NotEnoughCoinAction;

public final class RecordStatusObserver<T> implements Observer {
    public final PartnerActivity activity;

    public RecordStatusObserver(PartnerActivity partnerActivity) {
        this.activity = partnerActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Pair gVar2 = (Pair) obj;
        Record record = (Record) gVar2.getFirst();
        // Ordinals follow the declaration order of RecordAction, so reordering that enum changes
        // which dialog appears.
        int ordinal = ((ChatViewModel.RecordAction) gVar2.getSecond()).ordinal();
        String partnerName = null;
        if (ordinal == 0) {
            PartnerActivity partnerActivity = this.activity;
            PartnerActivity.Companion companion = PartnerActivity.Companion;
            VisiblePartner value = partnerActivity.getChatViewModel().partner.getValue();
            // If the partner has not been set yet, the dialog gets a null name.
            String name = value != null ? value.getPartnerDisplayName() : partnerName;
            new CoinPaybackDialog(name, record).show(this.activity.getSupportFragmentManager(), "trans_done_short_record");
        } else if (ordinal == 1) {
            new RecordDialog(record).show(this.activity.getSupportFragmentManager(), "record_own_done");
        } else if (ordinal == 2) {
            this.activity.logEvent("not_enough_coin");
            FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            // Two handlers, built with indexes 0 and 1 around this observer, become the dialog's
            // onGotoEldeLin and cancel callbacks.
            NotEnoughCoinAction notEnoughCoinAction = new NotEnoughCoinAction(0, this);
            NotEnoughCoinAction notEnoughCoinAction2 = new NotEnoughCoinAction(1, this);
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(notEnoughCoinAction, "onGotoEldeLin");
            Intrinsics.checkNotNullParameter(notEnoughCoinAction2, "cancel");
            DialogFragment dialog = new CoinShortageDialog(notEnoughCoinAction, notEnoughCoinAction2);
            // The tag check stops a second shortage dialog from stacking on one already added; the
            // payback and record dialogs have no such check.
            if (fragmentManager.findFragmentByTag("not_enough_coin") == null) {
                dialog.show(fragmentManager, "not_enough_coin");
            }
        }
    }
}
