/*
 * Carries a PartnerDao call across suspension: the resume result, a label, two saved arguments and
 * the dao. On resume it hands itself back to PartnerDaoDefaults.savePartner.
 */
package app.data.dao;

import app.data.dao.PartnerDaoDefaults;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ai.telvabex.vito.data.source.local.PartnerDao$DefaultImpls",
    f = "PartnerDao.kt", l = {110, 117}, m = "upsertWithServerPartner")
public final class UpsertWithServerPartnerContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public Object arg1;

    public Object arg2;

    public final PartnerDao owner;

    public UpsertWithServerPartnerContinuation(PartnerDao owner,
                                               Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set first; the two data arguments are passed as null, with this
        // continuation as the only real argument.
        this.label |= Integer.MIN_VALUE;
        return PartnerDaoDefaults.savePartner(null, null, this);
    }
}
