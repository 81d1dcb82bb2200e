/*
 * Stores and reads per-user token refresh records in a Room database table, one row per user ID
 * (ZUID) and refresh reason, holding the last refresh time as a long. The constructor compiles one
 * insert adapter and three shared delete/update statements against the same database. Each write
 * method acquires its statement, binds arguments in the order of the `?` placeholders, runs it
 * inside a transaction and releases it in a finally block. The single read builds a pooled query,
 * maps at most one row into a TokenRefreshInfo, and always closes the cursor and releases the
 * query.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import com.zoho.accounts.zohoaccounts.TokenRefreshInfo;

import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TokenRefreshDao_Impl implements TokenRefreshDao {
  /**
   * Database that every statement and query here is compiled against; it also drives
   * begin/commit/end of each transaction.
   */
  private final RoomDatabase __db;

  /**
   * Turns a TokenRefreshInfo into the INSERT OR REPLACE row, so a row that conflicts with an
   * existing one replaces it instead of failing.
   */
  private final EntityInsertionAdapter<TokenRefreshInfo> __insertionAdapterOfTokenRefreshInfo;

  /**
   * Each SharedSQLiteStatement hands out a reusable compiled statement through acquire and takes
   * it back through release, so every acquire in this class is paired with a release in a finally
   * block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTokenRefreshInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastTokenRefreshTime;

  public TokenRefreshDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenRefreshInfo = new EntityInsertionAdapter<TokenRefreshInfo>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions used below: 1 is ZUID, 2 is the reason, 3 is
        // the time.
        return "INSERT OR REPLACE INTO `TokenRefreshInfo` (`ZUID`,`tokenRefreshReason`,`lastTokenRefreshTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TokenRefreshInfo entity) {
        // Null strings go through bindNull because bindString does not accept null.
        if (entity.getZuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getZuid());
        }
        if (entity.getTokenRefreshReason() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTokenRefreshReason());
        }
        // The time is a primitive long, so it is always bound and needs no null branch.
        statement.bindLong(3, entity.getLastTokenRefreshTime());
      }
    };
    this.__preparedStmtOfDeleteTokenRefreshInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TokenRefreshInfo WHERE ZUID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastTokenRefreshTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TokenRefreshInfo SET lastTokenRefreshTime=? Where ZUID =? AND tokenRefreshReason=?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps to a String or long, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertOrUpdate(final TokenRefreshInfo tokenRefreshInfo) {
    // Room check that fails if this blocking call is made from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful runs; if the insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenRefreshInfo.insert(tokenRefreshInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTokenRefreshInfo(final String zuid, final String reason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTokenRefreshInfo.acquire();
    int _argIndex = 1;
    // SQL `= NULL` never matches, so a null zuid or reason binds NULL and deletes no rows.
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    if (reason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reason);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; deleting a pair that has no row is not treated as an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends so the statement is not handed to another caller
      // mid-use.
      __preparedStmtOfDeleteTokenRefreshInfo.release(_stmt);
    }
  }

  @Override
  public void deleteAllForUser(final String zuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForUser.acquire();
    int _argIndex = 1;
    // A null zuid matches nothing, so no rows are deleted for it.
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllForUser.release(_stmt);
    }
  }

  @Override
  public TokenRefreshInfo getTokenRefreshInfo(final String zuid, final String reason) {
    final String _sql = "SELECT * FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?";
    // Pooled query sized for two arguments; it goes back to the pool through release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 2);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    _argIndex = 2;
    if (reason == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reason);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, throwing if the table lacks one of these
      // columns.
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfTokenRefreshReason = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenRefreshReason");
      final int _cursorIndexOfLastTokenRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTokenRefreshTime");
      final TokenRefreshInfo _result;
      // Only the first row is mapped; no matching row gives null, and a null zuid or reason never
      // matches because of `= NULL`.
      if (_cursor.moveToFirst()) {
        final String _tmpZuid;
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _tmpZuid = null;
        } else {
          _tmpZuid = _cursor.getString(_cursorIndexOfZuid);
        }
        final String _tmpTokenRefreshReason;
        if (_cursor.isNull(_cursorIndexOfTokenRefreshReason)) {
          _tmpTokenRefreshReason = null;
        } else {
          _tmpTokenRefreshReason = _cursor.getString(_cursorIndexOfTokenRefreshReason);
        }
        final long _tmpLastTokenRefreshTime;
        _tmpLastTokenRefreshTime = _cursor.getLong(_cursorIndexOfLastTokenRefreshTime);
        _result = new TokenRefreshInfo(_tmpZuid,_tmpTokenRefreshReason,_tmpLastTokenRefreshTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success and on exception, so the cursor and pooled query never leak.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateLastTokenRefreshTime(final String zuid, final String tokenRefreshReason,
      final long lastTokenRefreshTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastTokenRefreshTime.acquire();
    int _argIndex = 1;
    // The time takes position 1 because SET comes before WHERE in the SQL; e.g. ("u1", "r", 1000)
    // binds 1000, then "u1", then "r".
    _stmt.bindLong(_argIndex, lastTokenRefreshTime);
    _argIndex = 2;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    _argIndex = 3;
    if (tokenRefreshReason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tokenRefreshReason);
    }
    __db.beginTransaction();
    try {
      // Only updates an existing row; if the (zuid, reason) pair has none, nothing is written and
      // no row is created.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastTokenRefreshTime.release(_stmt);
    }
  }
}
