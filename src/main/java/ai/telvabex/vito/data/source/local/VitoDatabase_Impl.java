/*
 * Concrete Room database that creates, checks and empties the SQLite schema behind VitoDatabase,
 * and hands out one cached instance of each DAO. createOpenHelper wraps a delegate that does
 * several things: it builds six tables, their indices and the visible_record view at schema
 * version 13; it stores an identity hash in room_master_table; and on each open it compares the
 * live schema with the expected one. createInvalidationTracker tells Room which tables to watch
 * and which tables the view reads. The DAO getters build each implementation lazily and store it
 * in a volatile field. The CREATE statements, the validation descriptions and the hash arguments
 * must always be changed together.
 */
package ai.telvabex.vito.data.source.local;

import android.content.Context;
import android.database.Cursor;

import app.data.dao.BaseTranscriptDao;
import app.data.dao.BillRequestDao;
import app.data.dao.BillRequestDaoImpl;
import app.data.dao.CountDataSource;
import app.data.dao.CountDataSourceImpl;
import app.data.dao.PartnerDao;
import app.data.dao.PartnerDaoImpl;
import app.data.dao.PartnerSummaryDao;
import app.data.dao.PartnerSummaryDaoImpl;
import app.data.dao.RecordCloudDao;
import app.data.dao.RecordCloudDaoImpl;
import app.data.dao.RecordDao;
import app.data.dao.RecordDaoImpl;
import app.data.dao.RecordExtraDao;
import app.data.dao.RecordExtraDaoImpl;
import app.data.dao.TranscriptDaoImpl;
import app.data.dao.VisibleRecordDao;
import app.data.dao.VisibleRecordDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class VitoDatabase_Impl extends VitoDatabase {
    /**
     * Each DAO field starts null and is filled by its getter below. volatile lets a getter's
     * unsynchronized first read see an instance that another thread published inside the
     * synchronized block.
     */
    public volatile BaseTranscriptDao baseTranscriptDao;
    public volatile RecordDao recordDao;
    public volatile RecordExtraDao recordExtraDao;
    public volatile RecordCloudDao recordCloudDao;
    public volatile PartnerDao partnerDao;
    public volatile VisibleRecordDao visibleRecordDao;
    public volatile PartnerSummaryDao partnerSummaryDao;
    public volatile BillRequestDao billRequestDao;
    public volatile CountDataSource recordSearchDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables are registered, so this map stays empty.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
        // visible_record reads exactly these four tables through its joins, so an observer of the
        // view is notified when any of them changes. If the view's FROM or JOIN clauses change,
        // this set must change with them or observers will miss updates.
        HashSet<String> _visibleRecordViews = new HashSet<String>(4);
        _visibleRecordViews.add("records");
        _visibleRecordViews.add("partners");
        _visibleRecordViews.add("record_clouds");
        _visibleRecordViews.add("bill_requests");
        _viewTables.put("visible_record", _visibleRecordViews);
        // The trailing names are the tables the tracker watches, matching the six tables created
        // in createAllTables. The view is not listed here because the map above resolves it to its
        // base tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "transcripts","partners","records","record_extras","record_clouds","bill_requests");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 13 is the schema version that Room compares with the version stored in the file to
        // decide whether to create, migrate or just open it. The two hash strings passed at the
        // end of this constructor call are the identity values that the stored row in
        // room_master_table is checked against.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                SupportSQLiteDatabase frameworkDb = _db;
                // No table declares foreign keys. Links such as record_id and partner_id are plain
                // integer columns, so the schema itself does not stop rows pointing at missing
                // records or partners.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `transcripts` (`id` INTEGER NOT NULL, `partner_id` INTEGER NOT NULL, `record_id` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `status` INTEGER NOT NULL, `dialogs` TEXT NOT NULL, `recDate` INTEGER, `operation` INTEGER, PRIMARY KEY(`id`))");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_transcripts_record_id` ON `transcripts` (`record_id`)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `partners` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `memos` TEXT, `updatedAt` INTEGER NOT NULL, `localNumber` TEXT, `number` TEXT, `photo` TEXT, `pinned` INTEGER NOT NULL, `lastTransUpdateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The unique index makes uid one-per-partner: a plain INSERT of a second partner
                // with an existing uid fails with a constraint error.
                frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_partners_uid` ON `partners` (`uid`)");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_partners_status` ON `partners` (`status`)");
                // Only path, updated_at, title, localPath, mediaID, partnerNumber, partnerName and
                // firstMessages may be NULL. The view's filter depends on mediaID and localPath
                // being nullable.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `partner_id` INTEGER NOT NULL, `path` TEXT, `duration` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `status` INTEGER NOT NULL, `updated_at` INTEGER, `recDate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `buyType` INTEGER NOT NULL, `title` TEXT, `localPath` TEXT, `mediaID` INTEGER, `callLogID` INTEGER NOT NULL, `size` INTEGER NOT NULL, `partnerNumber` TEXT, `partnerName` TEXT, `firstMessages` TEXT, PRIMARY KEY(`id`))");
                // The composite index on (partner_id, recDate) can serve lookups of one partner's
                // records in date order. Column order is part of what validation compares later.
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_records_partner_id_recDate` ON `records` (`partner_id`, `recDate`)");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_records_status` ON `records` (`status`)");
                frameworkDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_records_uid` ON `records` (`uid`)");
                // record_id is the primary key, so each record has at most one extras row.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `record_extras` (`record_id` INTEGER NOT NULL, `partner_id` INTEGER NOT NULL, `feedback` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_record_extras_partner_id` ON `record_extras` (`partner_id`)");
                // recordId is the primary key, so the view's LEFT JOIN on record_clouds adds at
                // most one row per record and never duplicates a record.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `record_clouds` (`recordId` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extension` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`recordId`))");
                // record_id is the primary key here too, so the second LEFT JOIN also keeps one
                // view row per record. r_requestId is NULL when a record has no bill request.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `bill_requests` (`record_id` INTEGER NOT NULL, `request_id` INTEGER NOT NULL, `used_coin` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_bill_requests_request_id` ON `bill_requests` (`request_id`)");
                // The view lists each record with its partner's columns; record columns carry an
                // r_ prefix so they do not collide with partners' own id, uid and status. The
                // inner join keeps only records whose partner has id > 0 and status = 1. Records
                // with status 2, 3 or 5 always pass. Status 0 or 1 passes when mediaID or
                // localPath is set, or the cloud row has status 2. Example: status 0, both paths
                // NULL, no cloud row gives c.status NULL, so it is hidden. Status 4 is always
                // hidden.
                frameworkDb.execSQL("CREATE VIEW `visible_record` AS SELECT\n        p.*,\n        r.id AS r_id,\n        r.uid AS r_uid,\n        r.recDate AS r_recDate,\n        r.duration AS r_duration,\n        r.verified AS r_verified,\n        r.status AS r_status,\n        r.firstMessages AS r_firstMessages,\n        r.buyType AS r_buyType,\n        r.updated_at AS r_updatedAt,\n        br.request_id AS r_requestId\n        FROM\n            records AS r\n            JOIN\n            (SELECT * FROM partners WHERE id > 0 AND status = 1) AS p \n            ON p.id = r.partner_id\n            LEFT JOIN \n            record_clouds AS c \n            ON c.recordId = r.id\n            LEFT JOIN\n            bill_requests AS br\n            ON r.id = br.record_id\n        WHERE ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n        ORDER BY r.recDate DESC");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads row 42 on later opens and compares identity_hash with the identity
                // hash given to RoomOpenHelper. This literal must stay identical to that argument,
                // or Room rejects the file as having a different schema.
                frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60cc3837a101cf2a482ff521b07a38b2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                SupportSQLiteDatabase frameworkDb = _db;
                // Drops the six tables and the view with IF EXISTS so createAllTables can rebuild
                // them from nothing. Room calls this when it recreates the database destructively
                // instead of migrating.
                frameworkDb.execSQL("DROP TABLE IF EXISTS `transcripts`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `partners`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `records`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `record_extras`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `record_clouds`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `bill_requests`");
                frameworkDb.execSQL("DROP VIEW IF EXISTS `visible_record`");
                if (VitoDatabase_Impl.this.mCallbacks != null) {
                    final int _size = VitoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(VitoDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (VitoDatabase_Impl.this.mCallbacks != null) {
                    final int _size = VitoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(VitoDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned and the invalidation tracker is set up before any user
                // callback runs. Callbacks therefore get a connected database whose change
                // tracking already works.
                VitoDatabase_Impl.this.mDatabase = _db;
                VitoDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (VitoDatabase_Impl.this.mCallbacks != null) {
                    final int _size = VitoDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        VitoDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTranscripts = new HashMap<String, TableInfo.Column>(8);
                // Each Column gives, in order: the name, the SQL type, the NOT NULL flag, the
                // position in the primary key (1 for the single key column, 0 otherwise), the
                // default value (none here), and a marker that the column comes from an entity.
                // Any change to the CREATE statement must be mirrored here.
                _columnsTranscripts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTranscripts.put("partner_id", new TableInfo.Column("partner_id", "INTEGER", true, 0, null, 1));
                _columnsTranscripts.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 0, null, 1));
                _columnsTranscripts.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsTranscripts.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsTranscripts.put("dialogs", new TableInfo.Column("dialogs", "TEXT", true, 0, null, 1));
                // recDate and operation are the only nullable columns of transcripts, matching the
                // CREATE statement, where they lack NOT NULL.
                _columnsTranscripts.put("recDate", new TableInfo.Column("recDate", "INTEGER", false, 0, null, 1));
                _columnsTranscripts.put("operation", new TableInfo.Column("operation", "INTEGER", false, 0, null, 1));
                // The expected foreign-key set is empty, so a file whose table had foreign keys
                // would not match.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTranscripts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTranscripts = new HashSet<TableInfo.Index>(1);
                // false means not unique, matching the plain CREATE INDEX above. Changing either
                // side alone fails validation.
                _indicesTranscripts.add(new TableInfo.Index("index_transcripts_record_id", false, Arrays.asList("record_id")));
                final TableInfo _infoTranscripts = new TableInfo("transcripts", _columnsTranscripts, _foreignKeysTranscripts, _indicesTranscripts);
                final TableInfo _existingTranscripts = TableInfo.read(_db, "transcripts");
                if (!_infoTranscripts.equals(_existingTranscripts)) {
                    return new RoomOpenHelper.ValidationResult(false, "transcripts(ai.telvabex.vito.data.model.Transcript).\n"
                            + " Expected:\n" + _infoTranscripts + "\n"
                            + " Found:\n" + _existingTranscripts);
                }
                final HashMap<String, TableInfo.Column> _columnsPartners = new HashMap<String, TableInfo.Column>(11);
                _columnsPartners.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPartners.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                _columnsPartners.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsPartners.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsPartners.put("memos", new TableInfo.Column("memos", "TEXT", false, 0, null, 1));
                _columnsPartners.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsPartners.put("localNumber", new TableInfo.Column("localNumber", "TEXT", false, 0, null, 1));
                _columnsPartners.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                _columnsPartners.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                _columnsPartners.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, 1));
                _columnsPartners.put("lastTransUpdateAt", new TableInfo.Column("lastTransUpdateAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPartners = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPartners = new HashSet<TableInfo.Index>(2);
                // Uniqueness is compared too: true here pairs with CREATE UNIQUE INDEX on uid,
                // false on the next line pairs with the plain status index.
                _indicesPartners.add(new TableInfo.Index("index_partners_uid", true, Arrays.asList("uid")));
                _indicesPartners.add(new TableInfo.Index("index_partners_status", false, Arrays.asList("status")));
                final TableInfo _infoPartners = new TableInfo("partners", _columnsPartners, _foreignKeysPartners, _indicesPartners);
                final TableInfo _existingPartners = TableInfo.read(_db, "partners");
                if (!_infoPartners.equals(_existingPartners)) {
                    return new RoomOpenHelper.ValidationResult(false, "partners(ai.telvabex.vito.data.model.Partner).\n"
                            + " Expected:\n" + _infoPartners + "\n"
                            + " Found:\n" + _existingPartners);
                }
                // records has 19 columns, 8 of them nullable. Each flag must agree with the NOT
                // NULL markers in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsRecords = new HashMap<String, TableInfo.Column>(19);
                _columnsRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsRecords.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                _columnsRecords.put("partner_id", new TableInfo.Column("partner_id", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsRecords.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("recDate", new TableInfo.Column("recDate", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("buyType", new TableInfo.Column("buyType", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsRecords.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                _columnsRecords.put("mediaID", new TableInfo.Column("mediaID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("callLogID", new TableInfo.Column("callLogID", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("partnerNumber", new TableInfo.Column("partnerNumber", "TEXT", false, 0, null, 1));
                _columnsRecords.put("partnerName", new TableInfo.Column("partnerName", "TEXT", false, 0, null, 1));
                _columnsRecords.put("firstMessages", new TableInfo.Column("firstMessages", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecords = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecords = new HashSet<TableInfo.Index>(3);
                // The index columns are a list, so their order counts. Swapping to (recDate,
                // partner_id) in the CREATE statement without changing this line would fail
                // validation.
                _indicesRecords.add(new TableInfo.Index("index_records_partner_id_recDate", false, Arrays.asList("partner_id", "recDate")));
                _indicesRecords.add(new TableInfo.Index("index_records_status", false, Arrays.asList("status")));
                _indicesRecords.add(new TableInfo.Index("index_records_uid", true, Arrays.asList("uid")));
                final TableInfo _infoRecords = new TableInfo("records", _columnsRecords, _foreignKeysRecords, _indicesRecords);
                final TableInfo _existingRecords = TableInfo.read(_db, "records");
                if (!_infoRecords.equals(_existingRecords)) {
                    return new RoomOpenHelper.ValidationResult(false, "records(ai.telvabex.vito.data.model.Record).\n"
                            + " Expected:\n" + _infoRecords + "\n"
                            + " Found:\n" + _existingRecords);
                }
                final HashMap<String, TableInfo.Column> _columnsRecordExtras = new HashMap<String, TableInfo.Column>(3);
                // record_id is both the primary key (position 1) and NOT NULL, matching PRIMARY
                // KEY(`record_id`) in the CREATE statement.
                _columnsRecordExtras.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1, null, 1));
                _columnsRecordExtras.put("partner_id", new TableInfo.Column("partner_id", "INTEGER", true, 0, null, 1));
                _columnsRecordExtras.put("feedback", new TableInfo.Column("feedback", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecordExtras = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecordExtras = new HashSet<TableInfo.Index>(1);
                _indicesRecordExtras.add(new TableInfo.Index("index_record_extras_partner_id", false, Arrays.asList("partner_id")));
                final TableInfo _infoRecordExtras = new TableInfo("record_extras", _columnsRecordExtras, _foreignKeysRecordExtras, _indicesRecordExtras);
                final TableInfo _existingRecordExtras = TableInfo.read(_db, "record_extras");
                if (!_infoRecordExtras.equals(_existingRecordExtras)) {
                    return new RoomOpenHelper.ValidationResult(false, "record_extras(ai.telvabex.vito.data.model.RecordExtra).\n"
                            + " Expected:\n" + _infoRecordExtras + "\n"
                            + " Found:\n" + _existingRecordExtras);
                }
                final HashMap<String, TableInfo.Column> _columnsRecordClouds = new HashMap<String, TableInfo.Column>(5);
                _columnsRecordClouds.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 1, null, 1));
                _columnsRecordClouds.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                _columnsRecordClouds.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsRecordClouds.put("extension", new TableInfo.Column("extension", "TEXT", true, 0, null, 1));
                _columnsRecordClouds.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecordClouds = new HashSet<TableInfo.ForeignKey>(0);
                // record_clouds has no indices, so this set is empty. Adding an index to the
                // CREATE statement needs a matching entry here.
                final HashSet<TableInfo.Index> _indicesRecordClouds = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecordClouds = new TableInfo("record_clouds", _columnsRecordClouds, _foreignKeysRecordClouds, _indicesRecordClouds);
                final TableInfo _existingRecordClouds = TableInfo.read(_db, "record_clouds");
                if (!_infoRecordClouds.equals(_existingRecordClouds)) {
                    return new RoomOpenHelper.ValidationResult(false, "record_clouds(ai.telvabex.vito.data.model.RecordCloud).\n"
                            + " Expected:\n" + _infoRecordClouds + "\n"
                            + " Found:\n" + _existingRecordClouds);
                }
                final HashMap<String, TableInfo.Column> _columnsBillRequests = new HashMap<String, TableInfo.Column>(3);
                // bill_requests is keyed on record_id. Its only index, non-unique, is on
                // request_id, so several records may share a request_id.
                _columnsBillRequests.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1, null, 1));
                _columnsBillRequests.put("request_id", new TableInfo.Column("request_id", "INTEGER", true, 0, null, 1));
                _columnsBillRequests.put("used_coin", new TableInfo.Column("used_coin", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBillRequests = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBillRequests = new HashSet<TableInfo.Index>(1);
                _indicesBillRequests.add(new TableInfo.Index("index_bill_requests_request_id", false, Arrays.asList("request_id")));
                final TableInfo _infoBillRequests = new TableInfo("bill_requests", _columnsBillRequests, _foreignKeysBillRequests, _indicesBillRequests);
                final TableInfo _existingBillRequests = TableInfo.read(_db, "bill_requests");
                if (!_infoBillRequests.equals(_existingBillRequests)) {
                    return new RoomOpenHelper.ValidationResult(false, "bill_requests(ai.telvabex.vito.data.model.BillRequest).\n"
                            + " Expected:\n" + _infoBillRequests + "\n"
                            + " Found:\n" + _existingBillRequests);
                }
                // The view is checked by its exact SQL text. This string must match the one in
                // createAllTables character for character, including newlines and trailing spaces.
                // A reformatted but equivalent query still counts as a mismatch.
                final ViewInfo _infoVisibleRecord = new ViewInfo("visible_record", "CREATE VIEW `visible_record` AS SELECT\n        p.*,\n        r.id AS r_id,\n        r.uid AS r_uid,\n        r.recDate AS r_recDate,\n        r.duration AS r_duration,\n        r.verified AS r_verified,\n        r.status AS r_status,\n        r.firstMessages AS r_firstMessages,\n        r.buyType AS r_buyType,\n        r.updated_at AS r_updatedAt,\n        br.request_id AS r_requestId\n        FROM\n            records AS r\n            JOIN\n            (SELECT * FROM partners WHERE id > 0 AND status = 1) AS p \n            ON p.id = r.partner_id\n            LEFT JOIN \n            record_clouds AS c \n            ON c.recordId = r.id\n            LEFT JOIN\n            bill_requests AS br\n            ON r.id = br.record_id\n        WHERE ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n        ORDER BY r.recDate DESC");
                // sqlite_master keeps the CREATE VIEW text as it was executed, so column 1 of this
                // query is the string compared above.
                final String _viewQuery = "SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = '"
                        + "visible_record" + "'";
                final Cursor _cursor = _db.query(_viewQuery);
                final ViewInfo _existingVisibleRecord;
                try {
                    // If no view row exists, the existing ViewInfo gets a null sql, which cannot
                    // equal the expected text. A file missing the view therefore fails validation.
                    if (_cursor.moveToFirst()) {
                        _existingVisibleRecord = new ViewInfo(_cursor.getString(0), _cursor.getString(1));
                    } else {
                        _existingVisibleRecord = new ViewInfo("visible_record", null);
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a column throws.
                    _cursor.close();
                }
                if (!_infoVisibleRecord.equals(_existingVisibleRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "visible_record(ai.telvabex.vito.data.model.VisibleRecord).\n"
                            + " Expected:\n" + _infoVisibleRecord + "\n"
                            + " Found:\n" + _existingVisibleRecord);
                }
                // Reached only when all six tables and the view matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "60cc3837a101cf2a482ff521b07a38b2", "766d6e391188d07dd3ae0f0659a88e66");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context is rejected here, before any open-helper configuration is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configuration uses Room's database name and the RoomOpenHelper above as its
        // callback, so creating, upgrading and opening the file all go through that delegate. The
        // configured factory then builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of the six tables in one transaction, and refuses to run on the main
        // thread. The view stores no rows of its own, so it needs no DELETE and reflects the empty
        // tables at once.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped, and endTransaction in
            // finally rolls back every delete made so far.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `transcripts`");
            _db.execSQL("DELETE FROM `partners`");
            _db.execSQL("DELETE FROM `records`");
            _db.execSQL("DELETE FROM `record_extras`");
            _db.execSQL("DELETE FROM `record_clouds`");
            _db.execSQL("DELETE FROM `bill_requests`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file and VACUUM shrinks it. VACUUM is skipped while the connection is still inside a
            // transaction, for example when this method runs within an outer one, because SQLite
            // cannot vacuum inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each of the nine DAO interfaces to the type-converter classes it needs. Every list
        // is empty, so none of them requires a converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BillRequestDao.class, Collections.emptyList());
        // Static reads load the DAO implementation classes.
        int recordExtraMarker = RecordExtraDaoImpl.initMarker;
        _typeConvertersMap.put(RecordExtraDao.class, Collections.emptyList());
        _typeConvertersMap.put(RecordCloudDao.class, Collections.emptyList());
        _typeConvertersMap.put(BaseTranscriptDao.class, Collections.emptyList());
        _typeConvertersMap.put(PartnerDao.class, Collections.emptyList());
        int visibleRecordMarker = VisibleRecordDaoImpl.initMarker;
        _typeConvertersMap.put(VisibleRecordDao.class, Collections.emptyList());
        _typeConvertersMap.put(PartnerSummaryDao.class, Collections.emptyList());
        _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
        _typeConvertersMap.put(CountDataSource.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public BaseTranscriptDao getTranscriptDao() {
        if (baseTranscriptDao != null) {
            return baseTranscriptDao;
        } else {
            // Every getter locks on this same database object. A first-time build of one DAO
            // briefly blocks first-time calls to the other getters, but later calls never reach
            // the lock.
            synchronized(this) {
                if(baseTranscriptDao == null) {
                    baseTranscriptDao = new TranscriptDaoImpl(this);
                }
                return baseTranscriptDao;
            }
        }
    }

    @Override
    public RecordDao getRecordDao() {
        if (recordDao != null) {
            return recordDao;
        } else {
            synchronized(this) {
                if(recordDao == null) {
                    recordDao = new RecordDaoImpl(this);
                }
                return recordDao;
            }
        }
    }

    @Override
    public RecordExtraDao getRecordExtraDao() {
        if (recordExtraDao != null) {
            return recordExtraDao;
        } else {
            synchronized(this) {
                if(recordExtraDao == null) {
                    recordExtraDao = new RecordExtraDaoImpl(this);
                }
                return recordExtraDao;
            }
        }
    }

    @Override
    public RecordCloudDao getRecordCloudDao() {
        if (recordCloudDao != null) {
            return recordCloudDao;
        } else {
            synchronized(this) {
                if(recordCloudDao == null) {
                    recordCloudDao = new RecordCloudDaoImpl(this);
                }
                return recordCloudDao;
            }
        }
    }

    @Override
    public PartnerDao getPartnerDao() {
        if (partnerDao != null) {
            return partnerDao;
        } else {
            synchronized(this) {
                if(partnerDao == null) {
                    partnerDao = new PartnerDaoImpl(this);
                }
                return partnerDao;
            }
        }
    }

    @Override
    public VisibleRecordDao getVisibleRecordDao() {
        if (visibleRecordDao != null) {
            return visibleRecordDao;
        } else {
            synchronized(this) {
                if(visibleRecordDao == null) {
                    visibleRecordDao = new VisibleRecordDaoImpl(this);
                }
                return visibleRecordDao;
            }
        }
    }

    @Override
    public PartnerSummaryDao getPartnerSummaryDao() {
        if (partnerSummaryDao != null) {
            return partnerSummaryDao;
        } else {
            synchronized(this) {
                if(partnerSummaryDao == null) {
                    partnerSummaryDao = new PartnerSummaryDaoImpl(this);
                }
                return partnerSummaryDao;
            }
        }
    }

    @Override
    public BillRequestDao getBillRequestDao() {
        if (billRequestDao != null) {
            return billRequestDao;
        } else {
            synchronized(this) {
                if(billRequestDao == null) {
                    billRequestDao = new BillRequestDaoImpl(this);
                }
                return billRequestDao;
            }
        }
    }

    @Override
    public CountDataSource getRecordSearchDao() {
        if (recordSearchDao != null) {
            return recordSearchDao;
        } else {
            synchronized(this) {
                if(recordSearchDao == null) {
                    recordSearchDao = new CountDataSourceImpl(this);
                }
                return recordSearchDao;
            }
        }
    }
}
