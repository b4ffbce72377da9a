/*
 * Koin definition lambda that creates the WeChat SDK API object for the app id in a string
 * resource and registers that app id with it before returning.
 */
package app.auth;

import com.mingchuangyi.sujibao.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class WechatApiProvider extends Lambda implements Function2 {

    public static final WechatApiProvider INSTANCE = new WechatApiProvider();

    public WechatApiProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiverO, Object paramO) {
        Scope scope = (Scope) receiverO;
        DefinitionParameters parameters = (DefinitionParameters) paramO;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The third argument, true, asks the factory to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(ModuleExtKt.androidApplication(scope), ModuleExtKt.androidApplication(scope).getString(R.string.wechat_app_id), true);
        // registerApp must follow creation; the app id is read from resources again, so both calls
        // use the same string.
        api.registerApp(ModuleExtKt.androidApplication(scope).getString(R.string.wechat_app_id));
        return api;
    }
}
