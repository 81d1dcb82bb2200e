/*
 * Stores and maintains ANR records in the ANRStats table through Room, with each operation run as
 * a suspending call via CoroutinesRoom. Writes (insert, bulk update, deletes, counter and
 * timestamp updates) run inside an explicit transaction that is only committed once the statement
 * has run, and reads run without one and can be cancelled. Records flow in through insert, are
 * grouped by device, user and first-attempt time with getANRGroups, and are then fetched one at a
 * time with getANR or in bulk with getANRs. Retry and sync-failure counters are adjusted by id
 * list, and the delete methods prune rows that pass fixed or supplied thresholds.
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
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ANRDao_Impl implements ANRDao {
  // Database handle shared by every adapter and statement below; all queries and transactions go
  // through it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for a whole ANRStats row; used only by insert.
  private final EntityInsertionAdapter<ANRStats> __insertionAdapterOfANRStats;

  // Builds and binds the UPDATE that rewrites every column of a row matched by its rowId; used
  // only by updateAll.
  private final EntityDeletionOrUpdateAdapter<ANRStats> __updateAdapterOfANRStats;

  // Reusable DELETE statements are held as SharedSQLiteStatement so one compiled statement can be
  // acquired and released across calls instead of compiled each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteANRWithSyncFailedThreshold;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldANR;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptsExceed;

  // Each query string is wired up here, and each statement compiles only when it is first
  // acquired. The methods below depend on the placeholder positions fixed in these strings.
  public ANRDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfANRStats = new EntityInsertionAdapter<ANRStats>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so a new object whose rowId is still 0 is
        // written without an explicit id. OR ABORT makes a conflicting insert fail with an
        // exception rather than replace or skip the row.
        return "INSERT OR ABORT INTO `ANRStats` (`deviceRowId`,`userRowId`,`timeStamp`,`rowId`,`anrJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ANRStats value) {
        // Bind indexes follow the column order of the INSERT string, 1 through 10; reordering
        // either one without the other puts values in the wrong columns.
        statement.bindLong(1, value.getDeviceRowId());
        statement.bindLong(2, value.getUserRowId());
        statement.bindLong(3, value.getTimeStamp());
        statement.bindLong(4, value.getRowId());
        // anrJson is the only nullable column, so it is the only value that needs a NULL branch.
        if (value.getAnrJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAnrJson());
        }
        statement.bindLong(6, value.getSyncFailedCounter());
        statement.bindLong(7, value.getSessionStartTime());
        statement.bindLong(8, value.getRetryCount());
        statement.bindLong(9, value.getFirstAttemptTimestamp());
        statement.bindLong(10, value.getLastAttemptTimestamp());
      }
    };
    this.__updateAdapterOfANRStats = new EntityDeletionOrUpdateAdapter<ANRStats>(__db) {
      @Override
      public String createQuery() {
        // The eleventh placeholder sits in the WHERE clause, so every column including rowId is
        // written back and the row is located by its own rowId.
        return "UPDATE OR ABORT `ANRStats` SET `deviceRowId` = ?,`userRowId` = ?,`timeStamp` = ?,`rowId` = ?,`anrJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ANRStats value) {
        statement.bindLong(1, value.getDeviceRowId());
        statement.bindLong(2, value.getUserRowId());
        statement.bindLong(3, value.getTimeStamp());
        statement.bindLong(4, value.getRowId());
        if (value.getAnrJson() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAnrJson());
        }
        statement.bindLong(6, value.getSyncFailedCounter());
        statement.bindLong(7, value.getSessionStartTime());
        statement.bindLong(8, value.getRetryCount());
        statement.bindLong(9, value.getFirstAttemptTimestamp());
        statement.bindLong(10, value.getLastAttemptTimestamp());
        // Binds rowId a second time for WHERE `rowId` = ?; an object whose rowId matches no stored
        // row changes nothing.
        statement.bindLong(11, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteANRWithSyncFailedThreshold = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose syncFailedCounter has reached the threshold passed to
        // deleteANRWithSyncFailedThreshold. With a threshold of 3, a row at 3 or 4 is removed and
        // a row at 2 stays.
        final String _query = "DELETE FROM ANRStats WHERE syncFailedCounter >=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldANR = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The sessionStartTime != 0 test keeps rows whose session start was never set. With a
        // cutoff of 1000, a row at 500 is deleted, while rows at 0 and at 1000 are kept.
        final String _query = "DELETE FROM ANRStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The limit of 5 is written into the SQL, so this statement takes no parameters.
        final String _query = "DELETE FROM ANRStats WHERE retryCount >= 5";
        return _query;
      }
    };
  }

  // Resolves to the id that SQLite reports for the new row.
  @Override
  public Object insert(final ANRStats anrStats, final Continuation<? super Long> continuation) {
    // Passing true runs the callable as a write. The explicit begin, setTransactionSuccessful and
    // end sequence means an exception from the insert skips the success mark, and endTransaction
    // then rolls the insert back.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfANRStats.insertAndReturnId(anrStats);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Applies the full-row UPDATE to each element of the list within one transaction, so either all
  // of the updates commit or none do; an empty list commits nothing.
  @Override
  public Object updateAll(final List<ANRStats> anrStats,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfANRStats.handleMultiple(anrStats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the rows whose rowId is in idList, all in one statement.
  @Override
  public Object deleteANR(final List<Integer> idList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list is built with one placeholder per id, so the SQL text depends on the list
        // length. For example [4, 9] gives "DELETE FROM ANRStats WHERE rowId in (?,?)" with 4
        // bound at 1 and 9 at 2. An empty list gives "in ()", which SQLite accepts and which
        // matches no row.
        StringBuilder _stringBuilder = new StringBuilder("DELETE FROM ANRStats WHERE rowId in (");
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Because the SQL varies with the list, a fresh statement is compiled on every call
        // instead of using a shared one.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : idList) {
          // A null id is bound as NULL, and rowId IN (NULL) never matches, so null entries delete
          // nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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

  // Uses the shared statement built above. Acquire and bind happen before the transaction starts,
  // and the release in finally returns the statement for reuse even if the delete throws.
  @Override
  public Object deleteANRWithSyncFailedThreshold(final int threshold,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteANRWithSyncFailedThreshold.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, threshold);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement is handed back only once it is no
          // longer part of the open transaction.
          __preparedStmtOfDeleteANRWithSyncFailedThreshold.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOldANR(final long timeInMillisBefore,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldANR.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeInMillisBefore);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldANR.release(_stmt);
        }
      }
    }, continuation);
  }

  // No arguments are bound because the retryCount limit is fixed in the SQL, so the statement is
  // acquired and executed as is.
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

  // Adds one to syncFailedCounter for each listed row in a single UPDATE. Paired with
  // deleteANRWithSyncFailedThreshold, repeated failures eventually push a row past the threshold
  // and it gets pruned.
  @Override
  public Object updateSyncFailedCounter(final List<Integer> idList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The increment is done in SQL, so it builds on the stored value rather than on any copy
        // held in memory.
        StringBuilder _stringBuilder = new StringBuilder("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : idList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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

  // Lowers retryCount by one for each listed row, floored at zero, and stamps lastAttemptTimestamp
  // on those rows. A count of 3 becomes 2, and a count of 0 stays 0.
  @Override
  public Object resetAttempt(final List<Integer> idList, final long lastAttemptTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The CASE expression is what keeps retryCount from dropping below zero when a row at 0 is
        // reset again.
        StringBuilder _stringBuilder = new StringBuilder("UPDATE ANRStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (");
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The timestamp placeholder comes before the IN list in the SQL, so it takes index 1 and
        // the ids start at 2. With [7, 9], index 1 holds lastAttemptTime, 2 holds 7 and 3 holds 9.
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex = 2;
        for (Integer _item : idList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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

  // Uses the same binding layout as resetAttempt, with the time at index 1 and ids from index 2,
  // but only lastAttemptTimestamp is written; the counters are left as they are.
  @Override
  public Object updatePreviousSyncTime(final List<Integer> idList, final long lastAttemptTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = new StringBuilder("UPDATE ANRStats SET lastAttemptTimestamp = ? WHERE rowId IN (");
        final int _inputSize = idList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastAttemptTime);
        _argIndex = 2;
        for (Integer _item : idList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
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

  // Returns one entry per distinct combination of deviceRowId, userRowId and
  // firstAttemptTimestamp. Callers then pass each entry to getANR to walk the rows in that group.
  @Override
  public Object getANRGroups(final Continuation<? super List<ANRGroups>> continuation) {
    final String _sql = "SELECT deviceRowId, userRowId,firstAttemptTimestamp FROM ANRStats GROUP BY deviceRowId, userRowId,firstAttemptTimestamp";
    // The query is acquired outside the callable, and it is released in the callable's finally
    // block once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Passing false runs the read without a transaction. The CancellationSignal lets the query be
    // aborted if the calling coroutine is cancelled.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<ANRGroups>>() {
      @Override
      public List<ANRGroups> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<ANRGroups> _result = new ArrayList<ANRGroups>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpDeviceRowId;
            // Columns are read by position, which works only because 0, 1 and 2 match the order of
            // the SELECT list.
            _tmpDeviceRowId = _cursor.getInt(0);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(1);
            final long _tmpFirstAttemptTimestamp;
            _tmpFirstAttemptTimestamp = _cursor.getLong(2);
            _result.add(new ANRGroups(_tmpDeviceRowId,_tmpUserRowId,_tmpFirstAttemptTimestamp));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Fetches at most one row in the given group whose rowId is greater than fromRowId, or null if
  // there is none. Passing the rowId of the row just returned gives the next one, so a group can
  // be read one row at a time starting from 0.
  @Override
  public Object getANR(final int deviceRowId, final int userRowId, final int fromRowId,
      final long firstAttemptTimestamp, final Continuation<? super ANRStats> continuation) {
    final String _sql = "SELECT * FROM ANRStats WHERE  deviceRowId = ? AND userRowId = ? AND firstAttemptTimestamp =? AND rowId > ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceRowId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userRowId);
    // Bind indexes follow the placeholder order in the SQL rather than the parameter order, so
    // firstAttemptTimestamp goes to 3 and fromRowId to 4.
    _argIndex = 3;
    _statement.bindLong(_argIndex, firstAttemptTimestamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, fromRowId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<ANRStats>() {
      @Override
      public ANRStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Because the query is SELECT *, each column is found by name, and any missing column
          // throws instead of reading the wrong data.
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAnrJson = CursorUtil.getColumnIndexOrThrow(_cursor, "anrJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final ANRStats _result;
          if(_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // The constructor takes only device, user and timeStamp; every other column is copied
            // in afterwards through setters.
            _result = new ANRStats(_tmpDeviceRowId,_tmpUserRowId,_tmpTimeStamp);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _result.setRowId(_tmpRowId);
            final String _tmpAnrJson;
            if (_cursor.isNull(_cursorIndexOfAnrJson)) {
              _tmpAnrJson = null;
            } else {
              _tmpAnrJson = _cursor.getString(_cursorIndexOfAnrJson);
            }
            _result.setAnrJson(_tmpAnrJson);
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
            // An empty cursor means no later row exists in this group, so the result is null
            // rather than an exception.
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

  // Loads the full rows for the listed ids. The IN list has one placeholder per id, so an empty
  // list yields an empty result, and ids with no stored row are left out.
  @Override
  public Object getANRs(final List<Integer> idsList,
      final Continuation<? super List<ANRStats>> continuation) {
    StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM ANRStats WHERE rowId IN (");
    final int _inputSize = idsList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count passed to acquire must equal the number of placeholders appended above so
    // that every index bound in the loop exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, ((int)(_inputSize)));
    int _argIndex = 1;
    for (Integer _item : idsList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<List<ANRStats>>() {
      @Override
      public List<ANRStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAnrJson = CursorUtil.getColumnIndexOrThrow(_cursor, "anrJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          // The list is sized from the cursor's row count. Rows are added in the order the cursor
          // returns them, which is not tied to the order of idsList.
          final List<ANRStats> _result = new ArrayList<ANRStats>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ANRStats _item_1;
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item_1 = new ANRStats(_tmpDeviceRowId,_tmpUserRowId,_tmpTimeStamp);
            final int _tmpRowId;
            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
            _item_1.setRowId(_tmpRowId);
            final String _tmpAnrJson;
            if (_cursor.isNull(_cursorIndexOfAnrJson)) {
              _tmpAnrJson = null;
            } else {
              _tmpAnrJson = _cursor.getString(_cursorIndexOfAnrJson);
            }
            _item_1.setAnrJson(_tmpAnrJson);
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
    }, continuation);
  }

  // Returns the total number of rows in ANRStats.
  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM ANRStats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one non-null row, so in practice the null branches are
          // never taken and the result is the row total, which is 0 for an empty table.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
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

  // Returns an empty list because no type converters are needed for the columns mapped here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
