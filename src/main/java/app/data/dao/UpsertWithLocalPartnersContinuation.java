/*
 * Suspended state for a PartnerDao call: the resume result, a label, two saved arguments and the
 * owning dao. invokeSuspend re-enters PartnerDaoDefaults.syncPartners with it.
 */
package app.data.dao;

import app.data.dao.PartnerDaoDefaults;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ai.telvabex.vito.data.source.local.PartnerDao$DefaultImpls",
    f = "PartnerDao.kt", l = {151}, m = "upsertWithLocalPartners")
public final class UpsertWithLocalPartnersContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public Object arg1;

    public Object arg2;

    public final PartnerDao owner;

    public UpsertWithLocalPartnersContinuation(PartnerDao owner,
                                               Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's top bit; both data arguments go in as null, and this continuation is the
        // only real argument.
        this.label |= Integer.MIN_VALUE;
        return PartnerDaoDefaults.syncPartners(null, null, this);
    }
}
