package app.di2;

/**
 * Returns the shared API service from ApiModule instead of building a new object.
 */
public final class TimerFactory extends h0.w.c.l implements h0.w.b.p {
    public static final TimerFactory INSTANCE = new TimerFactory();

    public TimerFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        return ApiModule.getApiService();
    }
}
