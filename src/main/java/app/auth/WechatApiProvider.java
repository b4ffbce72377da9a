package app.auth;

import com.mingchuangyi.sujibao.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import h0.w.c.k;

import k0.c.c.n.a;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the WeChat API object from the application context and registers it under the same app
 * id.
 */
public final class WechatApiProvider extends Lambda implements Function2 {

    public static final WechatApiProvider INSTANCE = new WechatApiProvider();

    public WechatApiProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiverO, Object paramO) {
        a scope = (a) receiverO;
        k0.c.c.k.a parameters = (k0.c.c.k.a) paramO;
        k.e(scope, "$receiver");
        k.e(parameters, "it");
        IWXAPI api = WXAPIFactory.createWXAPI(e0.l.c.f.a.C(scope), e0.l.c.f.a.C(scope).getString(R.string.wechat_app_id), true);
        // Registration must happen before the API is used for requests.
        api.registerApp(e0.l.c.f.a.C(scope).getString(R.string.wechat_app_id));
        return api;
    }
}
