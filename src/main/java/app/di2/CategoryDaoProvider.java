package app.di2;

import ai.telvabex.vito.data.source.local.VitoDatabase;

/**
 * Definition lambda of arity two that returns the category DAO taken from the database instance
 * resolved in the calling scope.
 */
public final class CategoryDaoProvider extends h0.w.c.l implements h0.w.b.p {
    public static final CategoryDaoProvider INSTANCE = new CategoryDaoProvider();

    public CategoryDaoProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        // Each call asks the scope for the database, so the DAO's lifetime follows that database
        // definition.
        return ((VitoDatabase) scope.b(h0.w.c.z_2.a(VitoDatabase.class), null, null)).category();
    }
}
