/*
 * Maps AppticsUserInfo objects to and from rows of the AppticsUserInfo table through Room and
 * exposes every operation as a suspending call that takes a Continuation. Writes go through three
 * kinds of reusable statement objects built once in the constructor: an insert adapter, an update
 * adapter keyed on rowId, and two fixed bulk UPDATE statements; each write runs inside its own
 * transaction. The four lookups build a pooled query, bind their arguments on the calling thread,
 * then read at most the first matching row into a new AppticsUserInfo on Room's executor, or yield
 * null when nothing matches. updateUserAndUpdateIsCurrent wraps the interface's default method in
 * one Room transaction so its database steps commit or roll back together.
 */
package com.zoho.apptics.core.user;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDao_Impl implements UserDao {

    /**
     * Database that every adapter, statement and query in this class is bound to; all transactions
     * begin and end on it.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT used by insert; the ten columns are bound in the same order they
     * are listed in its query.
     */
    private final EntityInsertionAdapter<AppticsUserInfo> __insertionAdapterOfAppticsUserInfo;

    /**
     * Builds and binds the UPDATE used by update; it binds the same ten values as the insert
     * adapter plus the rowId again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<AppticsUserInfo> __updateAdapterOfAppticsUserInfo;

    /**
     * Reusable compiled statement that clears the isCurrent flag on every row of the table at
     * once.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateIsCurrentToFalse;

    /**
     * Reusable compiled statement that overwrites appticsUserId, appticsOrgId and appVersionId on
     * every row, with no WHERE clause.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetUsers;

    /**
     * Creates all four statement holders up front; their SQL text is only produced when a
     * statement is first compiled, so building the DAO does not itself touch the database.
     */
    public UserDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Positions 1 to 10 here must stay aligned with the column list in createQuery below;
        // reordering one without the other writes values into the wrong columns.
        this.__insertionAdapterOfAppticsUserInfo = new EntityInsertionAdapter<AppticsUserInfo>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AppticsUserInfo appticsUserInfo) {
                // Each nullable string is bound as SQL NULL rather than passed through, since
                // bindString does not accept a null value.
                if (appticsUserInfo.getUserId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, appticsUserInfo.getUserId());
                }
                if (appticsUserInfo.getAppVersionId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appticsUserInfo.getAppVersionId());
                }
                // Booleans are stored as integers, true as 1 and false as 0; the readers below
                // treat any non-zero value as true.
                supportSQLiteStatement.bindLong(3, appticsUserInfo.isCurrent() ? 1L : 0L);
                // rowId is always bound as a number, but the query wraps this slot in nullif, so a
                // value of 0 reaches the table as NULL.
                supportSQLiteStatement.bindLong(4, appticsUserInfo.getRowId());
                if (appticsUserInfo.getAppticsUserId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, appticsUserInfo.getAppticsUserId());
                }
                if (appticsUserInfo.getOrgId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, appticsUserInfo.getOrgId());
                }
                if (appticsUserInfo.getAppticsOrgId() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, appticsUserInfo.getAppticsOrgId());
                }
                supportSQLiteStatement.bindLong(8, appticsUserInfo.getFromOldSDK() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, appticsUserInfo.isCustomerTracked() ? 1L : 0L);
                if (appticsUserInfo.getUserProperties() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, appticsUserInfo.getUserProperties());
                }
            }

            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                // OR ABORT means a constraint violation fails this statement and rolls back its
                // changes; insert then propagates the exception instead of skipping the row.
                sb.append("INSERT OR ABORT INTO `");
                sb.append("AppticsUserInfo");
                sb.append("` (`");
                sb.append("userId");
                sb.append("`,`");
                sb.append("appVersionId");
                sb.append("`,`");
                sb.append("isCurrent");
                sb.append("`,`");
                sb.append("rowId");
                sb.append("`,`");
                sb.append("appticsUserId");
                sb.append("`,`");
                sb.append("orgId");
                sb.append("`,`");
                sb.append("appticsOrgId");
                sb.append("`,`");
                sb.append("fromOldSDK");
                sb.append("`,`");
                sb.append("isCustomerTracked");
                sb.append("`,`");
                sb.append("userProperties");
                // nullif(?, 0) yields NULL when the bound rowId is 0 and the value itself
                // otherwise, e.g. 0 becomes NULL while 7 stays 7; with SQLite an integer primary
                // key given NULL receives a fresh rowid.
                sb.append("`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)");
                return sb.toString();
            }
        };
        // Matches the target row by rowId, so the object passed in must carry the rowId of an
        // existing row for the update to touch anything.
        this.__updateAdapterOfAppticsUserInfo = new EntityDeletionOrUpdateAdapter<AppticsUserInfo>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AppticsUserInfo appticsUserInfo) {
                if (appticsUserInfo.getUserId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, appticsUserInfo.getUserId());
                }
                if (appticsUserInfo.getAppVersionId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appticsUserInfo.getAppVersionId());
                }
                supportSQLiteStatement.bindLong(3, appticsUserInfo.isCurrent() ? 1L : 0L);
                supportSQLiteStatement.bindLong(4, appticsUserInfo.getRowId());
                if (appticsUserInfo.getAppticsUserId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, appticsUserInfo.getAppticsUserId());
                }
                if (appticsUserInfo.getOrgId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, appticsUserInfo.getOrgId());
                }
                if (appticsUserInfo.getAppticsOrgId() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, appticsUserInfo.getAppticsOrgId());
                }
                supportSQLiteStatement.bindLong(8, appticsUserInfo.getFromOldSDK() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, appticsUserInfo.isCustomerTracked() ? 1L : 0L);
                if (appticsUserInfo.getUserProperties() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, appticsUserInfo.getUserProperties());
                }
                // Slot 11 is the WHERE rowId value; it repeats the rowId bound in slot 4, so the
                // SET clause rewrites rowId to the value it already has.
                supportSQLiteStatement.bindLong(11, appticsUserInfo.getRowId());
            }

            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                // Every column is rewritten from the object, so any field left null on it becomes
                // NULL in the stored row.
                sb.append("UPDATE OR ABORT `");
                sb.append("AppticsUserInfo");
                sb.append("` SET `");
                sb.append("userId");
                sb.append("` = ?,`");
                sb.append("appVersionId");
                sb.append("` = ?,`");
                sb.append("isCurrent");
                sb.append("` = ?,`");
                sb.append("rowId");
                sb.append("` = ?,`");
                sb.append("appticsUserId");
                sb.append("` = ?,`");
                sb.append("orgId");
                sb.append("` = ?,`");
                sb.append("appticsOrgId");
                sb.append("` = ?,`");
                sb.append("fromOldSDK");
                sb.append("` = ?,`");
                sb.append("isCustomerTracked");
                sb.append("` = ?,`");
                sb.append("userProperties");
                sb.append("` = ? WHERE `");
                sb.append("rowId");
                sb.append("` = ?");
                return sb.toString();
            }
        };
        // No WHERE clause, so one execution resets isCurrent on every row, whichever rows had it
        // set.
        this.__preparedStmtOfUpdateIsCurrentToFalse = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE AppticsUserInfo SET isCurrent = 0";
            }
        };
        this.__preparedStmtOfResetUsers = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Leaves userId, orgId, isCurrent, flags and userProperties untouched;
                // getUserWithId can still find these rows afterwards, while lookups by
                // appticsUserId will only match the new value.
                return "UPDATE AppticsUserInfo SET appticsUserId = '', appticsOrgId = '', appVersionId = ''";
            }
        };
    }

    /**
     * Returns an empty list, meaning no type converters are declared; every column maps directly
     * to a string, integer or boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Body of the transaction block run by updateUserAndUpdateIsCurrent.
    private Object updateUserAndUpdateIsCurrentInTransaction(AppticsUserInfo appticsUserInfo, Continuation continuation) {
        // Calls the interface's default implementation; it is invoked only from the
        // withTransaction block in updateUserAndUpdateIsCurrent, so the work it does runs inside
        // that transaction.
        return UserDao.super.updateUserAndUpdateIsCurrent(appticsUserInfo, continuation);
    }

    @Override
    public Object insert(final AppticsUserInfo userInfo, Continuation<? super Long> continuation) {
        // The true flag tells Room to run the callable on its transaction executor rather than the
        // ordinary query executor, keeping writes serialized.
        return CoroutinesRoom.Companion.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The insert runs in its own transaction; setTransactionSuccessful must come
                // before endTransaction or the insert is rolled back.
                UserDao_Impl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId returns SQLite's rowid of the new row, which is the value
                    // a caller can later pass to getUserWithRowId.
                    long insertedRowId = UserDao_Impl.this.__insertionAdapterOfAppticsUserInfo.insertAndReturnId(userInfo);
                    UserDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertedRowId);
                } finally {
                    // endTransaction in finally commits after a successful insert and rolls back
                    // when insertAndReturnId throws, so no transaction is left open.
                    UserDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final AppticsUserInfo userInfo, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                UserDao_Impl.this.__db.beginTransaction();
                try {
                    // handle returns the number of rows changed, which is dropped here; a rowId
                    // that matches no row changes nothing and raises no error.
                    UserDao_Impl.this.__updateAdapterOfAppticsUserInfo.handle(userInfo);
                    UserDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateIsCurrentToFalse(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // The shared statement is acquired before the transaction opens and released only
                // after it ends, so no other caller reuses it while it is executing.
                SupportSQLiteStatement stmt = UserDao_Impl.this.__preparedStmtOfUpdateIsCurrentToFalse.acquire();
                UserDao_Impl.this.__db.beginTransaction();
                try {
                    // Changes every row in the table; with an empty table it simply updates zero
                    // rows.
                    stmt.executeUpdateDelete();
                    UserDao_Impl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    UserDao_Impl.this.__db.endTransaction();
                    // Releasing in finally returns the compiled statement for reuse even when the
                    // update throws.
                    UserDao_Impl.this.__preparedStmtOfUpdateIsCurrentToFalse.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object resetUsers(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.Companion.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // Same acquire, transaction, release order as updateIsCurrentToFalse, applied to
                // the reset statement.
                SupportSQLiteStatement stmt = UserDao_Impl.this.__preparedStmtOfResetUsers.acquire();
                UserDao_Impl.this.__db.beginTransaction();
                try {
                    // Runs once over the whole table; the affected row count is ignored.
                    stmt.executeUpdateDelete();
                    UserDao_Impl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    UserDao_Impl.this.__db.endTransaction();
                    // Released only after endTransaction, so the statement is never handed out
                    // while its transaction is still open.
                    UserDao_Impl.this.__preparedStmtOfResetUsers.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getCurrentUser(Continuation<? super AppticsUserInfo> continuation) {
        // The query is taken from Room's pool with zero bind arguments and must be released after
        // use, which the finally block below does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM AppticsUserInfo WHERE isCurrent = 1 LIMIT 1", 0);
        // The false flag runs the read outside a transaction; a CancellationSignal is created for
        // the call but is not passed to DBUtil.query below.
        return CoroutinesRoom.Companion.execute(this.__db, false, new CancellationSignal(), new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() {
                AppticsUserInfo appticsUserInfo;
                boolean customerTracked = false;
                // Passing false means the cursor is used as returned rather than copied into
                // memory first; it stays open only until the finally block.
                Cursor cursorQuery = DBUtil.query(UserDao_Impl.this.__db, statement, false);
                try {
                    // Columns are looked up by name, so the reads below do not depend on the
                    // column order of SELECT *.
                    int indexOfUserId = CursorUtil.getColumnIndex(cursorQuery, "userId");
                    int indexOfAppVersionId = CursorUtil.getColumnIndex(cursorQuery, "appVersionId");
                    int indexOfIsCurrent = CursorUtil.getColumnIndex(cursorQuery, "isCurrent");
                    int indexOfRowId = CursorUtil.getColumnIndex(cursorQuery, "rowId");
                    int indexOfAppticsUserId = CursorUtil.getColumnIndex(cursorQuery, "appticsUserId");
                    int indexOfOrgId = CursorUtil.getColumnIndex(cursorQuery, "orgId");
                    int indexOfAppticsOrgId = CursorUtil.getColumnIndex(cursorQuery, "appticsOrgId");
                    int indexOfFromOldSDK = CursorUtil.getColumnIndex(cursorQuery, "fromOldSDK");
                    int indexOfIsCustomerTracked = CursorUtil.getColumnIndex(cursorQuery, "isCustomerTracked");
                    int indexOfUserProperties = CursorUtil.getColumnIndex(cursorQuery, "userProperties");
                    // moveToFirst is false when no row has isCurrent = 1, and the method then
                    // yields null; LIMIT 1 means that when several rows are flagged only one is
                    // returned.
                    if (cursorQuery.moveToFirst()) {
                        String userId = cursorQuery.isNull(indexOfUserId) ? null : cursorQuery.getString(indexOfUserId);
                        String appVersionId = cursorQuery.isNull(indexOfAppVersionId) ? null : cursorQuery.getString(indexOfAppVersionId);
                        // Any non-zero stored value counts as true, matching the 1 and 0 written
                        // by the adapters.
                        boolean isCurrent = cursorQuery.getInt(indexOfIsCurrent) != 0;
                        appticsUserInfo = new AppticsUserInfo(userId, appVersionId, isCurrent);
                        // Read with getInt, so the row id is handled as an int here even though
                        // the adapters bind it as a long.
                        appticsUserInfo.setRowId(cursorQuery.getInt(indexOfRowId));
                        appticsUserInfo.setAppticsUserId(cursorQuery.isNull(indexOfAppticsUserId) ? null : cursorQuery.getString(indexOfAppticsUserId));
                        appticsUserInfo.setOrgId(cursorQuery.isNull(indexOfOrgId) ? null : cursorQuery.getString(indexOfOrgId));
                        appticsUserInfo.setAppticsOrgId(cursorQuery.isNull(indexOfAppticsOrgId) ? null : cursorQuery.getString(indexOfAppticsOrgId));
                        appticsUserInfo.setFromOldSDK(cursorQuery.getInt(indexOfFromOldSDK) != 0);
                        // customerTracked starts false and is only set to true when the column is
                        // non-zero, so a stored 0 leaves it false.
                        if (cursorQuery.getInt(indexOfIsCustomerTracked) != 0) {
                            customerTracked = true;
                        }
                        appticsUserInfo.setCustomerTracked(customerTracked);
                        appticsUserInfo.setUserProperties(cursorQuery.isNull(indexOfUserProperties) ? null : cursorQuery.getString(indexOfUserProperties));
                    } else {
                        // An empty result is reported as null rather than an exception, so callers
                        // must handle a missing row.
                        appticsUserInfo = null;
                    }
                    return appticsUserInfo;
                } finally {
                    cursorQuery.close();
                    // The cursor is closed before the pooled query is released, so its bound
                    // arguments are not reused while the cursor is still reading.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUserWithRowId(int id, Continuation<? super AppticsUserInfo> continuation) {
        // Takes one bind argument, the rowId to match.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM AppticsUserInfo WHERE rowId = ?", 1);
        // Binding happens on the calling thread before execute, so the Callable only reads from an
        // already-bound query.
        statement.bindLong(1, id);
        return CoroutinesRoom.Companion.execute(this.__db, false, new CancellationSignal(), new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() {
                AppticsUserInfo appticsUserInfo;
                boolean customerTracked = false;
                Cursor cursorQuery = DBUtil.query(UserDao_Impl.this.__db, statement, false);
                try {
                    int indexOfUserId = CursorUtil.getColumnIndex(cursorQuery, "userId");
                    int indexOfAppVersionId = CursorUtil.getColumnIndex(cursorQuery, "appVersionId");
                    int indexOfIsCurrent = CursorUtil.getColumnIndex(cursorQuery, "isCurrent");
                    int indexOfRowId = CursorUtil.getColumnIndex(cursorQuery, "rowId");
                    int indexOfAppticsUserId = CursorUtil.getColumnIndex(cursorQuery, "appticsUserId");
                    int indexOfOrgId = CursorUtil.getColumnIndex(cursorQuery, "orgId");
                    int indexOfAppticsOrgId = CursorUtil.getColumnIndex(cursorQuery, "appticsOrgId");
                    int indexOfFromOldSDK = CursorUtil.getColumnIndex(cursorQuery, "fromOldSDK");
                    int indexOfIsCustomerTracked = CursorUtil.getColumnIndex(cursorQuery, "isCustomerTracked");
                    int indexOfUserProperties = CursorUtil.getColumnIndex(cursorQuery, "userProperties");
                    // rowId identifies a single row, and only the first row of the cursor is read
                    // in any case; no match yields null.
                    if (cursorQuery.moveToFirst()) {
                        String userId = cursorQuery.isNull(indexOfUserId) ? null : cursorQuery.getString(indexOfUserId);
                        String appVersionId = cursorQuery.isNull(indexOfAppVersionId) ? null : cursorQuery.getString(indexOfAppVersionId);
                        boolean isCurrent = cursorQuery.getInt(indexOfIsCurrent) != 0;
                        appticsUserInfo = new AppticsUserInfo(userId, appVersionId, isCurrent);
                        appticsUserInfo.setRowId(cursorQuery.getInt(indexOfRowId));
                        appticsUserInfo.setAppticsUserId(cursorQuery.isNull(indexOfAppticsUserId) ? null : cursorQuery.getString(indexOfAppticsUserId));
                        appticsUserInfo.setOrgId(cursorQuery.isNull(indexOfOrgId) ? null : cursorQuery.getString(indexOfOrgId));
                        appticsUserInfo.setAppticsOrgId(cursorQuery.isNull(indexOfAppticsOrgId) ? null : cursorQuery.getString(indexOfAppticsOrgId));
                        appticsUserInfo.setFromOldSDK(cursorQuery.getInt(indexOfFromOldSDK) != 0);
                        if (cursorQuery.getInt(indexOfIsCustomerTracked) != 0) {
                            customerTracked = true;
                        }
                        appticsUserInfo.setCustomerTracked(customerTracked);
                        appticsUserInfo.setUserProperties(cursorQuery.isNull(indexOfUserProperties) ? null : cursorQuery.getString(indexOfUserProperties));
                    } else {
                        appticsUserInfo = null;
                    }
                    return appticsUserInfo;
                } finally {
                    cursorQuery.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUserWithAppticsId(String appticsId, Continuation<? super AppticsUserInfo> continuation) {
        // Compares appticsUserId with =, so rows whose value was changed by resetUsers no longer
        // match the id they had before.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM AppticsUserInfo WHERE appticsUserId = ?", 1);
        // A null appticsId is bound as NULL, and in SQL appticsUserId = NULL is never true, so a
        // null argument always yields null.
        if (appticsId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, appticsId);
        }
        return CoroutinesRoom.Companion.execute(this.__db, false, new CancellationSignal(), new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() {
                AppticsUserInfo appticsUserInfo;
                boolean customerTracked = false;
                Cursor cursorQuery = DBUtil.query(UserDao_Impl.this.__db, statement, false);
                try {
                    int indexOfUserId = CursorUtil.getColumnIndex(cursorQuery, "userId");
                    int indexOfAppVersionId = CursorUtil.getColumnIndex(cursorQuery, "appVersionId");
                    int indexOfIsCurrent = CursorUtil.getColumnIndex(cursorQuery, "isCurrent");
                    int indexOfRowId = CursorUtil.getColumnIndex(cursorQuery, "rowId");
                    int indexOfAppticsUserId = CursorUtil.getColumnIndex(cursorQuery, "appticsUserId");
                    int indexOfOrgId = CursorUtil.getColumnIndex(cursorQuery, "orgId");
                    int indexOfAppticsOrgId = CursorUtil.getColumnIndex(cursorQuery, "appticsOrgId");
                    int indexOfFromOldSDK = CursorUtil.getColumnIndex(cursorQuery, "fromOldSDK");
                    int indexOfIsCustomerTracked = CursorUtil.getColumnIndex(cursorQuery, "isCustomerTracked");
                    int indexOfUserProperties = CursorUtil.getColumnIndex(cursorQuery, "userProperties");
                    // If several rows share the same appticsUserId, only the first row the cursor
                    // returns is mapped; the query has no ORDER BY, so which one that is is up to
                    // SQLite.
                    if (cursorQuery.moveToFirst()) {
                        String userId = cursorQuery.isNull(indexOfUserId) ? null : cursorQuery.getString(indexOfUserId);
                        String appVersionId = cursorQuery.isNull(indexOfAppVersionId) ? null : cursorQuery.getString(indexOfAppVersionId);
                        boolean isCurrent = cursorQuery.getInt(indexOfIsCurrent) != 0;
                        appticsUserInfo = new AppticsUserInfo(userId, appVersionId, isCurrent);
                        appticsUserInfo.setRowId(cursorQuery.getInt(indexOfRowId));
                        appticsUserInfo.setAppticsUserId(cursorQuery.isNull(indexOfAppticsUserId) ? null : cursorQuery.getString(indexOfAppticsUserId));
                        appticsUserInfo.setOrgId(cursorQuery.isNull(indexOfOrgId) ? null : cursorQuery.getString(indexOfOrgId));
                        appticsUserInfo.setAppticsOrgId(cursorQuery.isNull(indexOfAppticsOrgId) ? null : cursorQuery.getString(indexOfAppticsOrgId));
                        appticsUserInfo.setFromOldSDK(cursorQuery.getInt(indexOfFromOldSDK) != 0);
                        if (cursorQuery.getInt(indexOfIsCustomerTracked) != 0) {
                            customerTracked = true;
                        }
                        appticsUserInfo.setCustomerTracked(customerTracked);
                        appticsUserInfo.setUserProperties(cursorQuery.isNull(indexOfUserProperties) ? null : cursorQuery.getString(indexOfUserProperties));
                    } else {
                        appticsUserInfo = null;
                    }
                    return appticsUserInfo;
                } finally {
                    cursorQuery.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getUserWithId(String id, String orgId, Continuation<? super AppticsUserInfo> continuation) {
        // Both userId and orgId must match; a row with the right userId under another orgId is not
        // returned.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM AppticsUserInfo WHERE userId = ? and orgId = ?", 2);
        // As with the other lookups, a null id or orgId binds NULL, which no row matches under =,
        // so the method then yields null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        if (orgId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, orgId);
        }
        return CoroutinesRoom.Companion.execute(this.__db, false, new CancellationSignal(), new Callable<AppticsUserInfo>() {
            @Override
            public AppticsUserInfo call() {
                AppticsUserInfo appticsUserInfo;
                boolean customerTracked = false;
                Cursor cursorQuery = DBUtil.query(UserDao_Impl.this.__db, statement, false);
                try {
                    int indexOfUserId = CursorUtil.getColumnIndex(cursorQuery, "userId");
                    int indexOfAppVersionId = CursorUtil.getColumnIndex(cursorQuery, "appVersionId");
                    int indexOfIsCurrent = CursorUtil.getColumnIndex(cursorQuery, "isCurrent");
                    int indexOfRowId = CursorUtil.getColumnIndex(cursorQuery, "rowId");
                    int indexOfAppticsUserId = CursorUtil.getColumnIndex(cursorQuery, "appticsUserId");
                    int indexOfOrgId = CursorUtil.getColumnIndex(cursorQuery, "orgId");
                    int indexOfAppticsOrgId = CursorUtil.getColumnIndex(cursorQuery, "appticsOrgId");
                    int indexOfFromOldSDK = CursorUtil.getColumnIndex(cursorQuery, "fromOldSDK");
                    int indexOfIsCustomerTracked = CursorUtil.getColumnIndex(cursorQuery, "isCustomerTracked");
                    int indexOfUserProperties = CursorUtil.getColumnIndex(cursorQuery, "userProperties");
                    // Only the first matching row is mapped; any further rows with the same userId
                    // and orgId are ignored.
                    if (cursorQuery.moveToFirst()) {
                        String userId = cursorQuery.isNull(indexOfUserId) ? null : cursorQuery.getString(indexOfUserId);
                        String appVersionId = cursorQuery.isNull(indexOfAppVersionId) ? null : cursorQuery.getString(indexOfAppVersionId);
                        boolean isCurrent = cursorQuery.getInt(indexOfIsCurrent) != 0;
                        appticsUserInfo = new AppticsUserInfo(userId, appVersionId, isCurrent);
                        appticsUserInfo.setRowId(cursorQuery.getInt(indexOfRowId));
                        appticsUserInfo.setAppticsUserId(cursorQuery.isNull(indexOfAppticsUserId) ? null : cursorQuery.getString(indexOfAppticsUserId));
                        appticsUserInfo.setOrgId(cursorQuery.isNull(indexOfOrgId) ? null : cursorQuery.getString(indexOfOrgId));
                        appticsUserInfo.setAppticsOrgId(cursorQuery.isNull(indexOfAppticsOrgId) ? null : cursorQuery.getString(indexOfAppticsOrgId));
                        appticsUserInfo.setFromOldSDK(cursorQuery.getInt(indexOfFromOldSDK) != 0);
                        if (cursorQuery.getInt(indexOfIsCustomerTracked) != 0) {
                            customerTracked = true;
                        }
                        appticsUserInfo.setCustomerTracked(customerTracked);
                        appticsUserInfo.setUserProperties(cursorQuery.isNull(indexOfUserProperties) ? null : cursorQuery.getString(indexOfUserProperties));
                    } else {
                        appticsUserInfo = null;
                    }
                    return appticsUserInfo;
                } finally {
                    cursorQuery.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateUserAndUpdateIsCurrent(final AppticsUserInfo userInfo, Continuation<? super Unit> continuation) {
        // withTransaction opens one transaction around the lambda and commits only if it completes
        // normally; if it throws, the whole block rolls back, and the lambda receives the
        // transaction's own continuation rather than the caller's.
        return RoomDatabaseKt.withTransaction(__db,
                (transactionContinuation) -> updateUserAndUpdateIsCurrentInTransaction(userInfo, transactionContinuation),
                continuation);
    }
}
