/*
 * Stores and prunes PNStats records in a Room-backed SQLite table. It inserts records, reads them
 * in pages by rowId, adds one to a sync-failure counter for chosen rows, and deletes rows by id,
 * by failure threshold or by age. Each operation is wrapped in a Callable and handed to
 * CoroutinesRoom.execute together with the caller's Continuation. Every write begins a transaction
 * and ends it in a finally block. The two fixed delete statements are built once and acquired and
 * released on each call. The IN-list statements are compiled fresh each time because their
 * placeholder count follows the list length.
 */
package com.zoho.apptics.pns;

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
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class PNStatsDao_Impl implements PNStatsDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<PNStats> insertionAdapterOfPNStats;
    private final SharedSQLiteStatement deleteOlderDataStatement;
    private final SharedSQLiteStatement deleteWithSyncFailedThresholdStatement;

    public PNStatsDao_Impl(final RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfPNStats = new EntityInsertionAdapter<PNStats>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of a rowId of 0, so a record whose rowId is 0
                // is inserted without an explicit id. OR ABORT makes a constraint conflict abort
                // the statement and throw.
                return "INSERT OR ABORT INTO `PNStats` (`rowId`,`deviceRowId`,`isAnon`,`status`,`timeStamp`,`notificationId`,`syncFailedCounter`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PNStats value) {
                // Parameter indexes 1 to 7 follow the column order in the query above. isAnon is
                // stored as 1 or 0.
                stmt.bindLong(1, value.getRowId());
                stmt.bindLong(2, value.getDeviceRowId());
                stmt.bindLong(3, value.isAnon() ? 1L : 0L);
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getTimeStamp());
                stmt.bindLong(6, value.getNotificationId());
                stmt.bindLong(7, value.getSyncFailedCounter());
            }
        };
        // Both delete statements are shared compiled statements. Each call must acquire one and
        // release it afterwards.
        this.deleteWithSyncFailedThresholdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM PNStats WHERE syncFailedCounter >= ?";
            }
        };
        this.deleteOlderDataStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM PNStats WHERE timeStamp < ?";
            }
        };
    }

    @Override
    public Object insert(final PNStats pnStat, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
                // finally block rolls the insert back.
                PNStatsDao_Impl.this.db.beginTransaction();
                try {
                    PNStatsDao_Impl.this.insertionAdapterOfPNStats.insert(pnStat);
                    PNStatsDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object fetchStats(int rowId, Continuation<? super List<PNStats>> continuation) {
        // Returns at most 20 rows with ids strictly above rowId, highest first. For example, with
        // ids 1 to 150 and rowId 100, this call yields ids 150 down to 131, and ids 101 to 130 are
        // not returned.
        RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM PNStats WHERE rowId > ? ORDER BY rowId DESC LIMIT 20", 1);
        statement.bindLong(1, rowId);
        // The false argument runs this read outside a transaction. Unlike the writes, no
        // transaction is opened inside the Callable.
        return CoroutinesRoom.Companion.execute(this.db, false, new CancellationSignal(), new Callable<List<PNStats>>() {
            @Override
            public List<PNStats> call() throws Exception {
                Cursor cursor = DBUtil.query(PNStatsDao_Impl.this.db, statement, false);
                try {
                    // Columns are looked up by name once, before the loop, so the order of SELECT
                    // * columns is not relied on.
                    int indexOfRowId = CursorUtil.getColumnIndex(cursor, "rowId");
                    int indexOfDeviceRowId = CursorUtil.getColumnIndex(cursor, "deviceRowId");
                    int indexOfIsAnon = CursorUtil.getColumnIndex(cursor, "isAnon");
                    int indexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
                    int indexOfTimeStamp = CursorUtil.getColumnIndex(cursor, "timeStamp");
                    int indexOfNotificationId = CursorUtil.getColumnIndex(cursor, "notificationId");
                    int indexOfSyncFailedCounter = CursorUtil.getColumnIndex(cursor, "syncFailedCounter");
                    // The list's starting capacity equals the cursor's row count, which the query
                    // limits to 20.
                    ArrayList<PNStats> stats = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // rowId, deviceRowId and status are read back as int although they were
                        // bound as long. Any nonzero isAnon value becomes true.
                        PNStats stat = new PNStats(cursor.getInt(indexOfRowId), cursor.getInt(indexOfDeviceRowId), cursor.getInt(indexOfIsAnon) != 0, cursor.getInt(indexOfStatus), cursor.getLong(indexOfTimeStamp), cursor.getLong(indexOfNotificationId));
                        // syncFailedCounter is not a constructor argument, so it is set after the
                        // object is built.
                        stat.setSyncFailedCounter(cursor.getInt(indexOfSyncFailedCounter));
                        stats.add(stat);
                    }
                    return stats;
                } finally {
                    // Closes the cursor and returns the pooled query to Room even when reading
                    // throws. The statement must not be used after release.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSyncFailedCounter(final List<Integer> rows, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Appends one placeholder per list element. For example, rows [4, 7, 9] gives "IN
                // (?,?,?)" with the three values bound at indexes 1 to 3.
                StringBuilder sqlBuilder = new StringBuilder("UPDATE PNStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId IN (");
                StringUtil.appendPlaceholders(sqlBuilder, rows.size());
                sqlBuilder.append(")");
                SupportSQLiteStatement statement = PNStatsDao_Impl.this.db.compileStatement(sqlBuilder.toString());
                int argIndex = 1;
                for (Integer rowId : rows) {
                    // A null element is bound as NULL, and rowId IN (NULL) matches no row, so a
                    // null entry changes nothing.
                    if (rowId == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindLong(argIndex, rowId.intValue());
                    }
                    argIndex++;
                }
                // The statement is compiled and bound before the transaction starts. Only the
                // execution runs inside it.
                PNStatsDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PNStatsDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteStats(final List<Integer> rows, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Built the same way as the update: one placeholder per id, with null entries
                // matching nothing.
                StringBuilder sqlBuilder = new StringBuilder("DELETE FROM PNStats WHERE rowId IN (");
                StringUtil.appendPlaceholders(sqlBuilder, rows.size());
                sqlBuilder.append(")");
                SupportSQLiteStatement statement = PNStatsDao_Impl.this.db.compileStatement(sqlBuilder.toString());
                int argIndex = 1;
                for (Integer rowId : rows) {
                    if (rowId == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindLong(argIndex, rowId.intValue());
                    }
                    argIndex++;
                }
                PNStatsDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PNStatsDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes rows whose counter has reached threshold. For example, threshold 3 removes rows with
     * counter 3 or more. Each updateSyncFailedCounter call raises a row's counter by one, so a row
     * goes after three failed batches.
     */
    @Override
    public Object deleteWithSyncFailedThreshold(final int threshold, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = PNStatsDao_Impl.this.deleteWithSyncFailedThresholdStatement.acquire();
                statement.bindLong(1, threshold);
                PNStatsDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PNStatsDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.db.endTransaction();
                    // Release comes after endTransaction, so the shared statement is returned
                    // whether or not the delete succeeded.
                    PNStatsDao_Impl.this.deleteWithSyncFailedThresholdStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * The comparison is strict, so a row whose timeStamp equals timeInMillisBefore is kept.
     */
    @Override
    public Object deleteOlderData(final long timeInMillisBefore, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = PNStatsDao_Impl.this.deleteOlderDataStatement.acquire();
                statement.bindLong(1, timeInMillisBefore);
                PNStatsDao_Impl.this.db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PNStatsDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PNStatsDao_Impl.this.db.endTransaction();
                    PNStatsDao_Impl.this.deleteOlderDataStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * The DAO needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
