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

    /**
     * Stores the partners the server answered: writes their server id, status and memos to the
     * partner with the same uid, adding those not stored yet.
     */
    Object upsertLocalPartners(List<Partner> partners, Continuation<? super Unit> continuation);

    Object updateFlag(long id, boolean pinned, Continuation<? super Unit> continuation);

    Object clearAll(Continuation<? super Unit> continuation);

    /**
     * Stores the partners found on the phone: writes their name, number and photo to the partner
     * with the same uid, adding those not stored yet under a negative (local) id.
     */
    Object upsertServerPartners(List<Partner> partners, Continuation<? super Unit> continuation);


    Object getAllLocalInfo(Continuation<? super List<PartnerNameMapping>> continuation);

    /**
     * Parameter order differs from updateLocalInfo below, so callers must match each position by
     * name, not by habit. Completes with the number of rows changed.
     */
    Object updateWithLocalInfo(String uid, String number, String name, String photo, String localNumber, Continuation<? super Integer> continuation);

    /**
     * Takes uid first, then name, number and photo, unlike updateWithLocalInfo; adds the partner
     * when no row has this uid.
     */
    Object updateLocalInfo(String uid, String name, String number, String photo, Continuation<? super Unit> continuation);


    Object getAllActive(Continuation<? super List<Partner>> continuation);

    Object getById(long id, Continuation<? super Partner> continuation);

    Object getByKey(String uid, Continuation<? super Partner> continuation);

    Object getByPhone(String name, Continuation<? super Partner> continuation);

    Object getByServerId(String number, Continuation<? super Partner> continuation);

    Object getAll(Continuation<? super List<Partner>> continuation);

    Object getAllIds(Continuation<? super List<Long>> continuation);

    Object getAllByIds(Set<String> set, Continuation<? super List<Partner>> continuation);

    Object updatePartner(Partner partner, Continuation<? super Unit> continuation);

    Object markDeletedByIds(List<Long> ids, Continuation<? super Unit> continuation);

    Object deleteLocalByIds(List<Long> ids, Continuation<? super Unit> continuation);

    /** Removes the partner with this server id, one the server reports deleted. */
    Object deleteById(long id, Continuation<? super Unit> continuation);

    /**
     * Completes with the new row id, or -1 when a partner with this id or uid is already stored.
     */
    Object insert(Partner partner, Continuation<? super Long> continuation);

    Object insertPartner(String uid, long id, Partner.PartnerStatus status, List<? extends Partner.Memo> memo,
                         Date updatedAt, Continuation<? super Integer> continuation);

    /**
     * Writes the new id, status, memos and updatedAt for uid unless the stored row is newer.
     * Completes with the number of rows changed.
     */
    Object updateStatusAndMemos(String uid, long id, Partner.PartnerStatus status, List<? extends Partner.Memo> memos,
                                Date updatedAt, Continuation<? super Integer> continuation);

    Object getAllByQuery(String query, Continuation<? super List<Partner>> continuation);

    Object getAllByName(String name, Continuation<? super List<Partner>> continuation);

    /** Partners with a memo matching the LIKE pattern, for the memo editor's suggestions. */
    Object findByMemo(String memo, Continuation<? super List<Partner>> continuation);

    /**
     * Unlike the other methods, this one is observed and pushes new lists as the data changes, not
     * a single suspend result.
     */
    LiveData<List<Partner>> observeAll();


}
