package app.di2;

import app.settings.menu.PinEntryViewModel;

/**
 * Factory that builds a new PinEntryViewModel each time and takes no parameters.
 */
public final class ReviewStoreFactory extends h0.w.c.l implements h0.w.b.p {
    public static final ReviewStoreFactory INSTANCE = new ReviewStoreFactory();

    public ReviewStoreFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        return new PinEntryViewModel();
    }
}
