package unnamed;

import o.s.v0;
import o.s.w0;

/**
 * Supplies a view-model store wrapper for the owner; kind selects the branch and any value other
 * than 0 or 1 throws.
 */
public final class KoinViewModelFactory extends h0.w.c.l implements h0.w.b.a {
    public final int kind;
    public final Object owner;

    public KoinViewModelFactory(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // h0.w.b.a
    public final Object e() {
        // Both cases build the same wrapper from the owner's viewModelStore.
        switch (this.kind) {
            case 0:
                w0 viewModelStoreOwner = (w0) this.owner;
                h0.w.c.k.e(viewModelStoreOwner, "storeOwner");
                v0 viewModelStore = viewModelStoreOwner.z();
                h0.w.c.k.d(viewModelStore, "storeOwner.viewModelStore");
                return new k0.c.b.a.a(viewModelStore, null, 2);
            case 1:
                w0 viewModelStoreOwner2 = (w0) this.owner;
                h0.w.c.k.e(viewModelStoreOwner2, "storeOwner");
                v0 viewModelStore2 = viewModelStoreOwner2.z();
                h0.w.c.k.d(viewModelStore2, "storeOwner.viewModelStore");
                return new k0.c.b.a.a(viewModelStore2, null, 2);
            default:
                throw null;
        }
    }
}
