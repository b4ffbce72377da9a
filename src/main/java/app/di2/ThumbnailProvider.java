package app.di2;

import app.billing.data.UserRepository;
import app.ui.LinkJobHandler;

/**
 * Returns a new LinkJobHandler given the user repository resolved from the scope, despite the
 * class name.
 */
public final class ThumbnailProvider extends h0.w.c.l implements h0.w.b.p {
    public static final ThumbnailProvider INSTANCE = new ThumbnailProvider();

    public ThumbnailProvider() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object it) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a params = (k0.c.c.k.a) it;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(params, "it");
        return new LinkJobHandler((UserRepository) scope.b(h0.w.c.z_2.a(UserRepository.class), null, null));
    }
}
