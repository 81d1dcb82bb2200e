/*
 * Keeps crash records in a CrashStats table of a RoomDatabase and exposes them as suspend
 * operations that run through CoroutinesRoom.execute. Every write (insert, batch update, counter
 * and timestamp updates, pruning deletes) passes true so it runs as a write, and each wraps its
 * single statement in beginTransaction, setTransactionSuccessful and endTransaction. Every read
 * passes false plus a CancellationSignal and maps cursor rows into CrashStats or ExceptionGroups.
 * Fixed SQL is prepared once in the constructor and borrowed per call through acquire and release.
 * SQL whose IN list length depends on the argument is rebuilt on each call.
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

public final class CrashDao_Impl implements CrashDao {
    /**
     * The database that every adapter and shared statement below is bound to; all reads and writes
     * go through it.
     */
    private final RoomDatabase __db;
    /**
     * Builds and binds the INSERT for one CrashStats; insert uses it to get the new row id back.
     */
    private final EntityInsertionAdapter<CrashStats> __insertionAdapterOfCrashStats;
    /**
     * Builds and binds an UPDATE keyed on rowId; updateAll feeds it a whole list.
     */
    private final EntityDeletionOrUpdateAdapter<CrashStats> __updateAdapterOfCrashStats;

    /**
     * Parameterised delete by syncFailedCounter, compiled once and reused through acquire and
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCrashesWithSyncFailedThresold;
    /**
     * Delete of rows whose nonzero sessionStartTime is before a cutoff, shared the same way.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderCrash;
    /**
     * Delete with a fixed retryCount limit and no parameters, shared the same way.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAttemptsExceed;

    /**
     * Builds every adapter and shared statement up front so later calls only bind values; none of
     * them touch the database until used.
     */
    public CrashDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCrashStats = new EntityInsertionAdapter<CrashStats>(__db) {
            @Override
            public String createQuery() {
                // A rowId of 0 goes through nullif, which turns it into NULL, so a zero rowId is
                // never written as 0; any other rowId is stored as given. OR ABORT makes a
                // conflicting row fail the statement with an error instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CrashStats value) {
                // Bind positions 1 to 9 must follow the column order in the INSERT text above;
                // reordering either side silently stores values in the wrong columns.
                stmt.bindLong(1, value.getDeviceRowId());
                stmt.bindLong(2, value.getUserRowId());
                stmt.bindLong(3, value.getRowId());

                // crashJson is the only nullable column here, so it is the only value that needs
                // an explicit bindNull; every other getter is bound as a long.
                if (value.getCrashJson() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCrashJson());
                }

                stmt.bindLong(5, value.getSyncFailedCounter());
                stmt.bindLong(6, value.getSessionStartTime());
                stmt.bindLong(7, value.getRetryCount());
                stmt.bindLong(8, value.getFirstAttemptTimestamp());
                stmt.bindLong(9, value.getLastAttemptTimestamp());
            }
        };
        this.__updateAdapterOfCrashStats = new EntityDeletionOrUpdateAdapter<CrashStats>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause matches on the object's own rowId, so each object updates only
                // its own stored row, and a row that does not exist is simply not changed.
                return "UPDATE OR ABORT `CrashStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`crashJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CrashStats value) {
                // Positions 1 to 9 set the columns in the order written in the SET list, and
                // position 10 repeats rowId for the WHERE clause; both must be bound or the WHERE
                // compares against an unbound value.
                stmt.bindLong(1, value.getDeviceRowId());
                stmt.bindLong(2, value.getUserRowId());
                stmt.bindLong(3, value.getRowId());

                if (value.getCrashJson() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCrashJson());
                }

                stmt.bindLong(5, value.getSyncFailedCounter());
                stmt.bindLong(6, value.getSessionStartTime());
                stmt.bindLong(7, value.getRetryCount());
                stmt.bindLong(8, value.getFirstAttemptTimestamp());
                stmt.bindLong(9, value.getLastAttemptTimestamp());
                stmt.bindLong(10, value.getRowId());
            }
        };
        this.__preparedStmtOfDeleteCrashesWithSyncFailedThresold = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The threshold is inclusive: with a threshold of 3, rows whose counter is 3 or
                // more are removed.
                return "DELETE FROM CrashStats WHERE syncFailedCounter >= ?";
            }
        };
        this.__preparedStmtOfDeleteOlderCrash = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows with sessionStartTime of 0 are kept whatever the cutoff: with a cutoff of
                // 1000, a row at 500 is deleted while rows at 0 and 1500 stay.
                return "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            }
        };
        this.__preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The limit of 5 is written into the SQL text, so changing it means editing this
                // string; a row with retryCount 5 is already deleted.
                return "DELETE FROM CrashStats WHERE retryCount >= 5";
            }
        };
    }

    /**
     * Resolves to the id returned by insertAndReturnId. If the insert fails, for example on an
     * ABORT conflict, the transaction ends without being marked successful, so nothing is kept and
     * the error reaches the caller.
     */
    @Override
    public Object insert(final CrashStats crash, Continuation<? super Long> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // With rowId 0 the returned id is the one the database picked for the row;
                    // with a nonzero rowId it is normally that same value.
                    long id = __insertionAdapterOfCrashStats.insertAndReturnId(crash);
                    __db.setTransactionSuccessful();
                    return id;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates every crash in the list inside one transaction, so a failure on any element rolls
     * back the updates made before it.
     */
    @Override
    public Object updateAll(final List<CrashStats> crashes, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple binds and runs the shared UPDATE once per element; the number
                    // of changed rows it yields is not used.
                    __updateAdapterOfCrashStats.handleMultiple(crashes);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every row whose rowId is in ids, all in one statement run inside a transaction.
     */
    @Override
    public Object deleteCrashes(final List<Integer> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is assembled per call because the number of placeholders follows the
                // list size; for ids [3, 7] it becomes "... rowId IN (?,?)" with 3 bound at 1 and
                // 7 at 2.
                StringBuilder _stringBuilder = new StringBuilder("DELETE FROM CrashStats WHERE rowId IN (");

                // With an empty list the text ends in "IN ()", which SQLite accepts as a list that
                // matches no row, so nothing is deleted.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");

                final String _sql = _stringBuilder.toString();
                // The statement is compiled fresh on every call, because its text varies with the
                // list length and so cannot be cached like the shared statements.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);

                int _argIndex = 1;

                for (Integer _item : ids) {
                    // A null element is bound as NULL, and rowId IN with a NULL entry never
                    // matches that entry, so null ids delete nothing.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
                    }

                    _argIndex++;
                }

                // Binding happens before the transaction starts, so only the execution itself is
                // covered by begin and end.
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

    /**
     * Removes every crash whose syncFailedCounter has reached the given threshold, inclusive.
     */
    @Override
    public Object deleteCrashesWithSyncFailedThresold(final int threshold, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the statement prepared in the constructor; release in the
                // finally block gives it back even when execution throws, so later calls can reuse
                // it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCrashesWithSyncFailedThresold.acquire();
                int _argIndex = 1;

                // The threshold is the only parameter; the int is widened to long for binding.
                _stmt.bindLong(_argIndex, threshold);

                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteCrashesWithSyncFailedThresold.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Drops crashes whose session started before the given time, leaving rows whose
     * sessionStartTime is 0.
     */
    @Override
    public Object deleteOlderCrash(final long timeInMillisBefore, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderCrash.acquire();
                int _argIndex = 1;

                // The cutoff is exclusive: a row whose sessionStartTime equals timeInMillisBefore
                // is kept.
                _stmt.bindLong(_argIndex, timeInMillisBefore);

                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteOlderCrash.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Drops every crash whose retryCount is 5 or more; the statement has nothing to bind, so it is
     * acquired and run directly.
     */
    @Override
    public Object deleteAttemptsExceed(Continuation<? super Unit> continuation) {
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

    /**
     * Adds one to syncFailedCounter for each listed row in a single UPDATE, so the rows either all
     * change or none do.
     */
    @Override
    public Object updateSyncFailedCounter(final List<Integer> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The increment is done in SQL, not in Java, so the new value is based on what is
                // stored at execution time rather than on a copy read earlier.
                StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");

                // Repeating an id in the list still increments that row only once, because IN only
                // tests whether the row's id is in the list.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);

                int _argIndex = 1;

                for (Integer _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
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

    /**
     * Sets lastAttemptTimestamp to the same value on every listed row.
     */
    @Override
    public Object updatePreviousSyncTime(final List<Integer> rowIds, final long lastAttemptTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The time placeholder comes before the IN list, so the id bindings start at
                // position 2.
                StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET lastAttemptTimestamp = ? WHERE rowId IN (");

                StringUtil.appendPlaceholders(_stringBuilder, rowIds.size());
                _stringBuilder.append(")");

                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;

                // Example: for rowIds [4, 9] the time is bound at 1, 4 at 2 and 9 at 3; binding
                // ids from 1 would shift every value by one.
                _stmt.bindLong(_argIndex, lastAttemptTime);
                _argIndex++;

                for (Integer _item : rowIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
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

    /**
     * Lowers retryCount by one per listed row without going below zero, and stamps
     * lastAttemptTimestamp with the given time.
     */
    @Override
    public Object resetAttempt(final List<Integer> rowIds, final long lastAttemptTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The CASE clamps at zero: a retryCount of 3 becomes 2, while 0 stays 0 rather
                // than becoming -1. Both column changes happen in the same UPDATE.
                StringBuilder _stringBuilder = new StringBuilder("UPDATE CrashStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =?  WHERE rowId IN (");

                StringUtil.appendPlaceholders(_stringBuilder, rowIds.size());
                _stringBuilder.append(")");

                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);

                int _argIndex = 1;
                // As in updatePreviousSyncTime, the timestamp takes position 1 and the ids follow
                // from position 2.
                _stmt.bindLong(_argIndex, lastAttemptTime);
                _argIndex++;

                for (Integer _item : rowIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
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

    /**
     * Reads the number of stored crashes without starting a write.
     */
    @Override
    public Object count(Continuation<? super Integer> continuation) {
        // The query is acquired on the calling thread and released in the finally block after the
        // cursor is read; it must not be reused after release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT COUNT(*) FROM CrashStats", 0);

        return CoroutinesRoom.Companion.execute(__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Integer _result;
                    // COUNT(*) yields exactly one row, so the result is the row count, 0 for an
                    // empty table; the null branches only apply when no row or a NULL comes back.
                    if (_cursor.moveToFirst()) {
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

    /**
     * Lists each distinct combination of deviceRowId, userRowId and firstAttemptTimestamp found in
     * the table, one ExceptionGroups per combination.
     */
    @Override
    public Object getCrashGroups(Continuation<? super List<ExceptionGroups>> continuation) {
        // GROUP BY on all three selected columns collapses rows that share the same combination,
        // so ten crashes that share one combination yield a single group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp", 0);

        return CoroutinesRoom.Companion.execute(__db, false, new CancellationSignal(), new Callable<List<ExceptionGroups>>() {
            @Override
            public List<ExceptionGroups> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // The list is sized from the cursor's row count so it does not grow while rows
                    // are added.
                    final List<ExceptionGroups> _result = new ArrayList<ExceptionGroups>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExceptionGroups _item;
                        final int _tmpDeviceRowId;

                        // Columns are read by position 0, 1 and 2, which depends on the order of
                        // the SELECT list; changing that order requires changing these indexes.
                        _tmpDeviceRowId = _cursor.getInt(0);

                        final int _tmpUserRowId;

                        _tmpUserRowId = _cursor.getInt(1);

                        final long _tmpFirstAttemptTimestamp;

                        _tmpFirstAttemptTimestamp = _cursor.getLong(2);
                        _item = new ExceptionGroups(_tmpDeviceRowId, _tmpUserRowId, _tmpFirstAttemptTimestamp);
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

    /**
     * Looks up one crash in the group given by deviceRowId, userRowId and firstAttemptTimestamp
     * whose rowId is greater than fromRowId, resolving to null when none matches.
     */
    @Override
    public Object getCrash(final int deviceRowId, final int userRowId, final int fromRowId, final long firstAttemptTimestamp, Continuation<? super CrashStats> continuation) {
        // The SQL has five placeholders and firstAttemptTimestamp appears twice, so the same value
        // is bound at positions 2 and 5; userRowId is at 3 and fromRowId at 4, not in the order of
        // the parameter list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM CrashStats WHERE deviceRowId = ? AND firstAttemptTimestamp =? AND userRowId = ? AND rowId > ? AND firstAttemptTimestamp =? LIMIT 1", 5);

        int _argIndex = 1;
        _statement.bindLong(_argIndex, deviceRowId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, firstAttemptTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, userRowId);
        _argIndex = 4;
        // fromRowId is exclusive: passing 0 considers every row with a positive rowId, and passing
        // the rowId of a crash already read moves past that row.
        _statement.bindLong(_argIndex, fromRowId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, firstAttemptTimestamp);

        // The binding above runs on the calling thread when the method is called, and only the
        // cursor work runs inside the callable.
        return CoroutinesRoom.Companion.execute(__db, false, new CancellationSignal(), new Callable<CrashStats>() {
            @Override
            public CrashStats call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // SELECT * gives no fixed column order, so each column index is looked up by
                    // name; a missing column throws instead of returning wrong data.
                    final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfCrashJson = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
                    final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
                    final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
                    final CrashStats _result;
                    // LIMIT 1 caps the cursor at one row, so only moveToFirst is needed.
                    if (_cursor.moveToFirst()) {
                        final int _tmpDeviceRowId;

                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
                        final int _tmpUserRowId;

                        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        // The constructor takes only the two ids; every other column is applied
                        // afterwards through setters.
                        _result = new CrashStats(_tmpDeviceRowId, _tmpUserRowId);
                        final int _tmpRowId;

                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        _result.setRowId(_tmpRowId);
                        final String _tmpCrashJson;

                        // crashJson is the only column checked for NULL; the others are read
                        // straight as int or long.
                        if (_cursor.isNull(_cursorIndexOfCrashJson)) {
                            _tmpCrashJson = null;
                        } else {
                            _tmpCrashJson = _cursor.getString(_cursorIndexOfCrashJson);
                        }

                        _result.setCrashJson(_tmpCrashJson);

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

    /**
     * Loads the full rows for the given rowIds. Ids with no matching row are skipped, so the list
     * can be shorter than the input.
     */
    @Override
    public Object getCrashes(final List<Integer> rowIds, Continuation<? super List<CrashStats>> continuation) {
        // The SQL and bindings are built before the callable runs, and the placeholder count
        // follows the list: two ids give "IN (?,?)".
        StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM CrashStats WHERE rowId IN (");

        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, rowIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size because the IN list holds the only placeholders.
        final int _argCount = 0 + _inputSize;
        // The query is sized from that count and released in the finally block after reading, like
        // the other reads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);

        int _argIndex = 1;

        for (Integer _item : rowIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item.intValue());
            }

            _argIndex++;
        }

        return CoroutinesRoom.Companion.execute(__db, false, new CancellationSignal(), new Callable<List<CrashStats>>() {
            @Override
            public List<CrashStats> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
                    final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    final int _cursorIndexOfCrashJson = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
                    final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
                    final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
                    final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
                    // Rows come back in whatever order the database returns them, not in the order
                    // of rowIds.
                    final List<CrashStats> _result = new ArrayList<CrashStats>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CrashStats _item_1;
                        final int _tmpDeviceRowId;

                        _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);

                        final int _tmpUserRowId;

                        _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
                        // Each row is built the same way as in getCrash: constructor with the two
                        // ids, then a setter for every other column.
                        _item_1 = new CrashStats(_tmpDeviceRowId, _tmpUserRowId);
                        final int _tmpRowId;

                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        _item_1.setRowId(_tmpRowId);
                        final String _tmpCrashJson;

                        if (_cursor.isNull(_cursorIndexOfCrashJson)) {
                            _tmpCrashJson = null;
                        } else {
                            _tmpCrashJson = _cursor.getString(_cursorIndexOfCrashJson);
                        }

                        _item_1.setCrashJson(_tmpCrashJson);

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

    /**
     * Returns an empty list, so no type converters are needed for any of these queries.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
