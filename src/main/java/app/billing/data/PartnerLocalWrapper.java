/*
 * Holds a non-null CountDataSource in its local field and adds no behaviour of its own; the empty
 * companion carries no state.
 */
package app.billing.data;

import app.data.dao.CountDataSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerLocalWrapper {
    public static final PartnerLocalWrapperCompanion Companion = new PartnerLocalWrapperCompanion(null);
    /**
     * Set once by the constructor, which rejects null.
     */
    public final CountDataSource local;

    public PartnerLocalWrapper(CountDataSource countDataSource) {
        Intrinsics.checkNotNullParameter(countDataSource, "local");
        this.local = countDataSource;
    }

    public static final class PartnerLocalWrapperCompanion {
        public PartnerLocalWrapperCompanion(DefaultConstructorMarker gVar) {
        }
    }
}
