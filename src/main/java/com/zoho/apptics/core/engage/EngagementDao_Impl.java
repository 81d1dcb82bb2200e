/*
 * Stores, reads and prunes rows of the EngagementStats SQLite table through a Room database, with
 * each DAO call handed to CoroutinesRoom.execute together with the caller's Continuation. Writes
 * run inside a database transaction. Single-statement writes bind their arguments to a reusable
 * shared statement, execute it, and release it afterwards, while insert and update go through
 * entity adapters that bind all nine columns from an EngagementStats object. Reads take a pooled
 * RoomSQLiteQuery, map the first cursor row back into an EngagementStats (or null when nothing
 * matches), and then close the cursor and release the query. The constructor creates every adapter
 * and statement, and the methods share them along with the database handle.
 */
package com.zoho.apptics.core.engage;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-backed implementation of EngagementDao. Every method returns Object because it is a
 * suspend-style call: the Continuation carries the real result, and the return value is whatever
 * CoroutinesRoom.execute hands back.
 */
public final class EngagementDao_Impl implements EngagementDao {
    /**
     * Database handle shared by every method. It is used for transactions, cursor queries, and as
     * the owner of all the adapters and shared statements built in the constructor.
     */
    private final RoomDatabase db;
    /**
     * Binds an EngagementStats into the INSERT built below. Only insert uses it.
     */
    private final EntityInsertionAdapter insertionAdapterOfEngagementStats;
    /**
     * Each SharedSQLiteStatement field holds one fixed SQL string and is reused across calls. A
     * method acquires it, binds its arguments, runs it, and releases it in a finally block so the
     * next call can reuse it.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAttemptsExceed;
    private final SharedSQLiteStatement preparedStmtOfDeleteEngagement;
    private final SharedSQLiteStatement preparedStmtOfDeleteOlderData;
    private final SharedSQLiteStatement preparedStmtOfDeleteWithSyncFailedThreshold;
    private final SharedSQLiteStatement preparedStmtOfResetAttempt;
    private final SharedSQLiteStatement preparedStmtOfUpdatePreviousSyncTime;
    private final SharedSQLiteStatement preparedStmtOfUpdateSyncFailedCounter;
    /**
     * Binds an EngagementStats into the UPDATE built below, matching on rowId. Only update uses
     * it.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapterOfEngagementStats;

    /**
     * Removes the single row whose rowId equals the argument. A rowId with no matching row deletes
     * nothing and does not fail.
     */
    @Override
    public Object deleteEngagement(final int rowId, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this callable as a transactional write. It runs off the
        // caller's thread, and the coroutine resumes with Unit once the callable returns.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = EngagementDao_Impl.this.preparedStmtOfDeleteEngagement.acquire();
                // Arguments are bound before the transaction opens. The statement is not executed
                // until inside it.
                statement.bindLong(1, rowId);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marking the transaction successful only after executeUpdateDelete returns
                    // means a thrown exception skips this line. endTransaction in the finally
                    // block then rolls the delete back instead of committing it.
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    // Release runs after endTransaction on both success and failure, so the shared
                    // statement becomes available for the next acquire even when the delete
                    // throws.
                    EngagementDao_Impl.this.preparedStmtOfDeleteEngagement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * All adapters and shared statements are created here from the given database. Every DAO
     * method depends on them, so none may be called before construction finishes.
     */
    public EngagementDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapterOfEngagementStats = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (EngagementStats) value);
            }

            @Override
            public String createQuery() {
                // Binding rowId through nullif(?, 0) turns a rowId of 0 into NULL. An entity that
                // has not yet been given a key therefore inserts NULL in that column rather than
                // storing 0. OR ABORT makes a constraint conflict fail the statement with an
                // exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `EngagementStats` (`deviceRowId`,`userRowId`,`rowId`,`sessionStartTime`,`statsJson`,`syncFailedCounter`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
            }

            // Bind positions 1 to 9 must follow the column order in the INSERT text above.
            // Swapping two bindLong calls would silently store values in the wrong columns.
            public void bind(SupportSQLiteStatement stmt, EngagementStats engagementStats) {
                stmt.bindLong(1, engagementStats.getDeviceRowId());
                stmt.bindLong(2, engagementStats.getUserRowId());
                stmt.bindLong(3, engagementStats.getRowId());
                stmt.bindLong(4, engagementStats.getSessionStartTime());
                // A null statsJson is stored as SQL NULL; any other value is bound as text.
                if (engagementStats.getStatsJson() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, engagementStats.getStatsJson());
                }
                stmt.bindLong(6, engagementStats.getSyncFailedCounter());
                stmt.bindLong(7, engagementStats.getRetryCount());
                stmt.bindLong(8, engagementStats.getFirstAttemptTimestamp());
                stmt.bindLong(9, engagementStats.getLastAttemptTimestamp());
            }
        };
        this.updateAdapterOfEngagementStats = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object value) {
                bind(stmt, (EngagementStats) value);
            }

            @Override
            public String createQuery() {
                // Every column, rowId included, is rewritten from the entity, and the row is
                // chosen by the entity's current rowId. If no row has that rowId, nothing changes
                // and no error is raised.
                return "UPDATE OR ABORT `EngagementStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`sessionStartTime` = ?,`statsJson` = ?,`syncFailedCounter` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, EngagementStats engagementStats) {
                stmt.bindLong(1, engagementStats.getDeviceRowId());
                stmt.bindLong(2, engagementStats.getUserRowId());
                stmt.bindLong(3, engagementStats.getRowId());
                stmt.bindLong(4, engagementStats.getSessionStartTime());
                if (engagementStats.getStatsJson() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, engagementStats.getStatsJson());
                }
                stmt.bindLong(6, engagementStats.getSyncFailedCounter());
                stmt.bindLong(7, engagementStats.getRetryCount());
                stmt.bindLong(8, engagementStats.getFirstAttemptTimestamp());
                stmt.bindLong(9, engagementStats.getLastAttemptTimestamp());
                // Tenth binding fills the WHERE clause. It uses the same rowId as position 3, so
                // the key value written is the one already matched.
                stmt.bindLong(10, engagementStats.getRowId());
            }
        };
        this.preparedStmtOfUpdateSyncFailedCounter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The increment happens inside SQL, so callers need not read the row first. For
                // example, a counter of 2 becomes 3 in a single statement.
                return "UPDATE EngagementStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId = ?";
            }
        };
        this.preparedStmtOfDeleteEngagement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM EngagementStats WHERE rowId = ?";
            }
        };
        this.preparedStmtOfDeleteWithSyncFailedThreshold = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes rows at or above the bound threshold. With threshold 3, counters of 3
                // and 4 are removed and a counter of 2 is kept.
                return "DELETE FROM EngagementStats WHERE syncFailedCounter >= ?";
            }
        };
        this.preparedStmtOfDeleteOlderData = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The cutoff is strict, and rows with sessionStartTime 0 are exempt. With cutoff
                // 1000, a row at 500 is deleted, while rows at 0 and at 1000 are kept.
                return "DELETE FROM EngagementStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
            }
        };
        this.preparedStmtOfDeleteAttemptsExceed = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The limit is a literal in the SQL, so this statement takes no bound arguments.
                return "DELETE FROM EngagementStats WHERE retryCount >= 5";
            }
        };
        this.preparedStmtOfUpdatePreviousSyncTime = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Changes only lastAttemptTimestamp. Every other column of the row stays as it is.
                return "UPDATE EngagementStats SET lastAttemptTimestamp = ? WHERE rowId = ?";
            }
        };
        this.preparedStmtOfResetAttempt = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // retryCount drops by one but never goes below zero: 3 becomes 2, 1 becomes 0, and
                // 0 stays 0. The same statement also stamps the new lastAttemptTimestamp, so both
                // changes land together.
                return "UPDATE EngagementStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp = ? WHERE rowId = ?";
            }
        };
    }

    /**
     * Returns the row with the largest rowId strictly below the given one. With rows 2, 5 and 9,
     * passing 9 yields row 5, passing 6 also yields 5, and passing 2 yields null because no
     * smaller rowId exists.
     */
    @Override
    public Object fetchEngagement(final int rowId, Continuation<? super EngagementStats> continuation) {
        // The query is taken from Room's pool and bound before execution. It must not be used
        // again after the release in the finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EngagementStats WHERE rowId < ? ORDER BY rowId DESC LIMIT 1", 1);
        query.bindLong(1, rowId);
        // The false flag marks this as a plain read, not a transactional write. The
        // CancellationSignal lets cancelling the coroutine abort the running SQLite query.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() {
                EngagementStats engagementStats;
                Cursor cursor = DBUtil.query(EngagementDao_Impl.this.db, query, false);
                try {
                    // Column indices are looked up by name, so the order of columns returned by
                    // SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw
                    // instead of reading the wrong field.
                    int deviceRowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceRowId");
                    int userRowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userRowId");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    int sessionStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionStartTime");
                    int statsJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statsJson");
                    int syncFailedCounterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCounter");
                    int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
                    int firstAttemptTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstAttemptTimestamp");
                    int lastAttemptTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttemptTimestamp");
                    // Only the first row is read. The LIMIT 1 in the query means at most one row
                    // can be present.
                    if (cursor.moveToFirst()) {
                        EngagementStats stats = new EngagementStats(cursor.getInt(deviceRowIdIndex), cursor.getInt(userRowIdIndex));
                        stats.setRowId(cursor.getInt(rowIdIndex));
                        stats.setSessionStartTime(cursor.getLong(sessionStartTimeIndex));
                        // The isNull check keeps a SQL NULL statsJson as a Java null on the
                        // entity.
                        stats.setStatsJson(cursor.isNull(statsJsonIndex) ? null : cursor.getString(statsJsonIndex));
                        stats.setSyncFailedCounter(cursor.getInt(syncFailedCounterIndex));
                        stats.setRetryCount(cursor.getInt(retryCountIndex));
                        stats.setFirstAttemptTimestamp(cursor.getLong(firstAttemptTimestampIndex));
                        stats.setLastAttemptTimestamp(cursor.getLong(lastAttemptTimestampIndex));
                        engagementStats = stats;
                        return engagementStats;
                    }
                    // An empty result, with no row below the given rowId, resumes the caller with
                    // null.
                    engagementStats = null;
                    return engagementStats;
                } finally {
                    // The cursor is closed before the pooled query is returned, on both the found
                    // and not-found paths and on exceptions.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes one new row through the insertion adapter. A constraint failure throws, which skips
     * setTransactionSuccessful, so the transaction is rolled back and the exception reaches the
     * caller.
     */
    @Override
    public Object insert(final EngagementStats engagementStats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    // The adapter acquires and releases its own statement internally, so this
                    // method has no release step of its own.
                    EngagementDao_Impl.this.insertionAdapterOfEngagementStats.insert(engagementStats);
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites the stored row whose rowId matches the entity with all of the entity's current
     * field values.
     */
    @Override
    public Object update(final EngagementStats engagementStats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    // handle returns the number of rows changed. It is ignored here, so updating a
                    // rowId that does not exist completes silently.
                    EngagementDao_Impl.this.updateAdapterOfEngagementStats.handle(engagementStats);
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Sets lastAttemptTimestamp on one row. The timestamp takes binding 1 and rowId takes binding
     * 2, matching the order of the placeholders in the SQL.
     */
    @Override
    public Object updatePreviousSyncTime(final int rowId, final long lastAttemptTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = EngagementDao_Impl.this.preparedStmtOfUpdatePreviousSyncTime.acquire();
                statement.bindLong(1, lastAttemptTime);
                statement.bindLong(2, rowId);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfUpdatePreviousSyncTime.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Decrements retryCount with a floor at zero and records lastAttemptTime in one atomic
     * statement. A rowId with no row changes nothing.
     */
    @Override
    public Object resetAttempt(final int rowId, final long lastAttemptTime, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = EngagementDao_Impl.this.preparedStmtOfResetAttempt.acquire();
                statement.bindLong(1, lastAttemptTime);
                statement.bindLong(2, rowId);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfResetAttempt.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Adds one to syncFailedCounter for the given row. Together with
     * deleteWithSyncFailedThreshold, this lets rows whose counter reaches a chosen limit be pruned
     * later.
     */
    @Override
    public Object updateSyncFailedCounter(final int rowId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = EngagementDao_Impl.this.preparedStmtOfUpdateSyncFailedCounter.acquire();
                statement.bindLong(1, rowId);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfUpdateSyncFailedCounter.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Exact-key lookup: returns the row whose rowId equals the argument, or null when there is
     * none. Mapping is the same as in fetchEngagement.
     */
    @Override
    public Object getEngagement(final int rowId, Continuation<? super EngagementStats> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EngagementStats WHERE rowId = ?", 1);
        query.bindLong(1, rowId);
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() {
                EngagementStats engagementStats;
                Cursor cursor = DBUtil.query(EngagementDao_Impl.this.db, query, false);
                try {
                    int deviceRowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceRowId");
                    int userRowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userRowId");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    int sessionStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionStartTime");
                    int statsJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statsJson");
                    int syncFailedCounterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCounter");
                    int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
                    int firstAttemptTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstAttemptTimestamp");
                    int lastAttemptTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttemptTimestamp");
                    if (cursor.moveToFirst()) {
                        EngagementStats stats = new EngagementStats(cursor.getInt(deviceRowIdIndex), cursor.getInt(userRowIdIndex));
                        stats.setRowId(cursor.getInt(rowIdIndex));
                        stats.setSessionStartTime(cursor.getLong(sessionStartTimeIndex));
                        stats.setStatsJson(cursor.isNull(statsJsonIndex) ? null : cursor.getString(statsJsonIndex));
                        stats.setSyncFailedCounter(cursor.getInt(syncFailedCounterIndex));
                        stats.setRetryCount(cursor.getInt(retryCountIndex));
                        stats.setFirstAttemptTimestamp(cursor.getLong(firstAttemptTimestampIndex));
                        stats.setLastAttemptTimestamp(cursor.getLong(lastAttemptTimestampIndex));
                        engagementStats = stats;
                        return engagementStats;
                    }
                    engagementStats = null;
                    return engagementStats;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Bulk delete of every row whose syncFailedCounter is at or above threshold. A threshold of 0
     * removes every row whose counter is not negative.
     */
    @Override
    public Object deleteWithSyncFailedThreshold(final int threshold, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = EngagementDao_Impl.this.preparedStmtOfDeleteWithSyncFailedThreshold.acquire();
                statement.bindLong(1, threshold);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfDeleteWithSyncFailedThreshold.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Removes every row with retryCount of 5 or more in one statement. No argument is bound before
     * execution.
     */
    @Override
    public Object deleteAttemptsExceed(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = EngagementDao_Impl.this.preparedStmtOfDeleteAttemptsExceed.acquire();
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfDeleteAttemptsExceed.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Deletes rows that started before timeInMillisBefore, skipping rows whose sessionStartTime is
     * 0. It runs as one transaction, so a failure leaves every row in place.
     */
    @Override
    public Object deleteOlderData(final long timeInMillisBefore, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = EngagementDao_Impl.this.preparedStmtOfDeleteOlderData.acquire();
                statement.bindLong(1, timeInMillisBefore);
                EngagementDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    EngagementDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EngagementDao_Impl.this.db.endTransaction();
                    EngagementDao_Impl.this.preparedStmtOfDeleteOlderData.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns the row with the highest rowId in the table, or null when the table is empty. The
     * query has no arguments, which is why it is acquired with zero bindings.
     */
    @Override
    public Object fetchEngagement(Continuation<? super EngagementStats> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EngagementStats ORDER BY rowId DESC LIMIT 1", 0);
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<EngagementStats>() {
            @Override
            public EngagementStats call() {
                EngagementStats engagementStats;
                Cursor cursor = DBUtil.query(EngagementDao_Impl.this.db, query, false);
                try {
                    int deviceRowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceRowId");
                    int userRowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userRowId");
                    int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
                    int sessionStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionStartTime");
                    int statsJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statsJson");
                    int syncFailedCounterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncFailedCounter");
                    int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
                    int firstAttemptTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstAttemptTimestamp");
                    int lastAttemptTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttemptTimestamp");
                    if (cursor.moveToFirst()) {
                        EngagementStats stats = new EngagementStats(cursor.getInt(deviceRowIdIndex), cursor.getInt(userRowIdIndex));
                        stats.setRowId(cursor.getInt(rowIdIndex));
                        stats.setSessionStartTime(cursor.getLong(sessionStartTimeIndex));
                        stats.setStatsJson(cursor.isNull(statsJsonIndex) ? null : cursor.getString(statsJsonIndex));
                        stats.setSyncFailedCounter(cursor.getInt(syncFailedCounterIndex));
                        stats.setRetryCount(cursor.getInt(retryCountIndex));
                        stats.setFirstAttemptTimestamp(cursor.getLong(firstAttemptTimestampIndex));
                        stats.setLastAttemptTimestamp(cursor.getLong(lastAttemptTimestampIndex));
                        engagementStats = stats;
                        return engagementStats;
                    }
                    engagementStats = null;
                    return engagementStats;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts all rows in the table and resumes the caller with that number.
     */
    @Override
    public Object count(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM EngagementStats", 0);
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer rowCount = null;
                Cursor cursor = DBUtil.query(EngagementDao_Impl.this.db, query, false);
                try {
                    // COUNT(*) always yields exactly one row, so an empty table returns 0. The
                    // initial null is kept only if the cursor unexpectedly has no row or a NULL
                    // value.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            rowCount = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return rowCount;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed because every column maps to an int, long or String field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }
}
