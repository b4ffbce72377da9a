package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;

/**
 * Definition lambda that returns the recordSearch DAO from the database resolved in the calling
 * scope, despite the class name.
 */
public final class CallDaoProvider extends h0.w.c.l implements h0.w.b.p {
    public static final CallDaoProvider INSTANCE = new CallDaoProvider();

    public CallDaoProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return ((VitoDatabase) scope.b(h0.w.c.z_2.a(VitoDatabase.class), null, null)).recordSearch();
    }
}
