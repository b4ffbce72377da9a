/*
 * Supplies the ChinaBillingClient from the Koin container of the given component when invoked.
 * EldeLinConfirmActivity wraps it in a synchronized lazy so the lookup runs once per activity.
 */
package ai.telvabex.vito.ui.eldelin;

import android.content.ComponentCallbacks;

import app.controller.ChinaBillingClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Koin에서 ChinaBillingClient 인스턴스를 가져오는 lazy 초기화 함수입니다.
 */
public final class PaymentManagerProvider extends Lambda implements Function0 {

    public final ComponentCallbacks $this_inject;

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin($this_inject).get(Reflection.getOrCreateKotlinClass(ChinaBillingClient.class), null, null);

    }

    /**
     * Only the receiver is kept; the qualifier and parameters are accepted but ignored, and invoke
     * looks up with null for both.
     */
    public PaymentManagerProvider(ComponentCallbacks $receiver, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = $receiver;
    }
}
