package ai.telvabex.vito.data.source.local;

import android.content.Context;
import android.database.Cursor;

import app.data.dao.BaseTranscriptDao;
import app.data.dao.BillRequestDao;
import app.data.dao.BillRequestDaoImpl;
import app.data.dao.CountDataSource;
import app.core.data.source.local.dao.CountDataSourceImpl;
import app.data.dao.PartnerDao;
import app.core.data.source.local.dao.PartnerDaoImpl;
import app.data.dao.RecordCloudDao;
import app.data.dao.RecordCloudDaoImpl;
import app.data.dao.RecordDao;
import app.data.dao.RecordDaoImpl;
import app.data.dao.RecordExtraDao;
import app.data.dao.RecordExtraDaoImpl;
import app.core.data.source.local.dao.TranscriptDaoImpl;
import app.core.data.source.local.dao.VisibleRecordDao;
import app.data.dao.VisibleRecordDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import shared.lang.text.util.Strings;
import o.x.a0.d;
import o.x.a0.e;
import o.x.f;
import o.x.s;

public final class VitoDatabase_Impl extends VitoDatabase {
    /**
     * Volatile so the unlocked null check in each getter sees a fully built DAO once another
     * thread has published it under the lock.
     */
    public volatile BaseTranscriptDao baseTranscriptDao;
    public volatile RecordDao recordDao;
    public volatile RecordExtraDao recordExtraDao;
    public volatile RecordCloudDao recordCloudDao;
    public volatile PartnerDao partnerDao;
    public volatile VisibleRecordDao visibleRecordDao;
    public volatile BillRequestDao billRequestDao;
    public volatile CountDataSource recordSearchDao;

    @Override
    public o.x.k e() {
        // No shadow tables, so this map stays empty.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
        // The view reads these four tables. The set must match every table named in the FROM and
        // JOIN clauses of the visible_record SQL, or changes to a missing table will not be linked
        // to the view.
        HashSet<String> _visibleRecordViews = new HashSet<String>(4);
        _visibleRecordViews.add("records");
        _visibleRecordViews.add("partners");
        _visibleRecordViews.add("record_clouds");
        _visibleRecordViews.add("bill_requests");
        _viewTables.put("visible_record", _visibleRecordViews);
        // Lists all six tables. transcripts and record_extras appear only here because the view
        // does not read them.
        return new o.x.k(this, _shadowTablesMap, _viewTables, "transcripts","partners","records","record_extras","record_clouds","bill_requests");
    }

