package ai.telvabex.vito.ui.launch;

import android.content.ComponentCallbacks;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import h0.w.b.Function0;
import h0.w.c.Lambda;
import h0.w.c.Reflection;

/**
 * Koin에서 IWXAPI 인스턴스를 가져오는 lazy 초기화 함수입니다.
 */
public final class WxApiProvider extends Lambda implements Function0 {

    /**
     * This receiver drives the lookup. Because the constructor drops its qualifier and parameters,
     * every invoke() asks for IWXAPI unqualified.
     */
    public final ComponentCallbacks $this_inject;

    @Override
    public final Object invoke() {
        return e0.l.c.f.a.W0($this_inject)
                .b(Reflection.a(IWXAPI.class), null, null);
    }

    public WxApiProvider(ComponentCallbacks $receiver, k0.c.c.l.a qualifier, Function0 parameters) {
        super(0);
        this.$this_inject = $receiver;
    }


}
