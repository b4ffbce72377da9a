/*
 * Koin definition lambda that builds a SamplePartnerRepository. It combines the scope's VitoApi,
 * the static SamplePartnerPrefs instance and the path of the Android cache directory. The caller's
 * parameters are null-checked and then ignored.
 */
package app.di2;

import app.api.error.VitoApi;
import app.billing.data.SamplePartnerRepository;
import app.local.prefs.SamplePartnerPrefs;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CacheStoreFactory extends Lambda implements Function2 {
    public static final CacheStoreFactory INSTANCE = new CacheStoreFactory();

    public CacheStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        VitoApi vitoApi = (VitoApi) scope.get(Reflection.getOrCreateKotlinClass(VitoApi.class), null, null);
        // The prefs object comes from its static instance rather than from the scope, so this
        // definition needs no SamplePartnerPrefs registration.
        SamplePartnerPrefs samplePartnerPrefs = SamplePartnerPrefs.instance;
        // androidContext needs the Koin container to have been started with an Android context;
        // the Kotlin null checks throw if the cache directory or its path is null.
        File cacheDir = ModuleExtKt.androidContext(scope).getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "androidContext().cacheDir");
        String path = cacheDir.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "androidContext().cacheDir.path");
        // The repository receives the directory path as a String, not the File.
        return new SamplePartnerRepository(vitoApi, samplePartnerPrefs, path);
    }
}