    @Override
    public o.a0.a.c_2 f(f configuration) {
        final s _openCallback = new s(configuration, new s.a(13) {
            @Override
            public void a(o.a0.a.b _db) {
                o.a0.a.f.a frameworkDb = (o.a0.a.f.a) _db;
                // Every column, type, nullability and primary key here must agree exactly with the
                // expectations built in g, or validation reports a mismatch on open.
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `transcripts` (`id` INTEGER NOT NULL, `partner_id` INTEGER NOT NULL, `record_id` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `status` INTEGER NOT NULL, `dialogs` TEXT NOT NULL, `recDate` INTEGER, `operation` INTEGER, PRIMARY KEY(`id`))");
                frameworkDb.b.execSQL("CREATE INDEX IF NOT EXISTS `index_transcripts_record_id` ON `transcripts` (`record_id`)");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `partners` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `memos` TEXT, `updatedAt` INTEGER NOT NULL, `localNumber` TEXT, `number` TEXT, `photo` TEXT, `pinned` INTEGER NOT NULL, `lastTransUpdateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // uid is unique in partners, so inserting a second partner with the same uid fails
                // unless the insert resolves the conflict.
                frameworkDb.b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_partners_uid` ON `partners` (`uid`)");
                frameworkDb.b.execSQL("CREATE INDEX IF NOT EXISTS `index_partners_status` ON `partners` (`status`)");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `partner_id` INTEGER NOT NULL, `path` TEXT, `duration` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `status` INTEGER NOT NULL, `updated_at` INTEGER, `recDate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `buyType` INTEGER NOT NULL, `title` TEXT, `localPath` TEXT, `mediaID` INTEGER, `callLogID` INTEGER NOT NULL, `size` INTEGER NOT NULL, `partnerNumber` TEXT, `partnerName` TEXT, `firstMessages` TEXT, PRIMARY KEY(`id`))");
                frameworkDb.b.execSQL("CREATE INDEX IF NOT EXISTS `index_records_partner_id_recDate` ON `records` (`partner_id`, `recDate`)");
                frameworkDb.b.execSQL("CREATE INDEX IF NOT EXISTS `index_records_status` ON `records` (`status`)");
                // uid is unique in records as well.
                frameworkDb.b.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_records_uid` ON `records` (`uid`)");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `record_extras` (`record_id` INTEGER NOT NULL, `partner_id` INTEGER NOT NULL, `feedback` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                frameworkDb.b.execSQL("CREATE INDEX IF NOT EXISTS `index_record_extras_partner_id` ON `record_extras` (`partner_id`)");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `record_clouds` (`recordId` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extension` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`recordId`))");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `bill_requests` (`record_id` INTEGER NOT NULL, `request_id` INTEGER NOT NULL, `used_coin` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                frameworkDb.b.execSQL("CREATE INDEX IF NOT EXISTS `index_bill_requests_request_id` ON `bill_requests` (`request_id`)");
                // The view text must equal the string at line 286 character for character,
                // whitespace included, because validation compares the stored SQL by equality. The
                // inner join keeps only records whose partner has id > 0 and status = 1. Both left
                // joins match on a primary key, record_clouds.recordId and
                // bill_requests.record_id, so each record yields at most one row. A record with
                // status 0 or 1 appears only if mediaID or localPath is non-null, or its cloud row
                // has status 2. Statuses 2, 3 and 5 always appear. Any other status never does.
                // r_requestId is NULL when no bill_requests row exists. Example: a status 1 record
                // with both paths NULL and no cloud row is hidden.
                frameworkDb.b.execSQL("CREATE VIEW `visible_record` AS SELECT\n        p.*,\n        r.id AS r_id,\n        r.uid AS r_uid,\n        r.recDate AS r_recDate,\n        r.duration AS r_duration,\n        r.verified AS r_verified,\n        r.status AS r_status,\n        r.firstMessages AS r_firstMessages,\n        r.buyType AS r_buyType,\n        r.updated_at AS r_updatedAt,\n        br.request_id AS r_requestId\n        FROM\n            records AS r\n            JOIN\n            (SELECT * FROM partners WHERE id > 0 AND status = 1) AS p \n            ON p.id = r.partner_id\n            LEFT JOIN \n            record_clouds AS c \n            ON c.recordId = r.id\n            LEFT JOIN\n            bill_requests AS br\n            ON r.id = br.record_id\n        WHERE ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n        ORDER BY r.recDate DESC");
                frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the first hash passed at line 307. Changing one without the
                // other makes the stored identity disagree.
                frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60cc3837a101cf2a482ff521b07a38b2')");
            }

            @Override
            public void b(o.a0.a.b _db) {
                o.a0.a.f.a frameworkDb = (o.a0.a.f.a) _db;
                // Drops every table and the view so the create step can rebuild from nothing. All
                // stored rows are lost.
                frameworkDb.b.execSQL("DROP TABLE IF EXISTS `transcripts`");
                frameworkDb.b.execSQL("DROP TABLE IF EXISTS `partners`");
                frameworkDb.b.execSQL("DROP TABLE IF EXISTS `records`");
                frameworkDb.b.execSQL("DROP TABLE IF EXISTS `record_extras`");
                frameworkDb.b.execSQL("DROP TABLE IF EXISTS `record_clouds`");
                frameworkDb.b.execSQL("DROP TABLE IF EXISTS `bill_requests`");
                frameworkDb.b.execSQL("DROP VIEW IF EXISTS `visible_record`");
                // Each registered callback must be non-null. A null entry throws
                // NullPointerException here.
                if (VitoDatabase_Impl.this.h != null) {
                    final int _size = VitoDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(VitoDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(o.a0.a.b _db) {
                // Same non-null requirement on the callback list as in b.
                if (VitoDatabase_Impl.this.h != null) {
                    final int _size = VitoDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(VitoDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void d(o.a0.a.b _db) {
                // The handle is stored before j and the callbacks run, so code they trigger can
                // already reach the open database.
                VitoDatabase_Impl.this.a_4 = _db;
                VitoDatabase_Impl.this.j(_db);
                if (VitoDatabase_Impl.this.h != null) {
                    final int _size = VitoDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks run in list order, after j has finished.
                        VitoDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(o.a0.a.b _db) {
            }

            @Override
            public void f(o.a0.a.b _db) {
                // Runs before validation in g.
                o.x.a0.b.a(_db);
            }

            @Override
            public s.b g(o.a0.a.b _db) {
                // Initial capacities match the column and index counts: 8 columns for transcripts,
                // 11 for partners, 19 for records, and so on.
                final HashMap<String, d.a> _columnsTranscripts = new HashMap<String, d.a>(8);
                // Only id carries primary-key position 1. Every other column is 0.
                _columnsTranscripts.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
                _columnsTranscripts.put("partner_id", new d.a("partner_id", "INTEGER", true, 0, null, 1));
                _columnsTranscripts.put("record_id", new d.a("record_id", "INTEGER", true, 0, null, 1));
                _columnsTranscripts.put("duration", new d.a("duration", "INTEGER", true, 0, null, 1));
                _columnsTranscripts.put("status", new d.a("status", "INTEGER", true, 0, null, 1));
                _columnsTranscripts.put("dialogs", new d.a("dialogs", "TEXT", true, 0, null, 1));
                // recDate and operation are nullable in transcripts, matching the CREATE
                // statement, which omits NOT NULL for them.
                _columnsTranscripts.put("recDate", new d.a("recDate", "INTEGER", false, 0, null, 1));
                _columnsTranscripts.put("operation", new d.a("operation", "INTEGER", false, 0, null, 1));
                final HashSet<d.b> _foreignKeysTranscripts = new HashSet<d.b>(0);
                final HashSet<d.d_2> _indicesTranscripts = new HashSet<d.d_2>(1);
                _indicesTranscripts.add(new d.d_2("index_transcripts_record_id", false, Arrays.asList("record_id")));
                final d _infoTranscripts = new d("transcripts", _columnsTranscripts, _foreignKeysTranscripts, _indicesTranscripts);
                final d _existingTranscripts = d.a(_db, "transcripts");
                // Validation stops at the first mismatching table. Tables after it are not
                // checked, and the message names only that table.
                if (!_infoTranscripts.equals(_existingTranscripts)) {
                    return new s.b(false, "transcripts(ai.telvabex.vito.data.model.Transcript).\n"
                            + " Expected:\n" + _infoTranscripts + "\n"
                            + " Found:\n" + _existingTranscripts);
                }
                // partners expects two indices: unique on uid, non-unique on status.
                final HashMap<String, d.a> _columnsPartners = new HashMap<String, d.a>(11);
                _columnsPartners.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
                _columnsPartners.put("uid", new d.a("uid", "TEXT", true, 0, null, 1));
                _columnsPartners.put("name", new d.a("name", "TEXT", false, 0, null, 1));
                _columnsPartners.put("status", new d.a("status", "INTEGER", true, 0, null, 1));
                _columnsPartners.put("memos", new d.a("memos", "TEXT", false, 0, null, 1));
                _columnsPartners.put("updatedAt", new d.a("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsPartners.put("localNumber", new d.a("localNumber", "TEXT", false, 0, null, 1));
                _columnsPartners.put("number", new d.a("number", "TEXT", false, 0, null, 1));
                _columnsPartners.put("photo", new d.a("photo", "TEXT", false, 0, null, 1));
                _columnsPartners.put("pinned", new d.a("pinned", "INTEGER", true, 0, null, 1));
                _columnsPartners.put("lastTransUpdateAt", new d.a("lastTransUpdateAt", "INTEGER", true, 0, null, 1));
                final HashSet<d.b> _foreignKeysPartners = new HashSet<d.b>(0);
                final HashSet<d.d_2> _indicesPartners = new HashSet<d.d_2>(2);
                _indicesPartners.add(new d.d_2("index_partners_uid", true, Arrays.asList("uid")));
                _indicesPartners.add(new d.d_2("index_partners_status", false, Arrays.asList("status")));
                final d _infoPartners = new d("partners", _columnsPartners, _foreignKeysPartners, _indicesPartners);
                final d _existingPartners = d.a(_db, "partners");
                if (!_infoPartners.equals(_existingPartners)) {
                    return new s.b(false, "partners(ai.telvabex.vito.data.model.Partner).\n"
                            + " Expected:\n" + _infoPartners + "\n"
                            + " Found:\n" + _existingPartners);
                }
                final HashMap<String, d.a> _columnsRecords = new HashMap<String, d.a>(19);
                _columnsRecords.put("id", new d.a("id", "INTEGER", true, 1, null, 1));
                _columnsRecords.put("uid", new d.a("uid", "TEXT", true, 0, null, 1));
                _columnsRecords.put("partner_id", new d.a("partner_id", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("path", new d.a("path", "TEXT", false, 0, null, 1));
                _columnsRecords.put("duration", new d.a("duration", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("verified", new d.a("verified", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("status", new d.a("status", "INTEGER", true, 0, null, 1));
                // updated_at is nullable in records, while recDate is NOT NULL. This differs from
                // transcripts, where recDate may be NULL.
                _columnsRecords.put("updated_at", new d.a("updated_at", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("recDate", new d.a("recDate", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("type", new d.a("type", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("buyType", new d.a("buyType", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("title", new d.a("title", "TEXT", false, 0, null, 1));
                _columnsRecords.put("localPath", new d.a("localPath", "TEXT", false, 0, null, 1));
                _columnsRecords.put("mediaID", new d.a("mediaID", "INTEGER", false, 0, null, 1));
                _columnsRecords.put("callLogID", new d.a("callLogID", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("size", new d.a("size", "INTEGER", true, 0, null, 1));
                _columnsRecords.put("partnerNumber", new d.a("partnerNumber", "TEXT", false, 0, null, 1));
                _columnsRecords.put("partnerName", new d.a("partnerName", "TEXT", false, 0, null, 1));
                _columnsRecords.put("firstMessages", new d.a("firstMessages", "TEXT", false, 0, null, 1));
                final HashSet<d.b> _foreignKeysRecords = new HashSet<d.b>(0);
                final HashSet<d.d_2> _indicesRecords = new HashSet<d.d_2>(3);
                // Column order matters for the composite index: partner_id, then recDate.
                _indicesRecords.add(new d.d_2("index_records_partner_id_recDate", false, Arrays.asList("partner_id", "recDate")));
                _indicesRecords.add(new d.d_2("index_records_status", false, Arrays.asList("status")));
                _indicesRecords.add(new d.d_2("index_records_uid", true, Arrays.asList("uid")));
                final d _infoRecords = new d("records", _columnsRecords, _foreignKeysRecords, _indicesRecords);
                final d _existingRecords = d.a(_db, "records");
                if (!_infoRecords.equals(_existingRecords)) {
                    return new s.b(false, "records(ai.telvabex.vito.data.model.Record).\n"
                            + " Expected:\n" + _infoRecords + "\n"
                            + " Found:\n" + _existingRecords);
                }
                final HashMap<String, d.a> _columnsRecordExtras = new HashMap<String, d.a>(3);
                _columnsRecordExtras.put("record_id", new d.a("record_id", "INTEGER", true, 1, null, 1));
                _columnsRecordExtras.put("partner_id", new d.a("partner_id", "INTEGER", true, 0, null, 1));
                _columnsRecordExtras.put("feedback", new d.a("feedback", "INTEGER", true, 0, null, 1));
                final HashSet<d.b> _foreignKeysRecordExtras = new HashSet<d.b>(0);
                final HashSet<d.d_2> _indicesRecordExtras = new HashSet<d.d_2>(1);
                _indicesRecordExtras.add(new d.d_2("index_record_extras_partner_id", false, Arrays.asList("partner_id")));
                final d _infoRecordExtras = new d("record_extras", _columnsRecordExtras, _foreignKeysRecordExtras, _indicesRecordExtras);
                final d _existingRecordExtras = d.a(_db, "record_extras");
                if (!_infoRecordExtras.equals(_existingRecordExtras)) {
                    return new s.b(false, "record_extras(ai.telvabex.vito.data.model.RecordExtra).\n"
                            + " Expected:\n" + _infoRecordExtras + "\n"
                            + " Found:\n" + _existingRecordExtras);
                }
                final HashMap<String, d.a> _columnsRecordClouds = new HashMap<String, d.a>(5);
                _columnsRecordClouds.put("recordId", new d.a("recordId", "INTEGER", true, 1, null, 1));
                _columnsRecordClouds.put("fileSize", new d.a("fileSize", "INTEGER", true, 0, null, 1));
                _columnsRecordClouds.put("status", new d.a("status", "INTEGER", true, 0, null, 1));
                _columnsRecordClouds.put("extension", new d.a("extension", "TEXT", true, 0, null, 1));
                _columnsRecordClouds.put("updatedAt", new d.a("updatedAt", "INTEGER", true, 0, null, 1));
                final HashSet<d.b> _foreignKeysRecordClouds = new HashSet<d.b>(0);
                // record_clouds has no index beyond its primary key, so an empty set is expected.
                final HashSet<d.d_2> _indicesRecordClouds = new HashSet<d.d_2>(0);
                final d _infoRecordClouds = new d("record_clouds", _columnsRecordClouds, _foreignKeysRecordClouds, _indicesRecordClouds);
                final d _existingRecordClouds = d.a(_db, "record_clouds");
                if (!_infoRecordClouds.equals(_existingRecordClouds)) {
                    return new s.b(false, "record_clouds(ai.telvabex.vito.data.model.RecordCloud).\n"
                            + " Expected:\n" + _infoRecordClouds + "\n"
                            + " Found:\n" + _existingRecordClouds);
                }
                final HashMap<String, d.a> _columnsBillRequests = new HashMap<String, d.a>(3);
                _columnsBillRequests.put("record_id", new d.a("record_id", "INTEGER", true, 1, null, 1));
                _columnsBillRequests.put("request_id", new d.a("request_id", "INTEGER", true, 0, null, 1));
                _columnsBillRequests.put("used_coin", new d.a("used_coin", "INTEGER", true, 0, null, 1));
                final HashSet<d.b> _foreignKeysBillRequests = new HashSet<d.b>(0);
                final HashSet<d.d_2> _indicesBillRequests = new HashSet<d.d_2>(1);
                _indicesBillRequests.add(new d.d_2("index_bill_requests_request_id", false, Arrays.asList("request_id")));
                final d _infoBillRequests = new d("bill_requests", _columnsBillRequests, _foreignKeysBillRequests, _indicesBillRequests);
                final d _existingBillRequests = d.a(_db, "bill_requests");
                if (!_infoBillRequests.equals(_existingBillRequests)) {
                    return new s.b(false, "bill_requests(ai.telvabex.vito.data.model.BillRequest).\n"
                            + " Expected:\n" + _infoBillRequests + "\n"
                            + " Found:\n" + _existingBillRequests);
                }
                // Must match the view text at line 113 exactly. Any edit to one has to be copied
                // to the other.
                final e _infoVisibleRecord = new e("visible_record", "CREATE VIEW `visible_record` AS SELECT\n        p.*,\n        r.id AS r_id,\n        r.uid AS r_uid,\n        r.recDate AS r_recDate,\n        r.duration AS r_duration,\n        r.verified AS r_verified,\n        r.status AS r_status,\n        r.firstMessages AS r_firstMessages,\n        r.buyType AS r_buyType,\n        r.updated_at AS r_updatedAt,\n        br.request_id AS r_requestId\n        FROM\n            records AS r\n            JOIN\n            (SELECT * FROM partners WHERE id > 0 AND status = 1) AS p \n            ON p.id = r.partner_id\n            LEFT JOIN \n            record_clouds AS c \n            ON c.recordId = r.id\n            LEFT JOIN\n            bill_requests AS br\n            ON r.id = br.record_id\n        WHERE ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n        ORDER BY r.recDate DESC");
                // The view name is a fixed literal, so nothing outside this code enters the query
                // text.
                final String _viewQuery = Strings.concat("SELECT name, sql FROM sqlite_master WHERE type = 'view' AND name = '",
                        "visible_record", "'");
                final Cursor _cursor = ((o.a0.a.f.a) _db).f(_viewQuery);
                final e _existingVisibleRecord;
                try {
                    // At most one row can match, because view names are unique in sqlite_master.
                    if (_cursor.moveToFirst()) {
                        _existingVisibleRecord = new e(_cursor.getString(0), _cursor.getString(1));
                    } else {
                        // A missing view gives a null SQL text, which never equals the expected
                        // text, so validation fails.
                        _existingVisibleRecord = new e("visible_record", null);
                    }
                } finally {
                    // Closes the cursor even if reading a column throws.
                    _cursor.close();
                }
                if (!_infoVisibleRecord.equals(_existingVisibleRecord)) {
                    return new s.b(false, "visible_record(ai.telvabex.vito.data.model.VisibleRecord).\n"
                            + " Expected:\n" + _infoVisibleRecord + "\n"
                            + " Found:\n" + _existingVisibleRecord);
                }
                // Reached only when all six tables and the view match.
                return new s.b(true, null);
            }
        }, "60cc3837a101cf2a482ff521b07a38b2", "766d6e391188d07dd3ae0f0659a88e66");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context is rejected before the open helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final o.a0.a.c_2.b _sqliteConfig = new o.a0.a.c_2.b(_context, _name, _openCallback, false);
        // The factory from the configuration builds the open helper, so the callback above drives
        // creation, opening and validation.
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        // Every DAO maps to an empty list, so no DAO declares extra converter classes.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BillRequestDao.class, Collections.emptyList());
        // Static reads load the DAO implementation classes.
        int recordExtraMarker = RecordExtraDaoImpl.initMarker;
        _typeConvertersMap.put(RecordExtraDao.class, Collections.emptyList());
        _typeConvertersMap.put(RecordCloudDao.class, Collections.emptyList());
        _typeConvertersMap.put(BaseTranscriptDao.class, Collections.emptyList());
        _typeConvertersMap.put(PartnerDao.class, Collections.emptyList());
        // The read value is not used afterwards.
        int visibleRecordMarker = VisibleRecordDaoImpl.initMarker;
        _typeConvertersMap.put(VisibleRecordDao.class, Collections.emptyList());
        _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
        _typeConvertersMap.put(CountDataSource.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public BaseTranscriptDao getTranscriptDao() {
        // Double-checked locking: the fast path skips the lock once the field is set, and the
        // second check under the lock keeps two threads from creating two instances. Each DAO
        // getter below follows the same pattern and returns one shared instance per database
        // object.
        if (baseTranscriptDao != null) {
            return baseTranscriptDao;
        } else {
            // Locks on the database object itself, so all DAO getters serialise on the same
            // monitor during first creation.
            synchronized(this) {
                if(baseTranscriptDao == null) {
                    // The DAO receives this database and is created at most once per instance.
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
                    // The search accessor is backed by CountDataSourceImpl.
                    recordSearchDao = new CountDataSourceImpl(this);
                }
                return recordSearchDao;
            }
        }
    }
}
