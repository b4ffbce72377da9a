package ai.telvabex.vito.ui.eldelin;

import android.content.ComponentCallbacks;

import app.controller.ChinaBillingClient;

import h0.w.b.Function0;
import h0.w.c.Lambda;
import h0.w.c.Reflection;

/**
 * Koin에서 ChinaBillingClient 인스턴스를 가져오는 lazy 초기화 함수입니다.
 */
public final class PaymentManagerProvider extends Lambda implements Function0 {

    /**
     * This receiver is used for the lookup. The qualifier and parameters given to the constructor
     * are not stored, so invoke() always asks with nulls for both.
     */
    public final ComponentCallbacks $this_inject;

    @Override
    public final Object invoke() {
        return e0.l.c.f.a.W0($this_inject).b(Reflection.a(ChinaBillingClient.class), null, null);

    }

    public PaymentManagerProvider(ComponentCallbacks $receiver, k0.c.c.l.a qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = $receiver;
    }
}
