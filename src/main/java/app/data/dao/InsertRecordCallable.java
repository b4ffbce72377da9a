/*
 * Runs one Record insert through RecordDaoImpl's insertion adapter inside a database transaction
 * and returns the new row id as a Long.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.Record;

import java.util.concurrent.Callable;

public class InsertRecordCallable implements Callable {
    public final RecordDaoImpl dao;
    public final Record record;

    public InsertRecordCallable(RecordDaoImpl dao, Record record) {
        this.dao = dao;
        this.record = record;
    }

    public Object call() throws Exception {
        dao.__db.beginTransaction();
        try {
            Long recordId = dao.__insertionAdapterOfRecord.insertAndReturnId(record);
            // This line is reached only if the insert did not throw. The endTransaction call in
            // finally rolls back any transaction that was not marked successful.
            dao.__db.setTransactionSuccessful();
            return recordId;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
