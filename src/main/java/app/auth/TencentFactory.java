/*
 * Koin definition lambda that creates the Tencent SDK instance from an app id string resource, the
 * Android application and a fixed authorities string.
 */
package app.auth;

import android.app.Application;

import com.mingchuangyi.sujibao.R;
import com.tencent.tauth.Tencent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class TencentFactory extends Lambda implements Function2 {

    public static final TencentFactory INSTANCE = new TencentFactory();

    public TencentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The app id is read from resources at each resolution, not stored in code.
        String appId = ModuleExtKt.androidApplication(scope).getString(R.string.qq_app_id);
        Application application = ModuleExtKt.androidApplication(scope);
        // createInstance sets the authorities only when creation succeeds; otherwise null is
        // returned after logging.
        Tencent tencent = Tencent.createInstance(appId, application, "org.example.notes.files");
        // The created instance is returned without further checks; no login or session setup
        // happens here.
        return tencent;
    }
}
