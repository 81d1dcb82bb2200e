/*
 * Maps NonFatalStats objects to rows of the NonFatalStats SQLite table and back through Room,
 * implementing NonFatalDao. Writes go through Room's coroutine executor inside a transaction.
 * Reads either run on that executor with a CancellationSignal or, for getNonFatals and
 * resetAttempt, run on the calling thread. All queries share the single RoomDatabase passed to the
 * constructor. retryCount and syncFailedCounter are counters that some methods change and others
 * use as deletion limits: resetAttempt lowers retryCount and deleteAttemptsExceed removes high
 * values, while updateSyncFailedCounter raises syncFailedCounter and
 * deleteNonFatalsWithSyncFailedThresold removes rows above a caller's limit.
 */
package com.zoho.apptics.core.exceptions;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NonFatalDao_Impl implements NonFatalDao {
  // Database that every statement here is compiled against and whose transactions wrap each write.
  private final RoomDatabase __db;

  // Builds and binds the ten-column INSERT used by insert; created once and reused for every call.
  private final EntityInsertionAdapter<NonFatalStats> __insertionAdapterOfNonFatalStats;

  // Builds and binds the UPDATE keyed on rowId used by updateAll.
  private final EntityDeletionOrUpdateAdapter<NonFatalStats> __updateAdapterOfNonFatalStats;

  // Reusable compiled DELETE for rows whose syncFailedCounter is above a bound; it must be
  // released after each acquire so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNonFatalsWithSyncFailedThresold;

  // Reusable compiled DELETE for rows whose sessionStartTime is older than a bound.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderNonFatals;

  // Reusable compiled DELETE for rows whose retryCount has reached the fixed limit; it takes no
  // arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptsExceed;

  // Only builds the adapters and shared statements; none of them compiles SQL until first used.
  public NonFatalDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNonFatalStats = new EntityInsertionAdapter<NonFatalStats>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of a rowId of 0, so an entity that still holds 0 does
        // not insert that literal key; any other rowId is inserted as given. OR ABORT makes a
        // constraint conflict throw, and the surrounding transaction is then rolled back.
        return "INSERT OR ABORT INTO `NonFatalStats` (`deviceRowId`,`userRowId`,`sessionId`,`rowId`,`nonFatalJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NonFatalStats value) {
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getSessionId());
        // The raw rowId is bound here; the SQL, not this code, turns 0 into NULL.
        stmt.bindLong(4, value.getRowId());
        // nonFatalJson is the only nullable text column, so it needs bindNull; every other column
        // is bound as a long.
        if (value.getNonFatalJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNonFatalJson());
        }
        stmt.bindLong(6, value.getSyncFailedCounter());
        stmt.bindLong(7, value.getSessionStartTime());
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getFirstAttemptTimestamp());
        stmt.bindLong(10, value.getLastAttemptTimestamp());
      }
    };
    this.__updateAdapterOfNonFatalStats = new EntityDeletionOrUpdateAdapter<NonFatalStats>(__db) {
      @Override
      public String createQuery() {
        // The first ten placeholders set every column, including rowId itself, and the eleventh
        // selects the row, so the row is matched by the entity's current rowId.
        return "UPDATE OR ABORT `NonFatalStats` SET `deviceRowId` = ?,`userRowId` = ?,`sessionId` = ?,`rowId` = ?,`nonFatalJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NonFatalStats value) {
        stmt.bindLong(1, value.getDeviceRowId());
        stmt.bindLong(2, value.getUserRowId());
        stmt.bindLong(3, value.getSessionId());
        stmt.bindLong(4, value.getRowId());
        if (value.getNonFatalJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNonFatalJson());
        }
        stmt.bindLong(6, value.getSyncFailedCounter());
        stmt.bindLong(7, value.getSessionStartTime());
        stmt.bindLong(8, value.getRetryCount());
        stmt.bindLong(9, value.getFirstAttemptTimestamp());
        stmt.bindLong(10, value.getLastAttemptTimestamp());
        // Binding the rowId again as the eleventh argument feeds the WHERE clause; a rowId with no
        // matching row changes nothing.
        stmt.bindLong(11, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteNonFatalsWithSyncFailedThresold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly greater than: with a bound of 3, a row whose counter is 3 stays and one at 4 is
        // deleted.
        final String _query = "DELETE FROM NonFatalStats WHERE syncFailedCounter > ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderNonFatals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The sessionStartTime != 0 test keeps rows that have no start time set. With a bound of
        // 1000, a row at 500 is deleted while rows at 0 and 1500 stay.
        final String _query = "DELETE FROM NonFatalStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The limit 5 is fixed in the SQL: a row with retryCount 4 stays and one with 5 or more is
        // deleted.
        final String _query = "DELETE FROM NonFatalStats WHERE retryCount >= 5";
        return _query;
      }
    };
  }

  // Suspends until the row is written; the true flag makes Room run the callable on its
  // transaction executor.
  @Override
  public Object insert(final NonFatalStats nonFatalStats,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction means a failed insert is rolled back; setTransactionSuccessful
        // is reached only when the insert returns normally.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNonFatalStats.insert(nonFatalStats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs even on an exception, committing only if it was marked successful.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates each entity in the list by its rowId in one transaction, so either all updates commit
  // or none do.
  @Override
  public Object updateAll(final List<NonFatalStats> nonFatalStats,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the compiled UPDATE once per element, rebinding it each time.
          __updateAdapterOfNonFatalStats.handleMultiple(nonFatalStats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes every row whose rowId appears in rowIds, as a single statement with one placeholder
  // per element.
  @Override
  public Object deleteNonFatals(final List<Integer> rowIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built per call because the number of placeholders depends on the list size:
        // for ids [7, 9] it becomes "... IN (?,?)".
        StringBuilder _stringBuilder = new StringBuilder("DELETE FROM NonFatalStats WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders start at index 1 and follow list order; a null element is bound as NULL and
        // so matches no row.
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The statement is compiled and bound before the transaction starts; only its execution is
        // inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes rows whose syncFailedCounter exceeds thresold, the counter that
  // updateSyncFailedCounter raises.
  @Override
  public Object deleteNonFatalsWithSyncFailedThresold(final int thresold,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; its single argument is rebound on each
        // call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonFatalsWithSyncFailedThresold.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, thresold);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release happens after endTransaction in the finally block, so the shared statement is
          // returned even when the delete throws.
          __preparedStmtOfDeleteNonFatalsWithSyncFailedThresold.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same delete by rowId list as deleteNonFatals, run in its own transaction.
  @Override
  public Object deleteOlderNonFatal(final List<Integer> rowIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = new StringBuilder("DELETE FROM NonFatalStats WHERE rowId in (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes rows whose sessionStartTime is before previousSessionTime, leaving rows whose start
  // time is 0.
  @Override
  public Object deleteOlderNonFatals(final long previousSessionTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderNonFatals.acquire();
        int _argIndex = 1;
        // previousSessionTime is the only argument and fills the comparison bound.
        _stmt.bindLong(_argIndex, previousSessionTime);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderNonFatals.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes rows whose retryCount has reached 5; resetAttempt is the method here that lowers
  // retryCount.
  @Override
  public Object deleteAttemptsExceed(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAttemptsExceed.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAttemptsExceed.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns at most one row of the group named by deviceRowId, userRowId and firstAttemptTimeStamp
  // whose rowId is greater than lastSyncedRowId, or null when none matches.
  @Override
  public Object getNonFatal(final int deviceRowId, final int userRowId, final int lastSyncedRowId,
      final long firstAttemptTimeStamp, final Continuation<? super NonFatalStats> continuation) {
    // Argument order differs from the parameter order: firstAttemptTimestamp is the third
    // placeholder and rowId the fourth.
    final String _sql = "SELECT * FROM NonFatalStats WHERE deviceRowId = ? AND userRowId = ? AND firstAttemptTimestamp =? AND rowId > ? LIMIT 1";
    // RoomSQLiteQuery instances come from a pool sized by argument count; this one must be
    // released after its cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceRowId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userRowId);
    _argIndex = 3;
    // Index 3 takes the timestamp and index 4 the row bound, matching the placeholder order in the
    // SQL rather than the method signature.
    _statement.bindLong(_argIndex, firstAttemptTimeStamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, lastSyncedRowId);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<NonFatalStats>() {
      @Override
      public NonFatalStats call() throws Exception {
        // The false flag runs the read outside a transaction and the cursor is not copied into
        // memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfNonFatalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "nonFatalJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final NonFatalStats _result;
          // moveToFirst returns false for an empty result, which sends control to the null branch.
          if(_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            final long _tmpSessionId;
            _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
            // Only three fields go through the constructor; the rest are assigned through setters
            // below, so any constructor defaults are overwritten.
            _result = new NonFatalStats(_tmpDeviceRowId,_tmpUserRowId,_tmpSessionId);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpNonFatalJson;
            // A NULL nonFatalJson becomes a Java null rather than an empty string.
            if (_cursor.isNull(_cursorIndexOfNonFatalJson)) {
              _tmpNonFatalJson = null;
            } else {
              _tmpNonFatalJson = _cursor.getString(_cursorIndexOfNonFatalJson);
            }
            _result.setNonFatalJson(_tmpNonFatalJson);
            final int _tmpSyncFailedCounter;
            _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _result.setSyncFailedCounter(_tmpSyncFailedCounter);
            final long _tmpSessionStartTime;
            _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _result.setSessionStartTime(_tmpSessionStartTime);
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            _result.setRetryCount(_tmpRetryCount);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
            _result.setFirstAttemptTimestamp(_tmpFirstAttemptTimestamp);
            final long _tmpLastAttemptTimestamp;
            _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
            _result.setLastAttemptTimestamp(_tmpLastAttemptTimestamp);
          } else {
            // No matching row yields null, so callers of this method must handle a null result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists each distinct combination of deviceRowId, userRowId and firstAttemptTimestamp, one
  // ExceptionGroups per combination.
  @Override
  public Object getNonFatalGroups(
      final Continuation<? super List<ExceptionGroups>> continuation) {
    // GROUP BY collapses rows sharing all three values: rows (1,1,100), (1,1,100) and (1,2,100)
    // give two groups.
    final String _sql = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM NonFatalStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<ExceptionGroups>>() {
      @Override
      public List<ExceptionGroups> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ExceptionGroups> _result = new ArrayList<ExceptionGroups>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExceptionGroups _item;
            final int _tmpDeviceRowId;
            // Columns are read by position because the SELECT lists exactly three columns in this
            // order; changing that order changes which value lands in which field.
            _tmpDeviceRowId = _cursor.getInt(0);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(1);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(2);
            _item = new ExceptionGroups(_tmpDeviceRowId,_tmpUserRowId,_tmpFirstAttemptTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Unlike most methods here this is a plain blocking call that reads the rows for the given
  // rowIds on the calling thread.
  @Override
  public List<NonFatalStats> getNonFatals(final ArrayList<Integer> nonFatalRowIds) {
    StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM NonFatalStats WHERE rowId IN (");
    final int _inputSize = nonFatalRowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since the IN list is the query's only set of
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each id fills the next placeholder; a null id is bound as NULL and matches nothing.
    for (Integer _item : nonFatalRowIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Guards against running this blocking read inside a transaction started by one of the
    // suspending methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
      final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfNonFatalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "nonFatalJson");
      final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
      final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
      final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
      // Ids with no stored row simply produce no element, so the result can be shorter than the
      // input; its order is not fixed by the SQL.
      final List<NonFatalStats> _result = new ArrayList<NonFatalStats>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NonFatalStats _item_1;
        final int _tmpDeviceRowId;
        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
        final int _tmpUserRowId;
        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
        final long _tmpSessionId;
        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
        _item_1 = new NonFatalStats(_tmpDeviceRowId,_tmpUserRowId,_tmpSessionId);
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item_1.setRowId(_tmpRowId);
        final String _tmpNonFatalJson;
        if (_cursor.isNull(_cursorIndexOfNonFatalJson)) {
          _tmpNonFatalJson = null;
        } else {
          _tmpNonFatalJson = _cursor.getString(_cursorIndexOfNonFatalJson);
        }
        _item_1.setNonFatalJson(_tmpNonFatalJson);
        final int _tmpSyncFailedCounter;
        _tmpSyncFailedCounter = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
        _item_1.setSyncFailedCounter(_tmpSyncFailedCounter);
        final long _tmpSessionStartTime;
        _tmpSessionStartTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
        _item_1.setSessionStartTime(_tmpSessionStartTime);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _item_1.setRetryCount(_tmpRetryCount);
        final long _tmpFirstAttemptTimestamp;
        _tmpFirstAttemptTimestamp = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
        _item_1.setFirstAttemptTimestamp(_tmpFirstAttemptTimestamp);
        final long _tmpLastAttemptTimestamp;
        _tmpLastAttemptTimestamp = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
        _item_1.setLastAttemptTimestamp(_tmpLastAttemptTimestamp);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking update that lowers retryCount by one, never below 0, and stamps lastAttemptTime on
  // each listed row.
  @Override
  public void resetAttempt(final List<Integer> nonFatalRowIds, final long lastAttemptTime) {
    // Checked before any SQL is built, so a misuse fails without touching the database.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    // The CASE keeps the counter from going negative: 2 becomes 1, while 0 stays 0.
    _stringBuilder.append("UPDATE NonFatalStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (");
    final int _inputSize = nonFatalRowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The timestamp takes placeholder 1, so the rowIds start at index 2: for ids [7, 9], 7 binds
    // to 2 and 9 to 3.
    _stmt.bindLong(_argIndex, lastAttemptTime);
    _argIndex = 2;
    for (Integer _item : nonFatalRowIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets lastAttemptTimestamp on the listed rows without touching retryCount, unlike resetAttempt.
  @Override
  public Object updatePreviousSyncTime(final List<Integer> nonFatalRowIds,
      final long lastAttemptTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // As in resetAttempt, the timestamp is placeholder 1 and the ids fill 2 onward.
        StringBuilder _stringBuilder = new StringBuilder("UPDATE NonFatalStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
        final int _inputSize = nonFatalRowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex = 2;
        for (Integer _item : nonFatalRowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Adds one to syncFailedCounter on each listed row; repeated calls push rows toward the bound
  // used by deleteNonFatalsWithSyncFailedThresold.
  @Override
  public Object updateSyncFailedCounter(final List<Integer> nonFatalRowIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The increment is done in SQL from the stored value, so it needs no prior read of the
        // rows.
        StringBuilder _stringBuilder = new StringBuilder("UPDATE NonFatalStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
        final int _inputSize = nonFatalRowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : nonFatalRowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the rowIds belonging to one session, smallest first, as ORDER BY rowId ASC fixes.
  @Override
  public Object getNonFatalRowIdsForSessionId(final long sessionId,
      final Continuation<? super List<Integer>> continuation) {
    // Only the rowId column is selected, so results are read from column 0.
    final String _sql = "SELECT rowId FROM NonFatalStats WHERE sessionId = ? ORDER BY rowId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL rowId is returned as a null element rather than 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // This DAO uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
