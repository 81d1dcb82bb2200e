/*
 * Keeps OAuth token rows in the IAMOAuthTokens table through Room, selected in queries by ZUID and
 * token type. The constructor wraps one insert adapter, one delete-by-token adapter and five
 * shared UPDATE/DELETE statements around the given database. Each write method acquires its
 * statement, binds the arguments in SQL placeholder order, runs it in its own transaction and
 * releases it in finally. The read methods build pooled queries and copy cursor rows column by
 * column into TokenTable objects. They return the first match, all matches for a ZUID and type, or
 * every row.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TokenDao_Impl implements TokenDao {
  private final RoomDatabase __db;

  // Upsert adapter for whole TokenTable rows.
  private final EntityInsertionAdapter __insertionAdapterOfTokenTable;

  // Matches on the token column only, so every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTokenTable;

  // Each shared statement below is acquired, bound, executed and released by exactly one write
  // method.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOf;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOfForType;

  private final SharedSQLiteStatement __preparedStmtOfChangeZuid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTempToken;

  // Every query is wrapped in an adapter or shared statement tied to __db, and each write method
  // uses exactly one of them.
  public TokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenTable = new EntityInsertionAdapter<TokenTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflict on a key or unique constraint into replacing the old row
        // instead of an error.
        return "INSERT OR REPLACE INTO `IAMOAuthTokens` (`ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain`,`state`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenTable value) {
        if (value.ZUID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ZUID);
        }
        if (value.token == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.token);
        }
        if (value.scopes == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scopes);
        }
        // expiry is a primitive long, so it is bound as a number and never as NULL.
        stmt.bindLong(4, value.expiry);
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.apiDomain == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.apiDomain);
        }
        if (value.state == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.state);
        }
      }
    };
    this.__deletionAdapterOfTokenTable = new EntityDeletionOrUpdateAdapter<TokenTable>(__db) {
      @Override
      public String createQuery() {
        // Every row with the same token string is removed, not just one. A null token binds NULL,
        // which SQL equality never matches.
        return "DELETE FROM `IAMOAuthTokens` WHERE `token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TokenTable value) {
        if (value.token == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.token);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The state column is left unchanged; updateTempToken also writes it. Only existing rows
        // that match both ZUID and type change, and when none match, nothing is inserted.
        final String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ? WHERE ZUID = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllOfForType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeZuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats column names case-insensitively, so zuid and ZUID are the same column.
        final String _query = "UPDATE IAMOAuthTokens SET zuid = ? WHERE ZUID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTempToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders differ from the plain update because state sits at position 5, which
        // pushes ZUID to 6 and type to 7.
        final String _query = "UPDATE IAMOAuthTokens SET token = ?, scopes = ?, expiry = ?,apiDomain = ?,state=? WHERE ZUID = ? AND type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TokenTable token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTokenTable.insert(token);
      // This is reached only if the insert returns normally, so an exception makes endTransaction
      // roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TokenTable token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's token and runs the delete, so the rows removed are all those
      // sharing that token.
      __deletionAdapterOfTokenTable.handle(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String zuid, final String scopes, final String type,
      final String token, final long expiry, final String apiDomain) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound in SQL placeholder order, not parameter order. Example: update("u1", "a
    // b", "t", "x", 100, "d") binds ?1 "x", ?2 "a b", ?3 100, ?4 "d", ?5 "u1", ?6 "t".
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    if (token == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, token);
    }
    if (scopes == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, scopes);
    }
    _stmt.bindLong(3, expiry);
    if (apiDomain == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, apiDomain);
    }
    // A null zuid or type binds NULL, which the WHERE equality never matches, so no row is
    // updated.
    if (zuid == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, zuid);
    }
    if (type == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the shared statement comes back even
      // when the update throws.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void updateTempToken(final String zuid, final String scopes, final String type,
      final String token, final long expiry, final String apiDomain,
      final String state) {
    __db.assertNotSuspendingTransaction();
    // Binds like update, with state added at position 5 ahead of the two WHERE arguments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTempToken.acquire();
    if (token == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, token);
    }
    if (scopes == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, scopes);
    }
    _stmt.bindLong(3, expiry);
    if (apiDomain == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, apiDomain);
    }
    if (state == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, state);
    }
    if (zuid == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, zuid);
    }
    if (type == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTempToken.release(_stmt);
    }
  }

  @Override
  public void deleteAllOf(final String ZUID) {
    __db.assertNotSuspendingTransaction();
    // Removes the rows of every token type for this ZUID; a null ZUID matches no row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOf.acquire();
    if (ZUID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ZUID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOf.release(_stmt);
    }
  }

  @Override
  public void deleteAllOfForType(final String ZUID, final String type) {
    __db.assertNotSuspendingTransaction();
    // Narrower than deleteAllOf, because it removes only rows with both this ZUID and this type.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOfForType.acquire();
    if (ZUID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ZUID);
    }
    if (type == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOfForType.release(_stmt);
    }
  }

  @Override
  public TokenTable get(final String ZUID, final String type) {
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    // Pooled query with two arguments; the finally block below releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 2);
    if (ZUID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ZUID);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once before reading, and a missing column throws
      // instead of reading a wrong index.
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final TokenTable _result;
      // Only the first matching row is mapped even when several share this ZUID and type, and
      // getTokens returns all of them. No match returns null.
      if(_cursor.moveToFirst()) {
        _result = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _result.scopes = null;
        } else {
          _result.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        // expiry is read as a long with no null check, unlike the string columns.
        _result.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _result.apiDomain = null;
        } else {
          _result.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
        if (_cursor.isNull(_cursorIndexOfState)) {
          _result.state = null;
        } else {
          _result.state = _cursor.getString(_cursorIndexOfState);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TokenTable> getTokens(final String ZUID, final String type) {
    // Same query as get, but every matching row is collected instead of only the first.
    final String _sql = "SELECT * FROM IAMOAuthTokens WHERE ZUID = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 2);
    if (ZUID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ZUID);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Sized to the row count, so an empty result gives an empty list and never null.
      final List<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once.
      while(_cursor.moveToNext()) {
        final TokenTable _item;
        _item = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _item.scopes = null;
        } else {
          _item.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _item.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _item.apiDomain = null;
        } else {
          _item.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
        if (_cursor.isNull(_cursorIndexOfState)) {
          _item.state = null;
        } else {
          _item.state = _cursor.getString(_cursorIndexOfState);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TokenTable> getAll() {
    // The query has no filter and no arguments, so every stored token row is returned, in whatever
    // order SQLite gives since there is no ORDER BY.
    final String _sql = "SELECT * FROM IAMOAuthTokens";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfApiDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "apiDomain");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<TokenTable> _result = new ArrayList<TokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TokenTable _item;
        _item = new TokenTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _item.token = null;
        } else {
          _item.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfScopes)) {
          _item.scopes = null;
        } else {
          _item.scopes = _cursor.getString(_cursorIndexOfScopes);
        }
        _item.expiry = _cursor.getLong(_cursorIndexOfExpiry);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfApiDomain)) {
          _item.apiDomain = null;
        } else {
          _item.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
        }
        if (_cursor.isNull(_cursorIndexOfState)) {
          _item.state = null;
        } else {
          _item.state = _cursor.getString(_cursorIndexOfState);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void changeZuid(final String ZUID, final String newZUID) {
    __db.assertNotSuspendingTransaction();
    // newZUID fills the SET placeholder 1 and the old ZUID fills the WHERE placeholder 2, the
    // reverse of the parameter order. Example: changeZuid("old", "new") moves every row for "old",
    // across all types, to "new". A null old ZUID matches nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeZuid.acquire();
    if (newZUID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newZUID);
    }
    if (ZUID == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, ZUID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeZuid.release(_stmt);
    }
  }

  // The list is empty because every column maps directly to a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
