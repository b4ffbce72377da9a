/*
 * Declares the Room database's public surface as nine abstract accessors, one per DAO. The
 * concrete subclass implements each one by building the DAO against the same database and caching
 * it. getRecordSearchDao returns a CountDataSource rather than a type named after searching.
 */
package ai.telvabex.vito.data.source.local;

import app.data.dao.BaseTranscriptDao;
import app.data.dao.BillRequestDao;
import app.data.dao.CountDataSource;
import app.data.dao.PartnerDao;
import app.data.dao.PartnerSummaryDao;
import app.data.dao.RecordCloudDao;
import app.data.dao.RecordDao;
import app.data.dao.RecordExtraDao;
import app.data.dao.VisibleRecordDao;

import androidx.room.RoomDatabase;

public abstract class VitoDatabase extends RoomDatabase {
    public abstract RecordDao getRecordDao();

    public abstract PartnerDao getPartnerDao();

    public abstract BaseTranscriptDao getTranscriptDao();

    public abstract RecordExtraDao getRecordExtraDao();

    public abstract RecordCloudDao getRecordCloudDao();

    public abstract BillRequestDao getBillRequestDao();

    public abstract VisibleRecordDao getVisibleRecordDao();

    public abstract PartnerSummaryDao getPartnerSummaryDao();

    public abstract CountDataSource getRecordSearchDao();
}
