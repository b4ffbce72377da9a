package app.di2;

/**
 * Definition lambda that returns a new TusUploadCreator holding the calling scope, used later to
 * resolve uploads.
 */
public final class TusUploadCreatorProvider extends h0.w.c.l implements h0.w.b.p {
    public static final TusUploadCreatorProvider INSTANCE = new TusUploadCreatorProvider();

    public TusUploadCreatorProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new TusUploadCreator(scope);
    }
}
