package app.data.dao;

import ai.telvabex.vito.data.model.Partner;

import androidx.lifecycle.LiveData;

import app.visible.model.PartnerNameMapping;

import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style access to partners; each method takes a continuation and returns its result
 * through it.
 */
public interface PartnerDao {

    Object upsertLocalPartners(List<Partner> partners, Continuation<? super Unit> continuation);

    Object updateFlag(long id, boolean use, Continuation<? super Unit> continuation);

    Object clearAll(Continuation<? super Unit> continuation);

    Object upsertServerPartners(List<Partner> partners, Continuation<? super Unit> continuation);


    Object getAllLocalInfo(Continuation<? super List<PartnerNameMapping>> continuation);

    /**
     * Parameter order differs from updateLocalInfo below, so callers must match each position by
     * name, not by habit.
     */
    Object updateWithLocalInfo(String name, String memo, String phone, String oldName, String key, Continuation<? super Integer> continuation);

    /**
     * Takes oldName first, then name, phone and memo, unlike updateWithLocalInfo.
     */
    Object updateLocalInfo(String oldName, String name, String phone, String memo, Continuation<? super Unit> continuation);


    Object getAllActive(Continuation<? super List<Partner>> continuation);

    Object getById(long id, Continuation<? super Partner> continuation);

    Object getByKey(String key, Continuation<? super Partner> continuation);

    Object getByPhone(String phone, Continuation<? super Partner> continuation);

    Object getByServerId(String serverId, Continuation<? super Partner> continuation);

    Object getAll(Continuation<? super List<Partner>> continuation);

    Object getAllIds(Continuation<? super List<Long>> continuation);

    Object getAllByIds(Set<String> set, Continuation<? super List<Partner>> continuation);

    Object updatePartner(Partner partner, Continuation<? super Unit> continuation);

    Object deleteByIds(List<Long> ids, Continuation<? super Unit> continuation);

    Object deleteLocalByIds(List<Long> ids, Continuation<? super Unit> continuation);

    /**
     * phoneHash is passed as a number, not the raw phone string.
     */
    Object insertPartner(String name, long phoneHash, Partner.PartnerStatus status, List<? extends Partner.Memo> memo,
                         Date new_last_use, Continuation<? super Integer> continuation);

    Object getAllByQuery(String query, Continuation<? super List<Partner>> continuation);

    Object getAllByName(String name, Continuation<? super List<Partner>> continuation);

    /**
     * Unlike the other methods, this one is observed and pushes new lists as the data changes, not
     * a single suspend result.
     */
    LiveData<List<Partner>> observeAll();


}
