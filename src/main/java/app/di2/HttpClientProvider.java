package app.di2;

import app.local.prefs.TusUrlStorage;

/**
 * Builds the client from the preferences of the shared TusUrlStorage instance.
 */
public final class HttpClientProvider extends h0.w.c.l implements h0.w.b.p {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    public HttpClientProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        TusUrlStorage tusUrlStorage = TusUrlStorage.instance;
        return new g0.b.a.a.a(tusUrlStorage.getPreferences());
    }
}
