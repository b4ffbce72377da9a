/*
 * Reads a partner summary for one id from the local DAO, scoped by the value that
 * SecureLocalUserPrefs.getServicedFrom2 returns at call time.
 */
package app.billing.data;

import app.data.dao.PartnerSummaryDao;
import app.visible.model.VisiblePartner;
import app.local.prefs.SecureLocalUserPrefs;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BillRepository {
    public static final BillRepositoryCompanion Companion = new BillRepositoryCompanion(null);
    public final PartnerSummaryDao local;

    public BillRepository(PartnerSummaryDao recordDao2) {
        Intrinsics.checkNotNullParameter(recordDao2, "local");
        this.local = recordDao2;
    }

    /**
     * Suspend-style call: the result, or a suspension marker, comes straight back from getSummary.
     * The pref is read afresh on every call.
     */
    public final Object fetchBill(long j, Continuation<? super VisiblePartner> dVar) {
        return this.local.getSummary(SecureLocalUserPrefs.INSTANCE.getServicedFrom2(), j, dVar);
    }

    public static final class BillRepositoryCompanion {
        public BillRepositoryCompanion(DefaultConstructorMarker gVar) {
        }
    }
}
