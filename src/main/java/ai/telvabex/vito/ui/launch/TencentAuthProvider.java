package ai.telvabex.vito.ui.launch;

import android.content.ComponentCallbacks;

import e0.m.e.c_2;

import h0.w.b.Function0;
import h0.w.c.Lambda;
import h0.w.c.Reflection;

/**
 * Koin에서 QQ 로그인 SDK 객체를 가져오는 lazy 초기화 함수입니다.
 */
public final class TencentAuthProvider extends Lambda implements Function0 {

    /**
     * Receiver for the lookup. The qualifier and parameters given to the constructor are not kept,
     * so invoke() always passes null for both.
     */
    public final ComponentCallbacks $this_inject;

    @Override
    public final Object invoke() {
        return e0.l.c.f.a.W0($this_inject)
                .b(Reflection.a(c_2.class), null, null);
    }

    public TencentAuthProvider(ComponentCallbacks $receiver, k0.c.c.l.a qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = $receiver;

    }
}
