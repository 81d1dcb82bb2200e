/*
 * Stores AppticsJwtInfo records in a Room database table of the same name and reads them back,
 * offering each operation as a Kotlin suspend function that completes through a Continuation. The
 * constructor builds three reusable SQL helpers over the one RoomDatabase: an insert adapter, an
 * update adapter keyed on mappedDeviceId, and a shared delete-all statement. The suspend methods
 * run those helpers inside a transaction through CoroutinesRoom. Both adapters bind the same seven
 * columns in the same order, storing the boolean flag as 1 or 0 and the user-id list as one string
 * through the shared Converters instance, and getJwtInfo undoes those steps when it builds an
 * entity from the first matching row.
 */
package com.zoho.apptics.core.jwt;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zoho.apptics.core.Converters;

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
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data access object for the AppticsJwtInfo table; every SQL helper below is tied to the database
 * passed to the constructor.
 */
public final class JwtDao_Impl implements JwtDao {

        private final RoomDatabase __db;

        /**
         * Writes a new row; its insert call binds an entity to the seven placeholders of the
         * INSERT statement.
         */
        private final EntityInsertionAdapter __insertionAdapterOfAppticsJwtInfo;


        /**
         * Rewrites an existing row; its handle call binds the seven new values plus the key used
         * in the WHERE clause.
         */
        private final EntityDeletionOrUpdateAdapter __updateAdapterOfAppticsJwtInfo;


        /**
         * Holds one prepared delete-all statement that clear borrows and gives back on each call.
         */
        private final SharedSQLiteStatement __preparedStmtOfClear;

        /**
         * Turns the mappedUserIds list into one column string and back, so writes and reads must
         * both go through this same instance.
         */
        private final Converters __converters = new Converters();

