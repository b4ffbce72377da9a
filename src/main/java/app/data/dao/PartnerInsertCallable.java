package app.data.dao;

import ai.telvabex.vito.data.model.Partner;

import java.util.concurrent.Callable;

public class PartnerInsertCallable implements Callable {
    public final PartnerDao2 owner;
    public final Partner partner;

    public PartnerInsertCallable(PartnerDao2 _this, Partner partner) {
        owner = _this;
        this.partner = partner;
    }

    @Override
    public Object call() throws Exception {
        // Wraps the insert in a transaction so the id is returned only after a commit.
        owner.database.c();
        try {
            // Returns the row id the insert adapter reports for the new partner.
            long result = owner.insertAdapter.g(partner);
            owner.database.m();
            return result;
        } finally {
            owner.database.g();
        }
    }
}
