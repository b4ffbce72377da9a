package app.di2;

/**
 * Definition lambda that builds a new RecordsQueryFactory bound to the calling scope on every
 * resolution.
 */
public final class SessionManagerProvider extends h0.w.c.l implements h0.w.b.p {
    public static final SessionManagerProvider INSTANCE = new SessionManagerProvider();

    public SessionManagerProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new RecordsQueryFactory(scope);
    }
}
