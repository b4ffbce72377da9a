package app.billing.data;

import app.data.dao.CountDataSource;

import h0.w.c.g;
import h0.w.c.k;

public final class PartnerLocalWrapper {
    public static final PartnerLocalWrapperCompanion Companion = new PartnerLocalWrapperCompanion(null);
    /**
     * Held for use by callers; this class adds no behaviour of its own.
     */
    public final CountDataSource local;

    public PartnerLocalWrapper(CountDataSource countDataSource) {
        k.e(countDataSource, "local");
        this.local = countDataSource;
    }

    public static final class PartnerLocalWrapperCompanion {
        public PartnerLocalWrapperCompanion(g gVar) {
        }
    }
}
