package app.di2;

import app.api.error.VitoApi;
import app.billing.data.SamplePartnerRepository;
import app.local.prefs.SamplePartnerPrefs;

import java.io.File;

/**
 * Builds a SamplePartnerRepository with the API, the shared prefs instance and the path of the app
 * cache directory.
 */
public final class CacheStoreFactory extends h0.w.c.l implements h0.w.b.p {
    public static final CacheStoreFactory INSTANCE = new CacheStoreFactory();

    public CacheStoreFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        VitoApi vitoApi = (VitoApi) scope.b(h0.w.c.z_2.a(VitoApi.class), null, null);
        SamplePartnerPrefs samplePartnerPrefs = SamplePartnerPrefs.instance;
        // The path comes from the Android context of the scope, so it depends on the app's cache
        // directory.
        File cacheDir = e0.l.c.f.a.D(scope).getCacheDir();
        h0.w.c.k.d(cacheDir, "androidContext().cacheDir");
        String path = cacheDir.getPath();
        h0.w.c.k.d(path, "androidContext().cacheDir.path");
        return new SamplePartnerRepository(vitoApi, samplePartnerPrefs, path);
    }
}
