/*
 * Holds the Room schema migrations for the app database, one per version step from 1 to 13, and
 * the Koin module that registers the database and its DAOs. Each step is an anonymous Migration
 * whose migrate runs raw SQL on the open database. Room chains them from the installed version
 * upward, so they run in order and each step assumes the schema the previous one left. Steps that
 * remove columns, change nullability or move a primary key rebuild the table: create a temp copy,
 * copy rows, drop the old table, rename the copy, recreate its indexes. The 7→8 and 10→11 steps
 * also read rows through cursors before writing.
 */
package app.di2;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.dao.PartnerConverters;
import app.local.prefs.SecureLocalUserPrefs;
import app.local.prefs.TusUrlStorage;
import app.local.prefs.LocalUserPrefs;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DatabaseMigrations {
    /**
     * Every step from 1→2 through 12→13, handed to Room; a missing or misnumbered entry leaves
     * Room with no path across that version gap.
     */
    public static final Migration[] migrations;

    static {
        // The column default of 0 fills every existing row, so the NOT NULL constraint holds
        // without rebuilding records.
        Migration migration1To2 = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("ALTER TABLE records ADD COLUMN verified INTEGER NOT NULL DEFAULT 0");
                database.execSQL("UPDATE records SET verified = 0");
            }
        };
        Migration migration2To3 = new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // Plain CREATE INDEX without IF NOT EXISTS, so this step expects none of these
                // five indexes to exist yet.
                database.execSQL("CREATE INDEX index_partners_id ON partners (id ASC)");
                database.execSQL("CREATE INDEX index_partners_status ON partners (status ASC)");
                database.execSQL("CREATE INDEX index_records_id ON records (id ASC)");
                database.execSQL("CREATE INDEX index_records_status ON records (status ASC)");
                database.execSQL("CREATE INDEX index_records_partner_id ON records (partner_id ASC)");
            }
        };
        Migration migration3To4 = new Migration(3, 4) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // record_extras is keyed by record_id, so it holds at most one row per record.
                database.execSQL("CREATE TABLE IF NOT EXISTS `record_extras` (`record_id` INTEGER NOT NULL, `partner_id` INTEGER NOT NULL, `feedback` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_record_extras_partner_id` ON `record_extras` (`partner_id`)");
            }
        };
        Migration migration4To5 = new Migration(4, 5) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_transcripts_record_id` ON `transcripts` (`record_id`)");
            }
        };
        Migration migration5To6 = new Migration(5, 6) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // subscriptions is dropped with its rows, and no later step in this chain
                // recreates it.
                database.execSQL("DROP TABLE `subscriptions`");
                // Rebuilds partners keeping only the listed columns; any other column partners had
                // is left out of the copy and goes away with the old table.
                database.execSQL("CREATE TABLE t_backup(`uid` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `lastMessageRecId` INTEGER, `lastMessageRecDate` INTEGER, `lastMessages` TEXT, `lastSeenAt` INTEGER, `localNumber` TEXT, `number` TEXT, `photo` TEXT, `pinned` INTEGER NOT NULL, `lastTransUpdateAt` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                database.execSQL("INSERT INTO t_backup(uid, id, name, status, lastMessageRecId, lastMessageRecDate, lastMessages, lastSeenAt, localNumber, number, photo, pinned, lastTransUpdateAt) SELECT uid, id, name, status, lastMessageRecId, lastMessageRecDate, lastMessages, lastSeenAt, localNumber, number, photo, pinned, lastTransUpdateAt FROM partners");
                // Dropping the old table also drops its indexes, which is why both partners
                // indexes are recreated after the rename.
                database.execSQL("DROP TABLE partners");
                database.execSQL("ALTER TABLE t_backup RENAME TO partners");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_partners_id` ON partners (`id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_partners_status` ON partners (`status`)");
                // The single-column partner_id index is replaced by a composite (partner_id,
                // recDate) index, whose leading column still serves lookups by partner_id alone.
                database.execSQL("DROP INDEX IF EXISTS `index_records_partner_id`");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_records_partner_id_recDate` ON `records` (`partner_id`, `recDate`)");
            }
        };
        Migration migration6To7 = new Migration(6, 7) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // Rebuilds partners without lastSeenAt, the only column of the 5→6 shape that is
                // not copied.
                database.execSQL("CREATE TABLE tmp_p(`uid` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `lastMessageRecId` INTEGER, `lastMessageRecDate` INTEGER, `lastMessages` TEXT, `localNumber` TEXT, `number` TEXT, `photo` TEXT, `pinned` INTEGER NOT NULL, `lastTransUpdateAt` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                database.execSQL("INSERT INTO tmp_p(uid, id, name, status, lastMessageRecId, lastMessageRecDate, lastMessages, localNumber, number, photo, pinned, lastTransUpdateAt) SELECT uid, id, name, status, lastMessageRecId, lastMessageRecDate, lastMessages, localNumber, number, photo, pinned, lastTransUpdateAt FROM partners");
                database.execSQL("DROP TABLE partners");
                database.execSQL("ALTER TABLE tmp_p RENAME TO partners");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_partners_id` ON partners (`id`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_partners_status` ON partners (`status`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS tmp_r (`uid` TEXT NOT NULL, `path` TEXT, `recDate` INTEGER NOT NULL, `partner_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `status` INTEGER NOT NULL, `id` INTEGER NOT NULL, `updated_at` INTEGER, `title` TEXT, `localPath` TEXT, `mediaID` INTEGER, `callLogID` INTEGER NOT NULL, `size` INTEGER NOT NULL, `partnerNumber` TEXT, `partnerName` TEXT, `lastMessages` TEXT NOT NULL, PRIMARY KEY(`uid`))");
                // lastMessages becomes NOT NULL here, so IFNULL turns old NULLs into the JSON
                // empty array '[]'; without it the INSERT would fail on the first NULL row.
                database.execSQL("INSERT INTO tmp_r(uid, path, recDate, partner_id, type, duration, verified, status, id, updated_at, title, localPath, mediaID, callLogID, size,  partnerNumber, partnerName, lastMessages) SELECT uid, path, recDate, partner_id, type, duration, verified, status, id, updated_at, title, localPath, mediaID, callLogID, size, partnerNumber, partnerName, IFNULL(lastMessages, '[]') lastMessages FROM records");
                database.execSQL("DROP TABLE records");
                database.execSQL("ALTER TABLE tmp_r RENAME to records");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_records_partner_id_recDate` ON records (`partner_id`, `recDate`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_records_status` ON records (`status`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_records_id` ON records (`id`)");
                database.execSQL("CREATE TABLE IF NOT EXISTS `tmp_t` (`id` INTEGER NOT NULL, `partner_id` INTEGER NOT NULL, `record_id` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `status` INTEGER NOT NULL, `dialogs` TEXT NOT NULL, `recDate` INTEGER, `operation` INTEGER, PRIMARY KEY(`id`))");
                // Same rule for transcripts.dialogs: NULL becomes '[]' so the NOT NULL copy
                // succeeds.
                database.execSQL("INSERT INTO tmp_t(id, partner_id, record_id, duration, status, dialogs, recDate, operation) SELECT id, partner_id, record_id, duration, status, IFNULL(dialogs, '[]') dialogs, recDate, operation FROM transcripts");
                database.execSQL("DROP TABLE transcripts");
                database.execSQL("ALTER TABLE tmp_t RENAME to transcripts");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_transcripts_record_id` ON `transcripts` (`record_id`)");
            }
        };
        Migration migration7To8 = new Migration(7, 8) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {

                // Rows with id 0 are removed first, so several such rows do not count as
                // duplicates and set off the wipe below.
                database.execSQL("DELETE FROM records WHERE id == 0");

                // Any id seen more than once would make the unique index below fail to build, so
                // in that case all rows of the four data tables and the three preference stores
                // are cleared instead of choosing which duplicate to keep.
                Cursor cur = database.query(new SimpleSQLiteQuery("SELECT id FROM records GROUP BY id HAVING COUNT(*) > 1"));
                if (cur.getCount() > 0) {
                    database.execSQL("DELETE FROM transcripts");
                    database.execSQL("DELETE FROM records");
                    database.execSQL("DELETE FROM record_extras");
                    database.execSQL("DELETE FROM partners");

                    SecureLocalUserPrefs.INSTANCE.clear();
                    LocalUserPrefs.instance.clear();
                    TusUrlStorage.instance.clear();
                }

                // The plain id index is dropped so the unique index can reuse its name.
                database.execSQL("DROP INDEX IF EXISTS `index_records_id`");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_records_id` ON `records` (`id`)");

                // memos is nullable with no default, so existing partners get NULL.
                database.execSQL("ALTER TABLE `partners` ADD COLUMN `memos` TEXT");
            }
        };
        Migration migration8To9 = new Migration(8, 9) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {

                // Moves the partners primary key from uid to id; uid stays unique through its own
                // unique index created below.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tmp_p` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `memos` TEXT, `lastMessageRecId` INTEGER, `lastMessageRecDate` INTEGER, `lastMessages` TEXT, `localNumber` TEXT, `number` TEXT, `photo` TEXT, `pinned` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lastTransUpdateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // id must now be unique, so any id not above 0 becomes -ROWID - 10: rowids 1 and 3
                // give -11 and -13, all at or below -11, distinct from each other and from
                // positive ids. The new updatedAt starts at 0.
                database.execSQL("INSERT INTO tmp_p(uid, id, name, status, memos, lastMessageRecId, lastMessageRecDate, lastMessages, localNumber, number, photo, pinned, updatedAt, lastTransUpdateAt) SELECT uid, CASE WHEN id > 0 THEN id ELSE -ROWID - 10 END, name, status, memos, lastMessageRecId, lastMessageRecDate, lastMessages, localNumber, number, photo, pinned, 0, lastTransUpdateAt FROM partners");
                database.execSQL("DROP TABLE partners");
                database.execSQL("ALTER TABLE tmp_p RENAME TO partners");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_partners_uid` ON `partners` (`uid`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_partners_status` ON `partners` (`status`)");

                // Same primary key move for records; ids copy unchanged because the 7→8 unique
                // index already keeps them distinct.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tmp_r` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `path` TEXT, `recDate` INTEGER NOT NULL, `partner_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `status` INTEGER NOT NULL, `updated_at` INTEGER, `title` TEXT, `localPath` TEXT, `mediaID` INTEGER, `callLogID` INTEGER NOT NULL, `size` INTEGER NOT NULL, `partnerNumber` TEXT, `partnerName` TEXT, `lastMessages` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("INSERT INTO tmp_r(id, uid, path, recDate, partner_id, type, duration, verified, status, updated_at, title, localPath, mediaID, callLogID, size, partnerNumber, partnerName, lastMessages) SELECT id, uid, path, recDate, partner_id, type, duration, verified, status, updated_at, title, localPath, mediaID, callLogID, size, partnerNumber, partnerName, lastMessages FROM records");
                database.execSQL("DROP TABLE records");
                database.execSQL("ALTER TABLE tmp_r RENAME TO records");
                // index_records_id is not recreated, since the primary key on id now covers
                // lookups by id.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_records_partner_id_recDate` ON `records` (`partner_id`, `recDate`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_records_status` ON `records` (`status`)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_records_uid` ON `records` (`uid`)");
            }
        };

        Migration migration9To10 = new Migration(9, 10) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {

                // Rewrites one stored status value to another in place; rows with any other status
                // are untouched.
                database.execSQL("UPDATE records SET status = 4 WHERE status = 40");
            }
        };

        Migration migration10To11 = new Migration(10, 11) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {

                // bill_requests is keyed by record_id, one row per record; the index below is on
                // request_id.
                database.execSQL("CREATE TABLE IF NOT EXISTS `bill_requests` (`record_id` INTEGER NOT NULL, `request_id` INTEGER NOT NULL, `used_coin` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                database.execSQL("CREATE INDEX index_requested_at ON bill_requests (request_id ASC)");

                // firstMessages is nullable, so existing rows hold NULL until the backfill below;
                // buyType defaults to 0.
                database.execSQL("ALTER TABLE records ADD COLUMN firstMessages TEXT");
                database.execSQL("ALTER TABLE records ADD COLUMN buyType INTEGER NOT NULL DEFAULT 0");

                // record_clouds is keyed by recordId, one row per record.
                database.execSQL("CREATE TABLE IF NOT EXISTS record_clouds (recordId INTEGER NOT NULL, fileSize INTEGER NOT NULL, status INTEGER NOT NULL, `extension` TEXT NOT NULL, updatedAt INTEGER NOT NULL, PRIMARY KEY(recordId))");

                // visible_record joins each record to its partner, only for partners with id above
                // 0 and status 1. Records with status 0 or 1 appear only if they have a mediaID or
                // localPath or a record_clouds row with status 2; statuses 2, 3 and 5 always
                // appear. The inner join drops records without such a partner, while the left
                // joins keep records lacking a cloud or bill row, leaving r_requestId NULL.
                database.execSQL("CREATE VIEW IF NOT EXISTS `visible_record` AS SELECT\n" +
                        "        p.*,\n" +
                        "        r.id AS r_id,\n" +
                        "        r.uid AS r_uid,\n" +
                        "        r.recDate AS r_recDate,\n" +
                        "        r.duration AS r_duration,\n" +
                        "        r.verified AS r_verified,\n" +
                        "        r.status AS r_status,\n" +
                        "        r.firstMessages AS r_firstMessages,\n" +
                        "        r.buyType AS r_buyType,\n" +
                        "        r.updated_at AS r_updatedAt,\n" +
                        "        br.request_id AS r_requestId\n" +
                        "        FROM\n" +
                        "            records AS r\n" +
                        "            JOIN\n" +
                        "            (SELECT * FROM partners WHERE id > 0 AND status = 1) AS p \n" +
                        "            ON p.id = r.partner_id\n" +
                        "            LEFT JOIN \n" +
                        "            record_clouds AS c \n" +
                        "            ON c.recordId = r.id\n" +
                        "            LEFT JOIN\n" +
                        "            bill_requests AS br\n" +
                        "            ON r.id = br.record_id\n" +
                        "        WHERE ((r.status IN (0,1) AND (NOT (mediaID IS NULL AND localPath IS NULL) OR c.status = 2)) OR r.status IN (2,3,5))\n" +
                        "        ORDER BY r.recDate DESC");

                // All record ids are read and the cursor closed before any UPDATE, so no cursor
                // over records is open while its rows change.
                Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT id FROM records"));
                List<Long> recordIds = new ArrayList<>();
                while (cursor.moveToNext()) recordIds.add(cursor.getLong(cursor.getColumnIndex("id")));
                cursor.close();

                // fill firstMessages from the first transcripts of each record
                for (long recordId : recordIds) {
                    // Takes at most five transcript rows per record in id order; IS NOT, unlike
                    // !=, also keeps rows whose status or operation is NULL.
                    Cursor cur = database.query("SELECT dialogs FROM transcripts WHERE record_id = " + recordId + " AND status IS NOT 2 AND operation IS NOT 2 ORDER BY id LIMIT 5");
                    List messages = new ArrayList<>();

                    while (cur.moveToNext()) {
                        // A null result from jsonToDialogs is treated as an empty list, so one
                        // unparsable row adds nothing instead of stopping the backfill.
                        List transcripts = PartnerConverters.Companion.jsonToDialogs(cur.getString(cur.getColumnIndex("dialogs")));

                        if (transcripts == null)
                            transcripts = EmptyList.INSTANCE;
                        messages.addAll(transcripts);
                    }
                    cur.close();

                    // Only the first five messages overall are stored: rows holding 3 and 4
                    // dialogs give 7 messages, of which the first 5 are kept. A record with no
                    // matching transcripts gets dialogsToJson of an empty list.
                    database.execSQL("UPDATE records SET firstMessages = ? WHERE id = ?", new Object[]{PartnerConverters.Companion.dialogsToJson(CollectionsKt.take(messages, 5)), recordId});
                }
            }
        };
        Migration migration11To12 = new Migration(11, 12) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // migrate records table
                database.execSQL("CREATE TABLE IF NOT EXISTS `tmp_r` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `partner_id` INTEGER NOT NULL, `path` TEXT, `duration` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `status` INTEGER NOT NULL, `updated_at` INTEGER, `recDate` INTEGER NOT NULL, `type` INTEGER NOT NULL, `buyType` INTEGER NOT NULL, `title` TEXT, `localPath` TEXT, `mediaID` INTEGER, `callLogID` INTEGER NOT NULL, `size` INTEGER NOT NULL, `partnerNumber` TEXT, `partnerName` TEXT, `firstMessages` TEXT, PRIMARY KEY(`id`))");
                // Rebuild drops records.lastMessages; every other column is copied as is, with id
                // still the primary key.
                database.execSQL("INSERT INTO tmp_r(id, uid, partner_id, path, duration, verified, status, updated_at, recDate, type, buyType, title, localPath, mediaID, callLogID, size, partnerNumber, partnerName, firstMessages) SELECT id, uid, partner_id, path, duration, verified, status, updated_at, recDate, type, buyType, title, localPath, mediaID, callLogID, size, partnerNumber, partnerName, firstMessages FROM records");
                database.execSQL("DROP TABLE records");
                database.execSQL("ALTER TABLE tmp_r RENAME TO records");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_records_partner_id_recDate` ON `records` (`partner_id`, `recDate`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_records_status` ON `records` (`status`)");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_records_uid` ON `records` (`uid`)");
            }
        };
        Migration migration12To13 = new Migration(12, 13) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // migrate partners table
                database.execSQL("CREATE TABLE IF NOT EXISTS `tmp_p` (`id` INTEGER NOT NULL, `uid` TEXT NOT NULL, `name` TEXT, `status` INTEGER NOT NULL, `memos` TEXT, `localNumber` TEXT, `number` TEXT, `photo` TEXT, `pinned` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lastTransUpdateAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Drops lastMessageRecId, lastMessageRecDate and lastMessages from partners; the
                // other columns copy over with id still the key.
                database.execSQL("INSERT INTO tmp_p(uid, id, name, status, memos, localNumber, number, photo, pinned, updatedAt, lastTransUpdateAt) SELECT uid, id, name, status, memos, localNumber, number, photo, pinned, updatedAt, lastTransUpdateAt FROM partners");
                database.execSQL("DROP TABLE partners");
                database.execSQL("ALTER TABLE tmp_p RENAME TO partners");
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_partners_uid` ON `partners` (`uid`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_partners_status` ON `partners` (`status`)");
            }
        };

        // Array order follows version order, though Room matches each step by its start and end
        // version; the chain runs from 1 to 13 with no gap.
        migrations = new Migration[]{
                migration1To2, migration2To3,
                migration3To4, migration4To5,
                migration5To6, migration6To7,
                migration7To8, migration8To9, migration9To10, migration10To11, migration11To12, migration12To13
        };
    }

    /**
     * Koin module whose definitions are added by DatabaseModuleFactory.instance when the module is
     * built, with both module flags false.
     */
    public static final Module databaseModule = ModuleKt.module(false, false, DatabaseModuleFactory.instance);
}
