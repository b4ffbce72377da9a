/*
 * Holds the suspended state of a PartnerDao upsert: the result it resumes with, a label, five
 * saved arguments and the dao it runs on. Resuming re-enters PartnerDaoDefaults.registerPartner
 * with this object.
 */
package app.data.dao;

import app.data.dao.PartnerDaoDefaults;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ai.telvabex.vito.data.source.local.PartnerDao$DefaultImpls",
    f = "PartnerDao.kt", l = {136, 145}, m = "upsertWithLocalInfo")
public final class UpsertWithLocalInfoContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public Object arg1;

    public Object arg2;

    public Object arg3;

    public Object arg4;

    public Object arg5;

    public final PartnerDao owner;

    public UpsertWithLocalInfoContinuation(PartnerDao owner,
                                           Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering, and every argument except this
        // continuation is passed as null.
        this.label |= Integer.MIN_VALUE;
        return PartnerDaoDefaults.registerPartner(null, null, null, null, null, this);
    }
}
