/*
 * One callback class holds three status-banner actions, chosen by the action type given at
 * construction. Type 0 logs a network notice event and marks the banner dismissed in the main view
 * model. Type 1 opens the network settings screen. Type 2 marks the banner dismissed without
 * logging.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;
import ai.telvabex.vito.ui.settings.NetSettingActivity;

import android.content.Intent;

import app.ui.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannerAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Held as a plain object and cast to BannerStateObserver in every branch, so only that
     * observer may be passed in; any other type fails with ClassCastException when invoked.
     */
    public final Object observer;
    public final int actionType;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.actionType;
        if (i == 0) {
            ((BannerStateObserver) this.observer).activity.logEvent("network_notice");
            MainActivity mainActivity = ((BannerStateObserver) this.observer).activity;
            MainActivity.Companion companion = MainActivity.Companion;
            mainActivity.getMainViewModel().isBannerDismissed.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        } else if (i == 1) {
            MainActivity mainActivity2 = ((BannerStateObserver) this.observer).activity;
            Intent intent = new Intent(((BannerStateObserver) this.observer).activity, NetSettingActivity.class);
            intent.setFlags(536870912);
            mainActivity2.startActivity(intent);
            return Unit.INSTANCE;
        } else if (i == 2) {
            MainActivity mainActivity3 = ((BannerStateObserver) this.observer).activity;
            MainActivity.Companion companion2 = MainActivity.Companion;
            mainActivity3.getMainViewModel().isBannerDismissed.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }

    public BannerAction(int i, Object obj) {
        super(0);
        this.actionType = i;
        this.observer = obj;
    }
}
