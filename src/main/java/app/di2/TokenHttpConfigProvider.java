package app.di2;

/**
 * Builds the token-aware HTTP config, enables the base flag and attaches the URL store resolved
 * from the scope.
 */
public final class TokenHttpConfigProvider extends h0.w.c.l implements h0.w.b.p {
    public static final TokenHttpConfigProvider INSTANCE = new TokenHttpConfigProvider();

    public TokenHttpConfigProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        g0.b.b.a.d tokenHttpConfig = new TokenHttpConfig();
        g0.b.b.a.g urlStore = (g0.b.b.a.g) scope.b(h0.w.c.z_2.a(g0.b.b.a.g.class), null, null);
        tokenHttpConfig.b = true;
        tokenHttpConfig.c_5 = urlStore;
        return tokenHttpConfig;
    }
}
