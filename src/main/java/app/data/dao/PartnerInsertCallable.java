/*
 * Inserts one partner through the owning PartnerDaoImpl's insertion adapter inside its own
 * transaction and returns the row id that insertAndReturnId reports; if the insert throws,
 * setTransactionSuccessful is skipped and endTransaction rolls it back.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.Partner;

import java.util.concurrent.Callable;

public class PartnerInsertCallable implements Callable<Long> {
    public final PartnerDaoImpl owner;
    public final Partner partner;

    public PartnerInsertCallable(PartnerDaoImpl _this, Partner partner) {
        owner = _this;
        this.partner = partner;
    }

    @Override
    public Long call() throws Exception {
        owner.database.beginTransaction();
        try {
            long result = owner.insertAdapter.insertAndReturnId(partner);
            owner.database.setTransactionSuccessful();
            return result;
        } finally {
            owner.database.endTransaction();
        }
    }
}
