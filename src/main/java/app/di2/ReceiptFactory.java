package app.di2;

import app.billing.data.PartnerRepository;
import app.settings.menu.SettingsMenuViewModel;

/**
 * Builds a SettingsMenuViewModel with the PartnerRepository found in the scope.
 */
public final class ReceiptFactory extends h0.w.c.l implements h0.w.b.p {
    public static final ReceiptFactory INSTANCE = new ReceiptFactory();

    public ReceiptFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        k0.c.c.k.a parameters = (k0.c.c.k.a) params;
        h0.w.c.k.e(scope, "$receiver");
        h0.w.c.k.e(parameters, "it");
        return new SettingsMenuViewModel((PartnerRepository) scope.b(h0.w.c.z_2.a(PartnerRepository.class), null, null));
    }
}
