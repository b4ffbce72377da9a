/*
 * Declares suspending reads, a batch insert and a full delete for RecordExtra rows. Each method
 * delivers its outcome through the Continuation it is given.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.RecordExtra;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface RecordExtraDao {

    Object getExtrasByPartnerId(long partnerId, Continuation<? super List<RecordExtra>> continuation);
    Object deleteAllExtras(Continuation<? super Unit> continuation);
    Object insertExtras(RecordExtra[] extras, Continuation<? super Unit> continuation);

}
