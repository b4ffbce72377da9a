/*
 * Reads the visible_record table through the Room database given to the constructor. observeCount
 * gives a row count that updates itself, while countVisibleRecords and getRecordPage run one-shot
 * queries on Room's coroutine executor and hand the result to the given continuation. Each query
 * acquires a pooled RoomSQLiteQuery, runs it with DBUtil.query and maps the cursor inside a
 * try/finally that closes it. Column values stored as ints, longs or JSON strings pass through the
 * shared PartnerConverters to become enums, dates and lists. Each page row becomes one
 * VisibleRecord with an optional Partner.
 */
package app.data.dao;

import ai.telvabex.vito.data.model.Dialog;
import ai.telvabex.vito.data.model.Partner;
import ai.telvabex.vito.data.model.Record;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.visible.model.VisibleRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class VisibleRecordDaoImpl implements VisibleRecordDao {
	/** Read by VitoDatabase_Impl so that this class is loaded with the database; holds no state. */
	public static int initMarker;

	/**
	 * One converter instance serves every row mapped in getRecordPage, turning stored ints, longs
	 * and JSON strings into status enums, dates and lists.
	 */
	public final PartnerConverters __converters = new PartnerConverters();
	/**
	 * All queries run against this database, and its invalidation tracker drives observeCount.
	 */
	public final RoomDatabase __db;

	public VisibleRecordDaoImpl(RoomDatabase database) {
		__db = database;
	}

	/**
	 * The invalidation tracker recomputes the value whenever visible_record is reported changed,
	 * and the false flag runs the callable outside a transaction. COUNT(*) always yields one
	 * non-null row, so an empty table gives 0; the null branch is reached only if the cursor has
	 * no row or a null first column.
	 */
	@Override
	public LiveData<Integer> observeCount() {
		String sql = "SELECT COUNT(*) FROM visible_record";
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
		String[] tableNames = new String[]{"visible_record"};

		// The same acquired statement is reused each time the callable re-runs, so it cannot be
		// released after each query.
		return __db.getInvalidationTracker().createLiveData(
				tableNames, false, new Callable<Integer>() {
					@Override
					public Integer call() throws Exception {
						Cursor cursor = DBUtil.query(__db, query, false, null);

						try {
							if (cursor.moveToFirst()) {
								boolean isNull = cursor.isNull(0);
								if (!isNull) {
									return cursor.getInt(0);
								}
							}
							return null;
						} finally {
							cursor.close();
						}
					}

					// The statement goes back to Room's pool only when this callable object is
					// finalized, because the LiveData may re-run the query for as long as it
					// exists.
					@Override
					public void finalize() {
						query.release();
					}

				}

		);
	}

	/**
	 * Suspends until the count is read on Room's query executor. The fresh CancellationSignal lets
	 * cancelling the calling coroutine abort the query. The statement is used once, so it is
	 * released along with the cursor.
	 */
	@Override
	public Object countVisibleRecords(Continuation<? super Integer> continuation) {
		final String sql = "SELECT COUNT(*) FROM visible_record";
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);

		return CoroutinesRoom.execute(
				__db,
				false,
				new CancellationSignal(),

				new Callable<Integer>() {
					@Override
					public Integer call() throws Exception {
						Cursor cursor = DBUtil.query(__db, query, false, null);

						Integer result = null;
						try {
							if (cursor.moveToFirst()) {
								boolean isNull = cursor.isNull(0);

								if (!isNull) {
									result = Integer.valueOf(cursor.getInt(0));
								}
							}

							return result;
						} finally {
							cursor.close();
							query.release();
						}
					}

				},

				continuation
		);
	}

	/**
	 * Returns one slice of rows: with limit 20 and offset 40 it skips 40 rows and returns up to
	 * the next 20. The SQL has no ORDER BY, so row order is whatever SQLite returns. An offset
	 * past the end gives an empty list, not null.
	 */
	@Override
	public Object getRecordPage(int limit, int offset, Continuation<? super List<VisibleRecord>> continuation) {
		final String _sql = "SELECT * FROM visible_record LIMIT ? OFFSET ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		// Placeholders are 1-based, so limit fills the first ? and offset the second.
		_statement.bindLong(1, limit);
		_statement.bindLong(2, offset);
		final CancellationSignal _cancellationSignal = new CancellationSignal();

		return CoroutinesRoom.execute(
				__db,
				false,
				_cancellationSignal,

				new Callable<List<VisibleRecord>>() {
					@Override
					public List<VisibleRecord> call() throws Exception {
						final Cursor _cursor = DBUtil.query(__db, _statement, false, null);

						try {
							// Column indexes are looked up once per query, not per row. A missing
							// column makes getColumnIndexOrThrow throw before any row is read.
							final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
							final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
							final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
							final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
							final int _cursorIndexOfMemos = CursorUtil.getColumnIndexOrThrow(_cursor, "memos");
							final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
							final int _cursorIndexOfLocalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "localNumber");
							final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
							final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
							final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
							final int _cursorIndexOfLastTransUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTransUpdateAt");
							// Record columns carry an r_ prefix, which keeps them apart from the
							// unprefixed partner columns that share names such as id, uid, status
							// and updatedAt.
							final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "r_id");
							final int _cursorIndexOfUid1 = CursorUtil.getColumnIndexOrThrow(_cursor, "r_uid");
							final int _cursorIndexOfRecDate = CursorUtil.getColumnIndexOrThrow(_cursor, "r_recDate");
							final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "r_duration");
							final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "r_verified");
							final int _cursorIndexOfStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "r_status");
							final int _cursorIndexOfFirstMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "r_firstMessages");
							final int _cursorIndexOfBuyType = CursorUtil.getColumnIndexOrThrow(_cursor, "r_buyType");
							final int _cursorIndexOfUpdatedAt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "r_updatedAt");
							final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_requestId");
							// The list is sized to the cursor's row count, so it does not grow
							// while it fills.
							final List<VisibleRecord> _result = new ArrayList<VisibleRecord>(_cursor.getCount());

							while (_cursor.moveToNext()) {
								final Partner _tmpPartner;

								// The partner is null only when all eleven partner columns are
								// null. If any one of them is set, a Partner is built, and a null
								// primitive column such as id or pinned then reads as 0 or false.
								if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMemos) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLocalNumber) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPinned) && _cursor.isNull(_cursorIndexOfLastTransUpdateAt)) {
									_tmpPartner = null;
								} else {
									final long _tmpId;
									_tmpId = _cursor.getLong(_cursorIndexOfId);
									final String _tmpUid;
									_tmpUid = _cursor.getString(_cursorIndexOfUid);
									final String _tmpName;
									_tmpName = _cursor.getString(_cursorIndexOfName);
									final Partner.PartnerStatus _tmpStatus;
									final Integer _tmp;
									// Nullable columns are checked with isNull first, so the
									// converter gets null instead of the 0 that getInt returns for
									// a null value.
									if (_cursor.isNull(_cursorIndexOfStatus)) {
										_tmp = null;
									} else {
										_tmp = _cursor.getInt(_cursorIndexOfStatus);
									}
									_tmpStatus = VisibleRecordDaoImpl.this.__converters.toPartnerType(_tmp);
									final List<Partner.Memo> _tmpMemos;
									final String _tmp_1;
									_tmp_1 = _cursor.getString(_cursorIndexOfMemos);
									_tmpMemos = VisibleRecordDaoImpl.this.__converters.jsonToMemos(_tmp_1);
									final Date _tmpUpdatedAt;
									final Long _tmp_2;
									if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
										_tmp_2 = null;
									} else {
										_tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
									}
									_tmpUpdatedAt = VisibleRecordDaoImpl.this.__converters.longToDate(_tmp_2);
									final String _tmpLocalNumber;
									_tmpLocalNumber = _cursor.getString(_cursorIndexOfLocalNumber);
									final String _tmpNumber;
									_tmpNumber = _cursor.getString(_cursorIndexOfNumber);
									final String _tmpPhoto;
									_tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
									final boolean _tmpPinned;
									final int _tmp_3;
									// Booleans are stored as integers: any non-zero value reads as
									// true, and 0 reads as false.
									_tmp_3 = _cursor.getInt(_cursorIndexOfPinned);
									_tmpPinned = _tmp_3 != 0;
									final long _tmpLastTransUpdateAt;
									_tmpLastTransUpdateAt = _cursor.getLong(_cursorIndexOfLastTransUpdateAt);
									_tmpPartner = new Partner(_tmpId, _tmpUid, _tmpName, _tmpStatus, _tmpMemos, _tmpUpdatedAt, _tmpLocalNumber, _tmpNumber, _tmpPhoto, _tmpPinned, _tmpLastTransUpdateAt);
								}
								// Record fields are read for every row, whether or not a partner
								// was built.
								final long _tmpId_1;
								_tmpId_1 = _cursor.getLong(_cursorIndexOfId1);
								final String _tmpUid_1;
								_tmpUid_1 = _cursor.getString(_cursorIndexOfUid1);
								final Date _tmpRecDate;
								final Long _tmp_4;
								if (_cursor.isNull(_cursorIndexOfRecDate)) {
									_tmp_4 = null;
								} else {
									_tmp_4 = _cursor.getLong(_cursorIndexOfRecDate);
								}
								_tmpRecDate = VisibleRecordDaoImpl.this.__converters.longToDate(_tmp_4);
								final long _tmpDuration;
								_tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
								final boolean _tmpVerified;
								final int _tmp_5;
								_tmp_5 = _cursor.getInt(_cursorIndexOfVerified);
								_tmpVerified = _tmp_5 != 0;
								final Record.RecordStatus _tmpStatus_1;
								final Integer _tmp_6;
								if (_cursor.isNull(_cursorIndexOfStatus1)) {
									_tmp_6 = null;
								} else {
									_tmp_6 = _cursor.getInt(_cursorIndexOfStatus1);
								}
								_tmpStatus_1 = VisibleRecordDaoImpl.this.__converters.toRecordStatus(_tmp_6);
								final List<Dialog> _tmpFirstMessages;
								final String _tmp_7;
								_tmp_7 = _cursor.getString(_cursorIndexOfFirstMessages);
								_tmpFirstMessages = VisibleRecordDaoImpl.this.__converters.jsonToDialogs(_tmp_7);
								final Record.BuyType _tmpBuyType;
								final Integer _tmp_8;
								if (_cursor.isNull(_cursorIndexOfBuyType)) {
									_tmp_8 = null;
								} else {
									_tmp_8 = _cursor.getInt(_cursorIndexOfBuyType);
								}
								_tmpBuyType = VisibleRecordDaoImpl.this.__converters.toBuyType(_tmp_8);
								final Date _tmpUpdatedAt_1;
								final Long _tmp_9;
								if (_cursor.isNull(_cursorIndexOfUpdatedAt1)) {
									_tmp_9 = null;
								} else {
									_tmp_9 = _cursor.getLong(_cursorIndexOfUpdatedAt1);
								}
								_tmpUpdatedAt_1 = VisibleRecordDaoImpl.this.__converters.longToDate(_tmp_9);
								final Long _tmpRequestId;
								// requestId stays a boxed Long, so a null column remains null
								// instead of becoming 0.
								if (_cursor.isNull(_cursorIndexOfRequestId)) {
									_tmpRequestId = null;
								} else {
									_tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
								}
								final VisibleRecord _item;
								_item = new VisibleRecord(_tmpPartner, _tmpId_1, _tmpUid_1, _tmpRecDate, _tmpDuration, _tmpVerified, _tmpStatus_1, _tmpFirstMessages, _tmpBuyType, _tmpUpdatedAt_1, _tmpRequestId);
								_result.add(_item);
							}

							return _result;
						} finally {
							// Both the cursor and the statement are freed even when mapping
							// throws, since the statement is not reused after this call.
							_cursor.close();
							_statement.release();
						}
					}

				},

				continuation
		);
	}
}
