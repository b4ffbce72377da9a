/*
 * For each emitted Triple of partner, optional visible record and menu list, shows
 * PartnerMenuDialog titled with the partner's display name; the item the user picks goes to a
 * PartnerMenuHandler bound to that same partner and record.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.ui.main.MainActivity;

import androidx.lifecycle.Observer;

import app.logging.PartnerMenuDialog;
import app.visible.model.VisibleRecord;

import java.util.List;

import kotlin.Triple;

public final class PartnerListObserver<T> implements Observer<T> {
    public final MainActivity activity;

    public PartnerListObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(T obj) {
        Triple triple = (Triple) obj;
        Partner partner = (Partner) triple.getFirst();
        VisibleRecord visibleRecord = (VisibleRecord) triple.getSecond();
        List list = (List) triple.getThird();
        PartnerMenuDialog.INSTANCE.show(this.activity, this.activity.getSupportFragmentManager(), Partner.displayName(partner, false, 1), list, new PartnerMenuHandler(this, partner, visibleRecord));
    }
}
