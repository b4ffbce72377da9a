/*
 * Koin definition lambda that builds a ChinaAppDelegate from the Android application together with
 * the Tencent and IWXAPI instances resolved from the scope.
 */
package app.auth;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class WechatSessionFactory extends Lambda implements Function2 {

    public static final WechatSessionFactory INSTANCE = new WechatSessionFactory();
    public WechatSessionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The Tencent and IWXAPI lookups need their own definitions in the container; if either is
        // missing, get throws before the delegate is built.
        return new ChinaAppDelegate(ModuleExtKt.androidApplication(scope), (Tencent) scope.get(Reflection.getOrCreateKotlinClass(Tencent.class), null, null), (IWXAPI) scope.get(Reflection.getOrCreateKotlinClass(IWXAPI.class), null, null));
    }
}