        public JwtDao_Impl(RoomDatabase __db) {
            this.__db = __db;
            this.__insertionAdapterOfAppticsJwtInfo = new EntityInsertionAdapter(__db) {
                @Override
                public void bind(SupportSQLiteStatement statement, Object value) {
                    bind(statement, (AppticsJwtInfo) value);
                }

                @Override
                public String createQuery() {
                    // OR ABORT means a constraint conflict fails this statement with an exception,
                    // which then rolls back the surrounding transaction in insert.
                    return "INSERT OR ABORT INTO `AppticsJwtInfo` (`mappedDeviceId`,`authToken`,`fetchedTimeInMillis`,`isAnonymous`,`anonymousIdTime`,`mappedIdForRefresh`,`mappedUserIds`) VALUES (?,?,?,?,?,?,?)";
                }

                // Placeholder numbers follow the column order in the query above, so a new column
                // needs a matching bind at the same position here and in the update adapter.
                public void bind(SupportSQLiteStatement statement,final AppticsJwtInfo value) {
                    if (value.getMappedDeviceId() == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, value.getMappedDeviceId());
                    }
                    if (value.getAuthToken() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, value.getAuthToken());
                    }
                    statement.bindLong(3, value.getFetchedTimeInMillis());
                    // SQLite has no boolean type, so true is stored as 1 and false as 0;
                    // getJwtInfo reads any non-zero value back as true.
                    final int _tmp = value.isAnonymous() ? 1 : 0;
                    statement.bindLong(4, _tmp);
                    statement.bindLong(5, value.getAnonymousIdTime());
                    if (value.getMappedIdForRefresh() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, value.getMappedIdForRefresh());
                    }
                    // A null string from the converter is stored as SQL NULL rather than as text.
                    final String _tmp_1 = __converters.fromListToString(value.getMappedUserIds());
                    if (_tmp_1 == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmp_1);
                    }
                }
            };
            this.__updateAdapterOfAppticsJwtInfo = new EntityDeletionOrUpdateAdapter(__db) {

                @Override
                public String createQuery() {
                    // The eighth placeholder is the old key for the WHERE clause, so a row is
                    // found by its mappedDeviceId and that same value is written back into the key
                    // column.
                    return "UPDATE OR ABORT `AppticsJwtInfo` SET `mappedDeviceId` = ?,`authToken` = ?,`fetchedTimeInMillis` = ?,`isAnonymous` = ?,`anonymousIdTime` = ?,`mappedIdForRefresh` = ?,`mappedUserIds` = ? WHERE `mappedDeviceId` = ?";
                }

                @Override
                public void bind(SupportSQLiteStatement statement, Object entity) {
                    AppticsJwtInfo value = (AppticsJwtInfo) entity;
                    if (value.getMappedDeviceId() == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, value.getMappedDeviceId());
                    }
                    if (value.getAuthToken() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, value.getAuthToken());
                    }
                    statement.bindLong(3, value.getFetchedTimeInMillis());
                    final int _tmp = value.isAnonymous() ? 1 : 0;
                    statement.bindLong(4, _tmp);
                    statement.bindLong(5, value.getAnonymousIdTime());
                    if (value.getMappedIdForRefresh() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, value.getMappedIdForRefresh());
                    }
                    final String _tmp_1 = __converters.fromListToString(value.getMappedUserIds());
                    if (_tmp_1 == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmp_1);
                    }
                    // WHERE clause key
                    if (value.getMappedDeviceId() == null) {
                        // With a null device id the condition becomes "= NULL", which matches no
                        // row in SQL, so the update changes nothing and raises no error.
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, value.getMappedDeviceId());
                    }
                }
            };
            // The statement has no placeholders, so the borrowed copy can run again without any
            // binding.
            this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
                @Override
                public String createQuery() {
                    final String query = "DELETE FROM AppticsJwtInfo";
                    return query;
                }
            };
        }

    @Override
    public Object insert(final AppticsJwtInfo jwtInfo, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Wrapping the single insert in a transaction means a failure ends it without
                // setTransactionSuccessful, so endTransaction rolls it back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAppticsJwtInfo.insert(jwtInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final AppticsJwtInfo jwtInfo, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // The number of rows changed is ignored, so updating a record that is not
                    // stored completes normally and writes nothing.
                    __updateAdapterOfAppticsJwtInfo.handle(jwtInfo);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getJwtInfo(final String deviceId, Continuation<? super AppticsJwtInfo> $completion) {
        // LIKE is used instead of "=", so percent and underscore signs in deviceId act as
        // wildcards and ASCII letters match regardless of case.
        final String _sql = "SELECT * FROM AppticsJwtInfo WHERE mappedDeviceId LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        // Cancelling the calling coroutine fires this signal, which lets the running query be
        // stopped.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsJwtInfo>() {
            @Override
            public AppticsJwtInfo call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are looked up by name, and a missing column throws before
                    // any row is read.
                    final int _cursorIndexOfMappedDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedDeviceId");
                    final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "authToken");
                    final int _cursorIndexOfFetchedTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTimeInMillis");
                    final int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
                    final int _cursorIndexOfAnonymousIdTime = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousIdTime");
                    final int _cursorIndexOfMappedIdForRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedIdForRefresh");
                    final int _cursorIndexOfMappedUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedUserIds");
                    final AppticsJwtInfo _result;
                    // Only the first row of the result is used; when nothing matches the method
                    // returns null instead of throwing.
                    if (_cursor.moveToFirst()) {
                        final String _tmpMappedDeviceId;
                        if (_cursor.isNull(_cursorIndexOfMappedDeviceId)) {
                            _tmpMappedDeviceId = null;
                        } else {
                            _tmpMappedDeviceId = _cursor.getString(_cursorIndexOfMappedDeviceId);
                        }
                        final String _tmpAuthToken;
                        if (_cursor.isNull(_cursorIndexOfAuthToken)) {
                            _tmpAuthToken = null;
                        } else {
                            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
                        }
                        final long _tmpFetchedTimeInMillis;
                        _tmpFetchedTimeInMillis = _cursor.getLong(_cursorIndexOfFetchedTimeInMillis);
                        final boolean _tmpIsAnonymous;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAnonymous);
                        _tmpIsAnonymous = _tmp != 0;
                        // The constructor takes only the first four columns; the other three are
                        // filled in afterwards through setters.
                        _result = new AppticsJwtInfo(_tmpMappedDeviceId,_tmpAuthToken,_tmpFetchedTimeInMillis,_tmpIsAnonymous);
                        _result.setAnonymousIdTime(_cursor.getLong(_cursorIndexOfAnonymousIdTime));
                        final String _tmpMappedIdForRefresh;
                        if (_cursor.isNull(_cursorIndexOfMappedIdForRefresh)) {
                            _tmpMappedIdForRefresh = null;
                        } else {
                            _tmpMappedIdForRefresh = _cursor.getString(_cursorIndexOfMappedIdForRefresh);
                        }
                        _result.setMappedIdForRefresh(_tmpMappedIdForRefresh);
                        final String _tmpMappedUserIds;
                        if (_cursor.isNull(_cursorIndexOfMappedUserIds)) {
                            _tmpMappedUserIds = null;
                        } else {
                            _tmpMappedUserIds = _cursor.getString(_cursorIndexOfMappedUserIds);
                        }
                        // The stored string passes through the same converter that produced it on
                        // write, and a NULL column is passed on as null.
                        _result.setMappedUserIds(__converters.fromStringToList(_tmpMappedUserIds));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released in finally, so both
                    // happen even when reading a column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object clear(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is borrowed before the transaction begins and handed back
                // last in finally, after endTransaction, so later calls can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    // Deletes every row in the table with no condition, so all stored records are
                    // removed at once.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty, unmodifiable list of converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
